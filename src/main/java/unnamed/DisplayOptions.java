/*
 * Holds a level and three flags. The four-int constructor treats any nonzero argument as true, and
 * the empty one leaves the level 0 and all flags false.
 */
package unnamed;

// Display settings: a level and three flags.
public final class DisplayOptions {
    public boolean enabled;
    public int level;
    public boolean locked;
    public boolean visible;

    public DisplayOptions() {}

    public DisplayOptions(int level, int enabled, int visible, int locked) {
        this.level = level;
        this.enabled = enabled != 0;
        this.visible = visible != 0;
        this.locked = locked != 0;
    }
}
