/*
 * Collects the results of a group of inputs into one list in input order, and completes with it as
 * an unmodifiable list. Slots start as null, one per entry of configHolder3, and each result is
 * wrapped in a ValueHolder8 at its index. release drops the list, so later collectValue and
 * onAllCompleted calls do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBackedSubscriber extends AggregatingFuture
{
    public List values;
    
    public ListBackedSubscriber(final ConfigHolder3 configHolder3, final boolean b) {
        super(configHolder3, b, true);
        List values;
        // An empty holder gets the shared immutable empty list. The fill loop below then relies on
        // size() also being 0, so that nothing is added to it.
        if (configHolder3.isEmpty()) {
            values = Collections.EMPTY_LIST;
        }
        else {
            final int size = configHolder3.size();
            AnnotationUtils.checkNonNegative(size, "initialArraySize");
            values = new ArrayList(size);
        }
        for (int i = 0; i < configHolder3.size(); ++i) {
            values.add(null);
        }
        this.values = values;
        this.init();
    }
    
    @Override
    public final void collectValue(final int n, final Object o) {
        final List values = this.values;
        if (values != null) {
            values.set(n, (Object)new ValueHolder8(o));
        }
    }
    
    @Override
    public final void onAllCompleted() {
        final List values = this.values;
        if (values != null) {
            final int size = values.size();
            AnnotationUtils.checkNonNegative(size, "initialArraySize");
            final ArrayList list = new ArrayList(size);
            // Empty slots and slots whose result was null both become null. For example, three
            // inputs with results only at 0 and 2 give [a, null, c].
            for (final ValueHolder8 valueHolder8 : (List<ValueHolder8>)values) {
                Object value;
                if (valueHolder8 != null) {
                    value = valueHolder8.value;
                }
                else {
                    value = null;
                }
                list.add(value);
            }
            this.set(Collections.unmodifiableList(list));
        }
    }
    
    @Override
    public final void release(final int n) {
        this.futures = null;
        this.values = null;
    }
}
