/*
 * A BooleanOption subtype that only passes its starting value up.
 */
package unnamed;

public final class BooleanOption2 extends BooleanOption {

    public BooleanOption2(boolean value) {
        super(value);
    }
}
