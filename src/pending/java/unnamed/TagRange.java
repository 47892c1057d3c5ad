/*
 * Named integer ranges, each a tag with from and to values, collected into two fixed static lists,
 * PRIMARY_LEVELS and SECONDARY_LEVELS. Each list is built with ListFactory.of from twelve leading
 * entries plus an array of the rest. Many tags are empty strings, the same tag and range can
 * appear in both lists, and entries are not sorted by from.
 */
package unnamed;

public final class TagRange {
    public static final ProcessorList PRIMARY_LEVELS;
    public static final ProcessorList SECONDARY_LEVELS;
    public final int from;
    public final String tag;
    public final int to;

    static {
        // The entries in primaryRest follow the twelve leading primary entries in the
        // ListFactory.of call.
        TagRange[] primaryRest = new TagRange[]{
                new TagRange("l.render.pre", 19, 21),
                new TagRange("l.render.wvc", 21, 22),
                new TagRange("l.render.acc", 22, 23),
                new TagRange("l.render.cfg-wv", 24, 25),
                new TagRange("", 26, 27),
                new TagRange("l.render.post", 27, 20),
                new TagRange("l.sodv", 30, 31),
                new TagRange("l.sodck", 32, 33),
                new TagRange("l.sodrar", 34, 35),
                new TagRange("l.soddc", 36, 37)
        };
        PRIMARY_LEVELS = ListFactory.of(
                new TagRange("", 1, 20),
                new TagRange("", 1, 2),
                new TagRange("l.rccde", 2, 3),
                new TagRange("", 3, 4),
                new TagRange("", 2, 5),
                new TagRange("", 5, 6),
                new TagRange("", 6, 7),
                new TagRange("", 8, 9),
                new TagRange("", 9, 10),
                new TagRange("l.gs-sdkcore", 10, 11),
                new TagRange("", 11, 20),
                new TagRange("l.render", 19, 20),
                primaryRest);

        // The secondary list repeats several render tags with the same ranges as the primary list,
        // but in a different order.
        TagRange[] secondaryRest = new TagRange[]{
                new TagRange("", 16, 17),
                new TagRange("l.binder", 17, 18),
                new TagRange("", 18, 19),
                new TagRange("l.render", 19, 20),
                new TagRange("", 28, 29),
                new TagRange("l.render.wvc", 21, 22),
                new TagRange("l.render.acc", 22, 23),
                new TagRange("l.render.cfg-wv", 24, 25),
                new TagRange("l.render.pre", 19, 21),
                new TagRange("l.render.post", 27, 20),
                new TagRange("", 26, 27)
        };
        SECONDARY_LEVELS = ListFactory.of(
                new TagRange("", 1, 20),
                new TagRange("", 2, 20),
                new TagRange("", 1, 2),
                new TagRange("", 2, 5),
                new TagRange("", 5, 6),
                new TagRange("", 6, 7),
                new TagRange("", 8, 9),
                new TagRange("", 9, 12),
                new TagRange("", 12, 13),
                new TagRange("l.http", 13, 14),
                new TagRange("", 14, 15),
                new TagRange("", 15, 16),
                secondaryRest);
    }

    /**
     * Values are stored as given with no check on their order, so to may be below from, as in
     * l.render.post with 27 and 20.
     */
    public TagRange(String tag, int from, int to) {
        this.tag = tag;
        this.from = from;
        this.to = to;
    }
}
