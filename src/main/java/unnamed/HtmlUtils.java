package unnamed;

import java.util.regex.Pattern;

import kotlin.text.Regex;

/** Patterns that strip markup from HTML text and find character entities. */
public final class HtmlUtils {
    public static final PatternHolder stripRegex = new PatternHolder(Pattern.compile("<[^>]*>"));
    public static final Regex decodeRegex = new Regex("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

    private HtmlUtils() {
    }

    /** Holds a compiled pattern. */
    public static final class PatternHolder {
        public final Pattern pattern;

        public PatternHolder(Pattern pattern) {
            this.pattern = pattern;
        }
    }
}
