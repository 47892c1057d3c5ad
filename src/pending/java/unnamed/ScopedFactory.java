/*
 * A provider that builds a new producer on each get from the source's current input. Kind 0 yields
 * ProducerA, and any other kind yields ProducerB.
 */
package unnamed;

public final class ScopedFactory implements Provider3 {

    public final byte kind;
    public final ObjectSource source;

    public ScopedFactory(ObjectSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ObjectSource source = this.source;
        switch (kind) {
            case 0:
                ProducerInput producerInput = source.getInput();
                return new ProducerA(producerInput);
            // Every nonzero kind ends up here, not only 1.
            default:
                ProducerInput producerInput1 = source.getInput();
                return new ProducerB(producerInput1);
        }
    }
}
