/*
 * An abstract BaseHolder built with a null argument, sharing one static Lists constant.
 */
package unnamed;

public abstract class EmptyBase extends BaseHolder {

    public static final Lists EMPTY_CONSTANT = new Lists((byte) 24);

    protected EmptyBase() {
        super(null);
    }
}
