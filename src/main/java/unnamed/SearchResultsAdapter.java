/*
 * Backs an expandable list with a list of groups, each holding its places. Counts, groups and
 * children are read from that list on every call, so changes to it show once the list view
 * refreshes. Group rows use the platform's one-line layout; child rows inflate their own layout
 * and fill three text fields.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The place search results as an expandable list: one group per category (ResultGroup), one child
 * per place (SearchItem) with its label, name, and distance and position. Ids are the places'
 * running numbers, stable for the checked rows of the list.
 */
public final class SearchResultsAdapter extends BaseExpandableListAdapter {
    public final LayoutInflater inflater;
    public final List groups;
    public final CoordinateFormatter coordinateFormatter;

    public SearchResultsAdapter(Activity activity, LayoutInflater inflater, ArrayList groups, CoordinateFormatter coordinateFormatter, boolean unlocked) {
        this.inflater = inflater;
        this.groups = groups;
        this.coordinateFormatter = coordinateFormatter;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is outside the groups list; the list view only asks for
        // positions below getGroupCount.
        return ((ResultGroup) groups.get(groupPosition)).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ResultGroup) groups.get(groupPosition)).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids count down from -1 (group 0 → -1, group 2 → -3), which keeps them apart from
        // child ids as long as the places' running numbers are not negative.
        return -1 - groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the place's index rather than its position, so a checked row follows its place
        // when the order of the list changes.
        return ((SearchItem) getChild(groupPosition, childPosition)).index;
    }

    @Override
    public boolean hasStableIds() {
        // This is only true while each place keeps its index for as long as it is listed.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and inflates only when there is none.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(((ResultGroup) getGroup(groupPosition)).name);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_searchresult, parent, false);
        SearchItem item = (SearchItem) getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tvLabel)).setText(item.label);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.name);
        String position = coordinateFormatter.format(item.lat, item.lon);
        ((TextView) view.findViewById(R.id.tvDesc)).setText(item.hasDistance ? DistanceFormatter.format(item.distance, null) + " · " + position : position);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every place row can be selected, so each one can be tapped or checked.
        return true;
    }
}
