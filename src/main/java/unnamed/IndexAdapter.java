/*
 * Feeds an ExpandableListView from the list of IndexGroup. Counts and items come straight from the
 * groups and each group's children. Both row kinds go through bind, which reuses or inflates a
 * one-line platform layout and writes the title into its text1 view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Help index in the drawer: groups are sections, children their entries.
 */
public final class IndexAdapter extends BaseExpandableListAdapter {
    public final LayoutInflater inflater;
    public final List<IndexGroup> groups;

    public IndexAdapter(LayoutInflater inflater, List<IndexGroup> groups) {
        this.inflater = inflater;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A groupPosition past the end of the list makes List.get throw, as it does in getChild
        // and both view methods.
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so a child id repeats across groups: the first entry of every group
        // has id 0. These ids also don't follow items when the list changes, which hasStableIds
        // reports.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(convertView, parent, android.R.layout.simple_expandable_list_item_1, groups.get(groupPosition).title);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bind(convertView, parent, android.R.layout.simple_list_item_1, groups.get(groupPosition).children.get(childPosition).title);
    }

    private View bind(View convertView, ViewGroup parent, int layout, String text) {
        // A recycled view is reused as it is, so its layout must still hold a text1 view; only the
        // text is rewritten, and any other state of the old row stays.
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
