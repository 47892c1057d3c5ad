/*
 * On each group expansion, asks the owning dialog fragment to update its groups and then its
 * children, in that order.
 */
package unnamed;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final ConfirmDialogFragment owner;

    public GroupExpandListener(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        owner.updateGroups();
        owner.updateChildren();
    }
}
