/*
 * RecyclerView adapter that shows LayerOptions items, one row each, inflated from
 * listitem_manage_layers. Binding fills four text views from the item and highlights the row whose
 * id equals the fragment's pendingPosition. It also records the bound id's adapter position in
 * idToPosition and installs a click listener built from this adapter and the item. Colors and the
 * hidden icon are resolved once in the constructor and reused for every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.ManageLayersListFragment;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ManageLayersAdapter extends RecyclerView.Adapter {

    /**
     * Every element must be a LayerOptions, since onBindViewHolder casts each one.
     */
    public final ArrayList items;
    public final RouteAction listener;
    public final LayoutInflater inflater;

    public final ManageLayersListFragment fragment;
    /**
     * Filled only as rows are bound, so it holds ids of rows bound so far. This class only adds or
     * overwrites entries.
     */
    public final HashMap idToPosition;

    public ManageLayersAdapter(ManageLayersListFragment fragment, Context ctx, ArrayList items, RouteAction listener) {
        super();
        this.fragment = fragment;
        this.context = ctx;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(ctx);
        hiddenIcon = ctx.getDrawable(R.drawable.icon_not_visibile_16dp_daynight);
        backgroundColor = ctx.getColor(R.color.listitem_bgcolor_daynight);
        selectedBackgroundColor = ctx.getColor(R.color.item_selected_bg);
        textColor = ctx.getColor(R.color.textColorPrimary_daynight);
        selectedTextColor = ctx.getColor(R.color.item_selected_textcolor);
        idToPosition = (new HashMap());
    }
    public final Context context;
    public final Drawable hiddenIcon;
    public final int backgroundColor;
    public final int selectedBackgroundColor;
    public final int textColor;
    public final int selectedTextColor;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // requireNonNull makes a null inflate result fail here with NullPointerException instead
        // of inside the view holder.
        return new ManageLayersViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.listitem_manage_layers, parent, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String str;
        ManageLayersViewHolder layerViewHolder = (ManageLayersViewHolder) viewHolder;
        TextView tvOrigin = layerViewHolder.origin;
        TextView tvType = layerViewHolder.type;
        TextView tvVisibility = layerViewHolder.visibility;
        TextView tvName = layerViewHolder.name;
        Object obj = items.get(position);
        LayerOptions layerOptions = (LayerOptions) obj;
        long layerID = layerOptions.id;
        // A rebind of the same id at another position overwrites the earlier entry.
        idToPosition.put(layerID, position);
        // The selected row is the one whose layer id equals the fragment's pendingPosition; it
        // gets the selected text and background colors.
        boolean isSelected = fragment.pendingPosition == layerID;
        int tcolor = isSelected ? selectedTextColor : textColor;
        tvName.setText(layerOptions.name);
        tvName.setTextColor(tcolor);
        // Locked layers show hiddenIcon before the name with dp3 padding. Other rows clear the
        // drawables, which recycled views need because they may still carry the icon.
        if (layerOptions.locked) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(hiddenIcon, null, null, null);
            tvName.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dp3));
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
        ComposeNodeHelper.setOptionalText(tvVisibility, layerOptions.description);
        tvVisibility.setTextColor(tcolor);
        // Ordinal 0 shows the base-layer label, 1 the overlay label, and 2 both joined with " & ".
        // Any other ordinal fails and returns early, leaving type, origin, background and click
        // listener as the recycled view had them.
        switch (layerOptions.layerType.ordinal()) {
            case 0:
                str = context.getString(R.string.base_layer);
                break;
            case 1:
                str = context.getString(R.string.overlay);
                break;
            case 2:
                str = ConcatHelpers.concat3(context.getString(R.string.base_layer), " & ", context.getString(R.string.overlay));
                break;
            default:
                Unreachable.fail();
                return;
        }
        tvType.setText(str);
        tvType.setTextColor(tcolor);
        // Layers with visible set show the user_defined label; all others show built_in.
        tvOrigin.setText(layerOptions.visible ? R.string.user_defined : R.string.built_in);
        tvOrigin.setTextColor(tcolor);

        View itemView = layerViewHolder.itemView;
        itemView.setBackgroundColor(isSelected ? selectedBackgroundColor : backgroundColor);
        // A new listener is created on every bind, so it always refers to the item currently shown
        // in this row.
        itemView.setOnClickListener(new TypedClickListener(this, layerOptions, (byte) 9));
    }
}
