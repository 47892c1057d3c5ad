/*
 * Builder for a ProtoLiteMessage that adds nothing beyond MessageBuilder.
 */
package unnamed;

public final class Wrapper2 extends MessageBuilder {

    public Wrapper2(ProtoLiteMessage proto) {
        super(proto);
    }
}
