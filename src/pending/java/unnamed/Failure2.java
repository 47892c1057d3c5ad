/*
 * Status built with code 6 that carries a Throwable; toString puts the cause's message between
 * "FAILURE (" and ")".
 */
package unnamed;

public final class Failure2 extends StatusBase {
    public final Throwable cause;

    public Failure2(Throwable th) {
        super((byte) 6);
        this.cause = th;
    }

    @Override
    public final String toString() {
        return StringJoin.concat("FAILURE (", this.cause.getMessage(), ")");
    }
}
