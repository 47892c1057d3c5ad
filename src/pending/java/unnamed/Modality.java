/*
 * Lists the four modality kinds and shares a KindMapper of kind 17 as PARSER.
 */
package unnamed;

public enum Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    public static final KindMapper PARSER = new KindMapper((byte) 17);
}
