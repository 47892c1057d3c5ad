package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/** Accepts the entries whose whole name matches the pattern (the zoom level folders of a tile folder). */
public final class DigitNameFilter implements FilenameFilter {
    public final Pattern pattern;

    public DigitNameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return pattern.matcher(name).matches();
    }
}
