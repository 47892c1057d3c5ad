package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionCallbackHolder.java: only the holder of
// an owner and a state chosen by kind (the (owner, kind) constructor), which the add-map dialog's
// choices (ActionFilter, kind 4: owner is the label, state the target) use, until the whole file
// (its cipher, action mode and list roles) comes in and replaces it.

/**
 * One holder serves many unrelated roles; the kind byte chosen at construction decides what owner
 * and state hold and which switch branch each method takes.
 */
public abstract class ActionCallbackHolder {

    public final byte kind;

    public Object owner;
    public Object state;

    public ActionCallbackHolder(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
