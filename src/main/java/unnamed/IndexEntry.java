package unnamed;

/**
 * One line of the help index (assets help/index*.csv): "level;anchor;title". Level 0 starts a
 * group, deeper levels are entries of the last group; anchor is the id of the section in the
 * help page.
 */
public final class IndexEntry {
    public final int level;
    public final String anchor;
    public final String title;

    public IndexEntry(String line) {
        String[] parts = line.split(";", 3);
        this.level = Integer.parseInt(parts[0].trim());
        this.anchor = parts[1].trim();
        this.title = parts[2].trim();
    }

    @Override
    public String toString() {
        return title;
    }
}
