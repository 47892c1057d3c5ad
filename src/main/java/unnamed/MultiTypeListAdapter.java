/*
 * Binds list and grid rows for several screens through one ArrayAdapter subclass. The final byte
 * kind, fixed by whichever constructor is used, picks the branch in getView, isEnabled,
 * getViewTypeCount, getItemViewType, getItemId and hasStableIds. Kinds 0, 1, 3, 5, 6 and 7 inflate
 * a layout only when no recycled row is given, keep a holder of its child views as the row's tag,
 * and rebind that holder on every call. Kind 2 inflates a fresh row each time. Kind 4 serves a
 * drawer with three view types, and kind 8 leaves row creation to ArrayAdapter while exposing item
 * ids as stable.
 */
package unnamed;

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

public class MultiTypeListAdapter extends ArrayAdapter {

    /**
     * Every overridden method switches on this value; a kind without a case in a given method
     * falls through to the ArrayAdapter behaviour for that method.
     */
    public final byte kind;

    /**
     * Kept as Object and cast to LayoutInflater where a branch inflates; the two kind 8
     * constructors leave it null, and kind 8 never reaches a cast.
     */
    public Object inflater;

    /**
     * The base resource is listitem_wms_server when kind is 7 and listitem_cache_root otherwise;
     * it is only used if getView falls back to ArrayAdapter for this kind.
     */
    public MultiTypeListAdapter(Context context, LayoutInflater inflater, ArrayList<?> list, byte kind) {
        super(context, kind == 7 ? R.layout.listitem_wms_server : R.layout.listitem_cache_root, list);
        this.kind = kind;
        this.inflater = inflater;
    }

    public MultiTypeListAdapter(byte kind, Context context, LayoutInflater inflater, ArrayList<?> alInClearMode, boolean silly) {
        // Passes -1 as the resource because each kind from 0 to 7 inflates its own layout in
        // getView.
        super(context, -1, alInClearMode);
        this.kind = kind;
        this.inflater = inflater;
    }

