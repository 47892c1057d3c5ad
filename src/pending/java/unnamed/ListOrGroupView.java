/*
 * Presents one of two sources as a list through ListBase. Type 0 wraps a MatcherHolder and exposes
 * its regex match groups; type 1 wraps a List. For groups, size counts group 0 (the whole match),
 * and a group that did not match reads as an empty string. Search methods on a group view accept
 * only String elements. A list view maps indexes through CollectionUtils and iterates with
 * ListViewIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListOrGroupView extends ListBase {

    public final byte type;

    public final Object source;

    public ListOrGroupView(MatcherHolder source) {
        super(0);
        this.type = 0;
        this.source = source;
    }

    public ListOrGroupView(List source) {
        super(0);
        this.type = 1;

        source.getClass();
        this.source = source;
    }

    @Override
    public final boolean contains(Object element) {
        switch(this.type) {
            case 0:
                // A group view holds only strings, so any other element is reported absent without
                // a search.
                if (element instanceof String) {
                    return super.contains((String) element);
                }
                return false;

            default:
                return super.contains(element);
        }
    }

    @Override
    public final int getSize() {
        switch(this.type) {
            case 0: {
                MatcherHolder matcherHolder = (MatcherHolder) this.source;
                // Group 0 is the whole match, so a pattern with two capturing groups gives a size
                // of 3.
                return matcherHolder.matcher.groupCount() + 1;
            }

            default: return ((List)this.source).size();
        }
    }

    @Override
    public final Object get(int i) {
        switch(this.type) {
            case 0: {
                MatcherHolder matcherHolder = (MatcherHolder) this.source;

                String group = matcherHolder.matcher.group(i);
                // Matcher.group returns null for a group that took no part in the match; that
                // group is shown as an empty string.
                return group == null? "" : group;
            }

            // The index is mapped through CollectionUtils.toSourceIndex before it reaches the
            // wrapped list.
            default: return ((List) this.source).get(CollectionUtils.toSourceIndex(i, this));
        }
    }

    @Override
    public final int indexOf(Object element) {
        switch(this.type) {
            case 0:
                if (element instanceof String) {
                    // Non-strings cannot occur in a group view, so -1 is returned at once.
                    return super.indexOf((String) element);
                }
                return -1;

            default:
                return super.indexOf(element);
        }
    }

    @Override
    public final Iterator iterator() {
        // Only list views use ListViewIterator; group views keep ListBase's iterator, which reads
        // through get and getSize.
        switch(this.type) {
            case 1:
                return new ListViewIterator(this, 0);

            default:
                return super.iterator();
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        switch(this.type) {
            case 0:
                if (element instanceof String) {
                    return super.lastIndexOf((String) element);
                }
                return -1;

            default: return super.lastIndexOf(element);
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch(this.type) {
            case 1:
                // listIterator() and listIterator(0) give the same ListViewIterator for list
                // views.
                return new ListViewIterator(this, 0);

            default:
                return super.listIterator();
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch(this.type) {
            case 1:
                return new ListViewIterator(this, i);

            default:
                return super.listIterator(i);
        }
    }

}
