package unnamed;

import java.util.regex.Pattern;

/**
 * Lazy values; kind 28 is the pattern of a UTM position string: zone number, band letter, easting
 * and northing, separated by blanks ("18 T 580735 4506145").
 */
public final class LazyValueFactory implements Callback {
    public final byte kind;

    public LazyValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object provide() {
        return Pattern.compile("([0-9]{1,2}) *([C-HJ-NP-Xc-hj-np-x]) +([0-9]+(?:\\.[0-9]*)?) +([0-9]+(?:\\.[0-9]*)?)");
    }
}