    public MultiTypeListAdapter(Context context, LayoutInflater inflater, Check[] checks) {
        // Fixes kind 5 for the system check grid; requireNonNull makes a null array throw
        // NullPointerException here rather than inside ArrayAdapter.
        super(context, -1, Objects.requireNonNull(checks));
        this.kind = 5;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (kind) {
        case 0:
        { // CacheFolder adapter
            View row;
            // The bare getClass calls in every branch act as null checks, throwing
            // NullPointerException for a null parent, row, tag or looked-up view.
            parent.getClass();
            CacheRootViewHolder holder;
            // A new row gets its holder stored as the tag; a recycled row must already carry a
            // holder of this class, or the cast throws ClassCastException.
            if (convertView == null) {
                row = ((LayoutInflater) inflater).inflate(R.layout.listitem_cache_root, parent, false);
                row.getClass();
                holder = new CacheRootViewHolder(row);
                row.setTag(holder);
            } else {
                Object tag = convertView.getTag();
                tag.getClass();
                holder = (CacheRootViewHolder) tag;
                row = convertView;
            }
            TextView tvState = holder.activeView;
            CacheFolder di = (CacheFolder) getItem(position);
            TextView tvName = holder.nameView;
            di.getClass();
            tvName.setText(di.name);
            TextView tvSize = holder.sizeView;
            DecimalFormat format = CompassFormat.decimalFormat;
            Context context = getContext();
            context.getClass();
            // The folder's length is turned into display text by CompassFormat.format using the
            // adapter's context.
            tvSize.setText(CompassFormat.format(context, di.length));
            TextView tvPath = holder.pathView;
            tvPath.setText(di.file.getAbsolutePath());
            // Both visibility branches are needed because a recycled row may still show the active
            // label from another folder.
            if (di.active) {
                tvState.setText(R.string.active);
                tvState.setVisibility(View.VISIBLE);
                return row;
            }
            tvState.setVisibility(View.GONE);
            return row;
        }
        case 1:
        { // CoordinateItem adapter
            parent.getClass();
            LabelCoordHolder holder = null;
            View row;
            if (convertView == null) {
                row = ((LayoutInflater) inflater).inflate(R.layout.listitem_coordinate, parent, false);
                row.getClass();
                holder = new LabelCoordHolder(row);
                row.setTag(holder);
            } else {
                row = convertView;
                Object tag = row.getTag();
                tag.getClass();
                holder = (LabelCoordHolder) tag;
            }
            CoordinateItem item = (CoordinateItem) getItem(position);
            // A null item leaves the recycled row's earlier texts in place.
            if (item != null) {
                // The formatted coordinates of the item stand in its stringCache.
                holder.coordView.setText(item.stringCache);
                holder.labelView.setText(item.label);
            }

            return row;
        }
        case 2:
        {
            parent.getClass();
            LayoutInflater inflater = (LayoutInflater) this.inflater;
            // This branch ignores convertView and inflates a new row on every call, so no holder
            // is kept.
            View view = inflater.inflate(R.layout.listitem_exitnotidle, parent, false);
            ImageView ivOp = view.findViewById(R.id.iv_op);
            TextView tvOp = view.findViewById(R.id.tv_op);
            Object item = getItem(position);
            item.getClass();
            // The item is an operation code held as a Number; only 4096, 512, 1024 and 128 set an
            // icon and a text, and any other code leaves the layout's own contents.
            int op = ((Number) item).intValue();
            switch (op) {
                case 4096:
                    ivOp.setImageResource(R.drawable.jk_tb_locate_me_active_vector);
                    tvOp.setText(R.string.follow_position);
                    break;
                case 512:
                    ivOp.setImageResource(R.drawable.jk_tb_goto_active_vector);
                    tvOp.setText(R.string.goto_active);
                    break;
                case 1024:
                    ivOp.setImageResource(R.drawable.jk_tb_p2p_navigation_active_vector);
                    tvOp.setText(R.string.navigation);
                    break;
                case 128:
                    ivOp.setImageResource(R.drawable.jk_tb_track_record_active_vector);
                    tvOp.setText(R.string.track_record);
                    break;
            }
            return view;
        }
        case 3:
        { // NamedFlags data adapter (ImportGeoDataActivity)
            View row;
            parent.getClass();
            IconLabelPair holder;
            // Same recycling scheme as the other branches, with an IconLabelPair built from the
            // icon and feature views.
            if (convertView == null) {
                row = ((LayoutInflater) inflater).inflate(R.layout.import_data_feature_item, parent, false);
                row.getClass();

                View iconRef = row.findViewById(R.id.iv_icon);
                iconRef.getClass();
                ImageView ivIcon = (ImageView) iconRef;

                View labelRef = row.findViewById(R.id.tv_feature);
                labelRef.getClass();
                TextView tvLabel = (TextView) labelRef;
                holder = new IconLabelPair(ivIcon, tvLabel);
                row.setTag(holder);
            } else {
                row = convertView;
                Object tag = row.getTag();
                tag.getClass();
                holder = (IconLabelPair) tag;
            }

            TextView label;
            label = holder.label;

            NamedFlags feature = (NamedFlags) getItem(position);
            // enabled picks the on or off check drawable and hidden makes the label bold; a null
            // item keeps whatever the row showed before.
            if (feature != null) {
                ImageView iv = holder.icon;
                iv.setImageResource(
                    feature.enabled ? R.drawable.ic_listitem_check_on_vector
                        : R.drawable.ic_listitem_check_off_vector
                );
                label.setText(feature.name);
                label.setTypeface(feature.hidden ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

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
            // The assignment inside the condition reads item.type only when item is non-null, so a
            // null item and a null type both end up as SEPARATOR.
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

                        // An item with id 14 gets the go_pro_gold color and bold text; every other
                        // item is reset to the primary day/night color and default typeface, which
                        // a recycled view needs after showing id 14.
                        if (item != null && item.id == 14) {
                            Context ctx = getContext();
                            int colorGoldResId = R.color.go_pro_gold;
                            tv.setTextColor(ctx.getColor(colorGoldResId));
                            tv.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            tv.setTextColor(getContext().getColor(R.color.textColorPrimary_daynight));
                            tv.setTypeface(Typeface.DEFAULT);
                        }

                        // A drawable from getIcon takes precedence; otherwise iconResId is used,
                        // and a resource id of 0 removes any left drawable the recycled view still
                        // had.
                        Drawable dr = item != null ? item.getIcon(getContext()) : null;
                        if (dr != null) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

                        } else {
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
                // Holder fields are filled one by one from the label, took, switcher and icon
                // views before the holder is set as tag.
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
                    // These checks throw if a holder field was never assigned; after construction
                    // all four are set, so they only guard holders built elsewhere.
                    Objects2.throwUninitialized("tvLabel");
                    throw null;
                }
                Context context = getContext();
                context.getClass();
                tvLabel.setText(check.getLabel(context));
                // A check still in progress shows child 0 of the switcher and clears the result
                // views, so a recycled cell does not show a previous result.
                if (!check.getInProgress()) {
                    ViewSwitcher vsSwitcher = holder.switcher;
                    if (vsSwitcher == null) {
                        Objects2.throwUninitialized("viewswitcher");
                        throw null;
                    }
                    // Child 1 shows a finished result: a passed check gets one fixed text color
                    // and the passed icon, a failed check another color and the failed icon.
                    vsSwitcher.setDisplayedChild(1);
                    if (check.getPassed()) {
                        TextView labelView = holder.labelView;
                        if (labelView == null) {
                            Objects2.throwUninitialized("tvLabel");
                            throw null;
                        }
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
                    // tvLabel is reused here to hold the took view, which receives the check's
                    // details text.
                    tvLabel = holder.tookView;
                    if (tvLabel == null) {
                        Objects2.throwUninitialized("tvTook");
                        throw null;
                    }
                    Context context1 = getContext();
                    context1.getClass();
                    tvLabel.setText(check.getDetails(context1));
                } else {
                    // This in-progress path reads the holder fields directly, without the
                    // uninitialized checks used on the finished path.
                    holder.switcher.setDisplayedChild(0);
                    tvLabel.setTextColor(context.getColor(R.color.textColorPrimary_daynight));
                    holder.iconView.setBackground(null);
                    holder.tookView.setText(null);
                }
            }

            return row;
        }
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

            // Items are plain strings set as the checkbox text; the checked state is not touched,
            // so it stays as the recycled view had it.
            String label = (String) getItem(position);
            if (label != null) {
                holder.checkBox.setText(label);
            }

            return row;
        }
        case 7:
        { // WmsServerItem adapter
            View row;
            parent.getClass();
            TextViewPair holder;
            if (convertView == null) {
                row = ((LayoutInflater) inflater).inflate(R.layout.listitem_wms_server, parent, false);
                holder = new TextViewPair();
                row.getClass();
                View areaRef = row.findViewById(R.id.tv_region_and_area);
                areaRef.getClass();
                holder.firstView = (TextView) areaRef;
                View tvTitleId = row.findViewById(R.id.tv_title);
                tvTitleId.getClass();
                holder.secondView = (TextView) tvTitleId;
                row.setTag(holder);
            } else {
                row = convertView;
                Object tag = row.getTag();
                tag.getClass();
                holder = (TextViewPair) tag;
            }

            WmsServerItem item = (WmsServerItem) getItem(position);
            if (item != null) {
                TextView tvAreaAndRegion;
                {
                    tvAreaAndRegion = holder.firstView;
                    if (tvAreaAndRegion == null) {
                        Objects2.throwUninitialized("tvAreaAndRegion");
                        throw null;
                    }

                    CM cm = CM.INSTANCE;

                    // The region text is looked up on CM.INSTANCE by regionKey, and area is
                    // appended after a comma when present, so region "North" with area "Bay" shows
                    // "North, Bay".
                    String regResName = cm.getString(item.regionKey);

                    StringBuilder sb = new StringBuilder(regResName);
                    if (item.area != null) {
                        sb.append(", ");
                        sb.append(item.area);
                    }
                    tvAreaAndRegion.setText(sb.toString());

                }

                TextView titleId;
                titleId = holder.secondView;
                if (titleId == null) {
                    Objects2.throwUninitialized("tvTitle");
                    throw null;
                }

                TextView tvTitle = titleId;
                tvTitle.setText(item.title);
            }
            return row;
        }
        }
        return super.getView(position, convertView, parent);
    }

