package unnamed;

/** Companion object marker; kind tells which class it belongs to (10: TransferType). */
public final class EmptyMarker {
    public final byte kind;

    public EmptyMarker(byte kind) {
        this.kind = kind;
    }
}
