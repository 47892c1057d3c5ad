package unnamed;

import java.util.HashSet;

/**
 * Sea-related tag pairs; the set is built and then discarded, only the flag is kept.
 */
public abstract class SeaTagRules {
    public static final boolean ENABLED;

    static {
        Runtime.getRuntime().availableProcessors();
        HashSet seaTags = new HashSet();
        ENABLED = true;
        seaTags.add(new TagPair("natural", "sea"));
        seaTags.add(new TagPair("natural", "nosea"));
        seaTags.add(new TagPair("freizeitkarte", "meer"));
        seaTags.add(new TagPair("freizeitkarte", "land"));
    }
}
