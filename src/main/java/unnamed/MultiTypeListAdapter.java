package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MultiTypeListAdapter.java: only the
// navigation drawer (kind 4), the system check grid (kind 5) and the checkbox strings of the timed choice dialog (kind 6), until the rows of the other kinds come in and the whole file replaces it.

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.miberen.mapapp.CM;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Single ArrayAdapter serving several unrelated lists; the byte kind picks the row layout and
 * binding in getView, and the constructor used fixes kind for the adapter's lifetime.
 */
public class MultiTypeListAdapter extends ArrayAdapter {

    /**
     * Values read below: 0 cache folders, 1 coordinates, 2 ops, 3 import features, 4 drawer, 5
     * system checks, 6 checkbox strings, 7 WMS servers, 8 folder items with stable ids; any other
     * value falls back to ArrayAdapter's own view.
     */
    public final byte kind;

    /**
     * Held as Object and cast to LayoutInflater at each use; the kind-8 constructors leave it
     * null, so kind 8 must never reach a branch that inflates.
     */
    public Object inflater;

    public MultiTypeListAdapter(Context context, LayoutInflater inflater, Check[] checks) {
        // ArrayAdapter wraps the array as a fixed-size list, so add or remove on this adapter will
        // throw.
        super(context, -1, Objects.requireNonNull(checks));
        this.kind = 5;
        this.inflater = inflater;
    }

