/*
 * Resumption object for MapUiUtils.loadItems. invokeSuspend saves the resumed value, sets the sign
 * bit of label, and calls loadItems again with null arguments and this object as continuation. The
 * other fields are not touched in this class.
 */
package unnamed;

import java.util.List;

public final class FlowContinuation2 extends ContinuationBase {
    public ItemSource source;
    public SearchScope scope;
    public ItemQuery query;
    public ViewTarget target;
    public List items;
    public int index;
    public int count;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MapUiUtils.loadItems(null, null, null, null, this);
    }

    public FlowContinuation2(ContinuationHandle completion) {
        super(completion);
    }
}
