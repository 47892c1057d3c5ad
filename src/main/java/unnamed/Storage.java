package unnamed;

/** A map file opened by a layer rendered from local files. */
public interface Storage {
    /** Present when the file can be rendered; else the text says why not. */
    OptionalText validate();
}
