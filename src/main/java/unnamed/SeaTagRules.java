/*
 * Sets ENABLED to true during class initialisation. The same static block also builds a local set
 * of four key/value tag pairs.
 */
package unnamed;

import java.util.HashSet;

public abstract class SeaTagRules {
    public static final boolean ENABLED;

    static {
        Runtime.getRuntime().availableProcessors();
        HashSet seaTags = new HashSet();
        ENABLED = true;
        seaTags.add(new StringPair("natural", "sea"));
        seaTags.add(new StringPair("natural", "nosea"));
        seaTags.add(new StringPair("freizeitkarte", "meer"));
        seaTags.add(new StringPair("freizeitkarte", "land"));
    }
}
