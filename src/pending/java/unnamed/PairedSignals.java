/*
 * Holds two Signal instances; emitEmpty sends the EMPTY sentinel on the first one only.
 */
package unnamed;

public final class PairedSignals {

    public final Signal first = new Signal();

    public final Signal second = new Signal();

    public final void emitEmpty() {
        this.first.emit(Sentinel.EMPTY);
    }
}