    public MultiTypeListAdapter(Context context, String[] items) {
        super(context, -1, items);
        this.kind = 6;
        // Only constructor that creates its own inflater from the context.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
        case 6:
        { // Checkbox list
            View row;
            parent.getClass();
            CheckBoxHolder holder;
            if (convertView == null) {
                row = ((LayoutInflater) inflater).inflate(R.layout.listitem_checkbox, parent, false);
                holder = new CheckBoxHolder();
                row.getClass();
                View findViewById = row.findViewById(android.R.id.text1);
                findViewById.getClass();
                holder.checkBox = (CheckBox) findViewById;
                row.setTag(holder);
            } else {
                row = convertView;
                Object tag = row.getTag();
                tag.getClass();
                holder = (CheckBoxHolder) tag;
            }

            // Items are plain strings used as checkbox text; the checked state is not bound here
            // and stays with the recycled row.
            String label = (String) getItem(position);
            if (label != null) {
                holder.checkBox.setText(label);
            }

            return row;
        }
        case 4:
        { // DrawerListItem adapter for the navigation drawer
            android.view.LayoutInflater inflater = (LayoutInflater) this.inflater;
            parent.getClass();

            DrawerListItem item = (DrawerListItem) getItem(position);
            // items without a type are shown as separators
            DrawerItemType type;
            // A null item or an item with no type is treated as a separator, matching
            // getItemViewType returning 0.
            if (item == null || (type = item.type) == null) {
                type = DrawerItemType.SEPARATOR;
            }

            View view = convertView;
            int ordinal = type.ordinal();
            // Ordinal 0 is HEADER, 1 a text row and 2 the sep layout; getViewTypeCount returns
            // 3 so each type recycles only its own views.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    if (view == null) {
                        view = inflater.inflate(R.layout.drawer_list_item_text, parent, false);
                    }
                    if (view != null) {
                        TextView tv = (TextView) view.findViewById(android.R.id.text1);
                        tv.setText(item != null ? item.title : null);

                        // Id 14 gets a gold bold title; the else branch resets colour and typeface
                        // because the row may be recycled from that item.
                        if (item != null && item.id == 14) {
                            Context ctx = getContext();
                            int colorGoldResId = R.color.go_pro_gold;
                            tv.setTextColor(ctx.getColor(colorGoldResId));
                            tv.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            tv.setTextColor(getContext().getColor(R.color.textColorPrimary_daynight));
                            tv.setTypeface(Typeface.DEFAULT);
                        }

                        Drawable dr = item != null ? item.getIcon(getContext()) : null;
                        if (dr != null) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

                        } else {
                            // Falls back to the item's resource icon; 0 clears any drawable left
                            // from a recycled row.
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                item != null ? item.iconResId : 0,
                                0,
                                0,
                                0);

                        }
                    }

                    view.getClass();
                    return view;
                }
                if (ordinal == 2) {
                    if (view == null) {
                        view = inflater.inflate(R.layout.drawer_list_item_sep, parent, false);
                    }
                    view.getClass();
                    return view;
                }
                Unreachable.fail();
            } else {
                // A HEADER row is only returned when recycled; with no convertView this path
                // fails rather than inflating.
                if (view != null) {
                    return view;
                }
                item.getClass();
                Unreachable.fail();
            }
            return null;
        }

        case 5:
        { // Grid items of the system check
            View row;
            parent.getClass();
            SystemCheckViewHolder holder;
            if (convertView == null) {
                row = ((LayoutInflater) inflater).inflate(R.layout.griditem_systemcheck, parent, false);
                holder = new SystemCheckViewHolder();
                row.getClass();
                View labelRef = row.findViewById(R.id.tv_label);
                labelRef.getClass();
                holder.labelView = (TextView) labelRef;
                View tookRef = row.findViewById(R.id.tv_took);
                tookRef.getClass();
                holder.tookView = (TextView) tookRef;
                View switcherRef = row.findViewById(R.id.viewswitcher);
                switcherRef.getClass();
                holder.switcher = (ViewSwitcher) switcherRef;
                View iconRef = row.findViewById(R.id.icon);
                iconRef.getClass();
                holder.iconView = iconRef;
                row.setTag(holder);
            } else {
                row = convertView;
                Object tag = row.getTag();
                tag.getClass();
                holder = (SystemCheckViewHolder) tag;
            }

            Check check = (Check) getItem(position);
            if (check != null) {
                TextView tvLabel = holder.labelView;
                if (tvLabel == null) {
                    Objects2.throwUninitialized("tvLabel");
                    throw null;
                }
                Context context = getContext();
                context.getClass();
                tvLabel.setText(check.getLabel(context));
                // A check still in progress leaves the switcher and result views as they were, so
                // a recycled cell may show a previous result until the check finishes.
                if (!check.getInProgress()) {
                    ViewSwitcher vsSwitcher = holder.switcher;
                    if (vsSwitcher == null) {
                        Objects2.throwUninitialized("viewswitcher");
                        throw null;
                    }
                    // Child 1 of the switcher is the result view.
                    vsSwitcher.setDisplayedChild(1);
                    if (check.getPassed()) {
                        TextView labelView = holder.labelView;
                        if (labelView == null) {
                            Objects2.throwUninitialized("tvLabel");
                            throw null;
                        }
                        // Packed ARGB colour ints: one for passed checks, the other for failed
                        // ones.
                        labelView.setTextColor(-9920712);
                        View iconView = holder.iconView;
                        if (iconView == null) {
                            Objects2.throwUninitialized("viewIcon");
                            throw null;
                        }
                        iconView.setBackgroundResource(check.getCheckIconResource(true));
                    } else {
                        TextView labelView = holder.labelView;
                        if (labelView == null) {
                            Objects2.throwUninitialized("tvLabel");
                            throw null;
                        }
                        labelView.setTextColor(-2797529);
                        View iconView = holder.iconView;
                        if (iconView == null) {
                            Objects2.throwUninitialized("viewIcon");
                            throw null;
                        }
                        iconView.setBackgroundResource(check.getCheckIconResource(false));
                    }
                    tvLabel = holder.tookView;
                    if (tvLabel == null) {
                        Objects2.throwUninitialized("tvTook");
                        throw null;
                    }
                    Context context1 = getContext();
                    context1.getClass();
                    tvLabel.setText(check.getDetails(context1));
                }
            }

            return row;
        }
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public final boolean isEnabled(int i) {
        byte kind;
        boolean z = true;
        // Check cells (5) are always enabled; drawer separators (4) are not clickable.
        switch (kind = this.kind) {
        case 4:
        {
            DrawerListItem item = (DrawerListItem) getItem(i);
            if ((item != null ? item.type : null) == DrawerItemType.SEPARATOR) {
                z = false;
            }
        }
            break;
        case 5:
            break;
        default:
        {
            z = super.isEnabled(i);
            return z;
        }
        }
        return z;
    }

    @Override
    public final int getViewTypeCount() {
        switch (kind) {
        case 4: {
            return 3;
        }
        }

        return super.getViewTypeCount();
    }

    @Override
    public final int getItemViewType(int pos) {
        byte kind = this.kind;
        switch (kind) {
            case 4:
            {
                DrawerListItem item = (DrawerListItem) getItem(pos);
                DrawerItemType type = item != null ? item.type : null;
                if (type != null) {

                    // Maps the type through the switch table; types that map to neither 1 nor 2,
                    // and null types, share view type 0.
                    switch (DrawerItemTypeSwitchMap.typeToIndex[type.ordinal()]) {
                    case 1:
                    {
                        return 1;
                    }
                    case 2:
                    {
                        return 2;
                    }
                    default:
                    {
                        return 0;
                    }
                    }
                }
                return 0;
            }
            default:
            {
                return super.getItemViewType(pos);
            }
        }
    }

    public MultiTypeListAdapter(androidx.fragment.app.FragmentActivity context, LayoutInflater inflater, List<?> items) {
        super(context, R.layout.drawer_list_item_text, items);
        this.kind = 4;
        this.inflater = inflater;
    }
}
