/*
 * Provider that, on each get, fetches a set from its supplier and wraps it in one of 25 types
 * chosen by the byte kind. Kinds 0 to 23 each map to a fixed type, and any other value, including
 * negative bytes, falls to the default. The supplier is asked once per call, so each result wraps
 * whatever set it returns at that moment. Every call builds a new wrapper object.
 */
package unnamed;

import java.util.Set;

public final class SetWrapperFactory implements Provider3 {

    public final byte kind;

    public final SetSupplier source;

    public SetWrapperFactory(SetSupplier source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                // The unchecked cast fails with ClassCastException if the supplier returns a
                // non-set; a null result is passed on as null.
                Set set = (Set) source.get();
                return new SetWrapper(set);
            }
            case 1: {
                Set set = (Set) source.get();
                return new SetWrapper3(set);
            }
            case 2: {
                Set set = (Set) source.get();
                // Only this kind adjusts the wrapper after construction, turning its mutable flag
                // off before handing it out.
                SetWrapper4 wrapper = new SetWrapper4(set);
                wrapper.mutable = false;
                return wrapper;
            }
            case 3: {
                Set set = (Set) source.get();
                return new SetWrapper5(set);
            }
            case 4: {
                Set set = (Set) source.get();
                return new SetWrapper6(set);
            }
            case 5: {
                Set set = (Set) source.get();
                return new SetBackedAdapter(set);
            }
            case 6: {
                Set set = (Set) source.get();
                return new SetWrapper7(set);
            }
            case 7: {
                Set set = (Set) source.get();
                return new SetWrapper8(set);
            }
            case 8: {
                Set set = (Set) source.get();
                return new ImmutableSetView(set);
            }
            case 9: {
                Set set = (Set) source.get();
                return new SetWrapper9(set);
            }
            case 10: {
                Set set = (Set) source.get();
                return new SetWrapper10(set);
            }
            // Kinds 11, 15, 21, 22 and 23 receive the set the same way, through the constructor,
            // with no further setup.
            case 11: {
                Set set = (Set) source.get();
                return new ResetMessageAction(set);
            }
            case 12: {
                Set set = (Set) source.get();
                return new SetWrapper11(set);
            }
            case 13: {
                Set set = (Set) source.get();
                return new SetWrapper12(set);
            }
            case 14: {
                Set set = (Set) source.get();
                return new SetWrapper13(set);
            }
            case 15: {
                Set set = (Set) source.get();
                return new ResettableSetHolder(set);
            }
            case 16: {
                Set set = (Set) source.get();
                return new SetWrapper14(set);
            }
            case 17: {
                Set set = (Set) source.get();
                return new SetWrapper15(set);
            }
            case 18: {
                Set set = (Set) source.get();
                return new SetWrapper16(set);
            }
            case 19: {
                Set set = (Set) source.get();
                return new SetWrapper17(set);
            }
            case 20: {
                Set set = (Set) source.get();
                return new SetWrapper18(set);
            }
            case 21: {
                Set set = (Set) source.get();
                return new EventBatch(set);
            }
            case 22: {
                Set set = (Set) source.get();
                return new SetHolder(set);
            }
            case 23: {
                Set set = (Set) source.get();
                return new SetHolder2(set);
            }
            // Covers kind 24 and every value outside 0 to 23.
            default: {
                Set set = (Set) source.get();
                return new SetWrapper19(set);
            }
        }
    }
}
