/*
 * Sets the timestamp, session id and label on the wrapped ProtoValue message. Each setter first
 * calls f and clears c when c is set, so f runs at most once until c is set again.
 */
package unnamed;

public final class Builder extends ProtoBuilderBase {
    public Builder(tha message) {
        super(message);
    }

    public final void setTimestampMicros(long j) {
        if (c) {
            f();
            c = false;
        }
        ProtoValue.w((ProtoValue) b, j);
    }

    public final void setSessionId(String str) {
        if (c) {
            f();
            c = false;
        }
        ProtoValue.t((ProtoValue) b, str);
    }

    public final void setLabel(String str) {
        if (c) {
            f();
            c = false;
        }
        ProtoValue.u((ProtoValue) b, str);
    }
}
