/*
 * A collection view with two behaviours picked by mode. Mode 0 exposes the groups of a regex
 * Matcher held in a MatcherHolder, and every other mode exposes the values of a ValueMap. In mode
 * 0 the size is the group count plus one for the whole match, the view is never empty, and the
 * iterator walks indices 0 to size-1 through a mapping lambda. group(n) builds each MatchGroup
 * from the matcher's start, end and text.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Matcher;

public final class MatchGroupList extends AbstractCollection {

    public final Object source;
    /**
     * 0 selects the Matcher view. Any other value selects the ValueMap view, and source must then
     * be a ValueMap or the casts throw ClassCastException.
     */
    public final byte mode;


    public MatchGroupList(final Object source, final byte mode) {
        super();
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final boolean contains(final Object o) {
        switch (mode){
            case 0: {
                boolean b = false;
                // null is looked up as well, other types are never contained
                if (o == null || o instanceof MatchGroup) {
                    b = super.contains((MatchGroup) o);
                }
                return b;
            }
            default:{
                return ((ValueMap)this.source).containsValue(o);
            }
        }

    }

    @Override
    public final int getSize() {

        switch (this.mode){
            case 0:{
                // Group 0 is the whole match, so a pattern with two capture groups gives a size of
                // 3.
                return ((MatcherHolder)source).matcher.groupCount() + 1;
            }
            default:{
                return ((ValueMap)this.source).size;
            }
        }
    }

    public final MatchGroup group(final int n) {
        final Matcher matcher = ((MatcherHolder)source).matcher;
        final IntRange range = MathClamp.range(matcher.start(n), matcher.end(n));
        // Matcher.start gives -1 for a group that took no part in the match, such as group 2 of
        // (a)|(b) matched against "a", so such groups return null.
        if (range.first >= 0) {
            String group = matcher.group(n);
            // getClass() throws NullPointerException if the group text is null.
            group.getClass();
            return new MatchGroup(group, range);
        }
        return null;
    }
    @Override
    public final boolean isEmpty() {
        switch (this.mode){
            case 0:{
                return false;
            }
            default:{
                return super.isEmpty();
            }
        }
    }
    @Override
    public final Iterator iterator() {
        byte mode = this.mode;
        switch (mode){
            case 0:{
                final Object companion = IntRange.Companion;
                return (new SequenceIterator(new MappedSequence(new RangeSequence(new IntRange(0, this.size() - 1, 1), (byte) 1), new SwitchLambda(this, (byte)15))));
            }
            default:{
                final MapNode slots = ((ValueMap)this.source).slots;
                // SlotIterator gets eight ValueSlotIterator instances to walk the slots of the
                // map.
                final byte b = 8;
                final Slot[] iterators = new Slot[b];
                for (int i = 0; i < b; i++) {
                    iterators[i] = new ValueSlotIterator((byte) 2);
                }
                return (new SlotIterator(slots, iterators));
            }
        }
    }


}