    /**
     * Scans from position 0 and returns the first index whose FolderItem id equals id, or -1 when
     * nothing matches or the list is empty; a null item throws NullPointerException and a
     * non-FolderItem item throws ClassCastException.
     */
    public final int findPositionById(long id) {
        int i;
        int listCount = getCount();
        int n;
        for (i = 0; i < listCount; i = n) {
            FolderItem item = (FolderItem) getItem(i);
            item.getClass();
            if (item.id == id) {
                return i;
            }

            n = i + 1;
        }
        return -1;
    }

    @Override
    public final boolean isEnabled(int position) {
        byte kind;
        boolean enabled = true;
        switch (kind = this.kind) {
        case 3:
        { // NamedFlags data adapter (ImportGeoDataActivity)

        }
            break;
        case 4:
        {
            DrawerListItem item = (DrawerListItem) getItem(position);
            if ((item != null ? item.type : null) == DrawerItemType.SEPARATOR) {
                enabled = false;
            }
        }
            break;
        case 5:
            break;
        default:
        {
            enabled = super.isEnabled(position);
            return enabled;
        }
        }
        return enabled;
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

    @Override
    public final long getItemId(int position) {
        byte kind = this.kind;
        switch (kind) {
            case 8:
            {
                long id = -1;

                try {
                    if (getCount() != 0 && position < getCount()) {
                        FolderItem item = (FolderItem) getItem(position);
                        if (item != null) {
                            id = item.id;
                        }
                    }
                } catch (IndexOutOfBoundsException ignore) {
                }
                return id;
            }
            default:
            {
                return super.getItemId(position);
            }
        }
    }

    @Override
    public final boolean hasStableIds() {
        byte kind = this.kind;
        switch (kind) {
            case 8:
            {
                return true;
            }
            default:
            {
                return super.hasStableIds();
            }
        }
    }
    public MultiTypeListAdapter(androidx.fragment.app.FragmentActivity context, LayoutInflater inflater, List<?> items) {
        // Builds the drawer adapter as kind 4, with drawer_list_item_text as the base resource.
        super(context, R.layout.drawer_list_item_text, items);
        this.kind = 4;
        this.inflater = inflater;
    }
    public MultiTypeListAdapter(int ctx, Context from, List allLayers) {
        // The int parameter is the row layout resource; kind 8 relies on ArrayAdapter.getView with
        // it, so no inflater is stored.
        super(from, ctx, allLayers);
        this.kind = 8;
    }
    public MultiTypeListAdapter(Context ctx, int resource) {
        // Starts kind 8 with an empty list held inside ArrayAdapter and the given row resource.
        super(ctx, resource);
        this.kind = 8;
    }
    public MultiTypeListAdapter(Context context, String[] items) {
        super(context, -1, items);
        this.kind = 6;
        // Kind 6 builds its own inflater from the context instead of taking one as an argument.
        this.inflater = LayoutInflater.from(context);
    }
    public MultiTypeListAdapter(ImportGeoDataActivity context, LayoutInflater inflater, List<NamedFlags> features) {
        // Binds the import screen's feature list as kind 3.
        super(context, R.layout.import_data_feature_item, features);
        this.kind = 3;
        this.inflater = inflater;
    }
}
