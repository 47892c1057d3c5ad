/*
 * Deferred action holding an owner, name, type and value; execute passes name, type and value to
 * the owner, while accept reports the value with a description derived from the visitor.
 */
package unnamed;

public final class PendingAction extends ActionBase {
    public final ValueType type;
    public final String value;
    public final String name;
    public final Owner owner;

    public PendingAction(final Owner owner, final String name, final ValueType type, final String value) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void accept(final Visitor visitor) {
        this.owner.report(Owner.describe(visitor), this.value);
    }

    @Override
    public final void execute() {
        this.owner.perform(this.type, this.name, this.value);
    }
}
