/*
 * Backs three kinds of RecyclerView list with one adapter, and the constructor used fixes viewType
 * and what context and listener hold. Mode 0 lists required map-assistant actions. Mode 1 lists
 * group headers and feature info rows. Mode 2 lists named results with a formatted size. Only mode
 * 1 reports more than one item view type, and onCreateViewHolder picks the layout from that value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemAdapter2 extends RecyclerView.Adapter {
    public final byte viewType;
    public final List items;
    public final Object context;
    public final Object listener;
    public final LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch(this.viewType) {
            case 0: {
                RequiredActionHolder actionHolder = (RequiredActionHolder) holder;
                MapAssistantHandler handler = (MapAssistantHandler) this.items.get(i);
                AddMapAssistantActivity activity = (AddMapAssistantActivity) this.listener;

                // The handler is described using the application context stored by the mode 0
                // constructor. Tapping the row and tapping the button go to separate listeners.
                actionHolder.title.setText(handler.describe((Context) this.context));
                actionHolder.button.setText(handler.actionLabel());
                actionHolder.itemView.setOnClickListener(new TypedClickListener(handler, activity, (byte)0));
                actionHolder.button.setOnClickListener(new ActionClickListener(actionHolder, handler, activity, (byte)0));
                break;
            }
            case 1: {
                GroupHolder groupHolder = (GroupHolder) holder;
                RowItem item = (RowItem) ((ArrayList) this.items).get(i);
                FeatureInfo info = item.info;
                // GROUP rows get only a label; every other kind is bound as a feature row.
                switch (item.kind) {
                    case GROUP:
                        ((ItemHolder) groupHolder).labelView.setText(item.title);
                        break;
                    default: {
                        FeatureHolder featureHolder = (FeatureHolder) groupHolder;
                        View detailsButton = featureHolder.detailsButton;
                        TextView coordsView = featureHolder.coordsView;
                        // With no FeatureInfo, nothing in the feature row is set.
                        if (info != null) {
                            featureHolder.titleView.setText(info.title);
                            ViewUtils.setTextOrGone(featureHolder.descriptionView, info.description);
                            GeoPoint4 location = info.location;
                            if (location != null) {
                                // In this mode listener holds the value from MiscUtils.prefs,
                                // which is cast to LocationFix to format the point.
                                coordsView.setText(LocationFix.format((LocationFix) this.listener, location));
                                coordsView.setVisibility(View.VISIBLE);
                            } else {
                                coordsView.setVisibility(View.GONE);
                            }
                            HashMap attributes = info.attributes;
                            // The break skips the GONE below, so the details button is hidden only
                            // when there are no attributes.
                            if (attributes != null) {
                                detailsButton.setVisibility(View.VISIBLE);
                                // The details button gets a TypedClickListener of type 1 that
                                // holds this adapter and the attribute map.
                                detailsButton.setOnClickListener(new TypedClickListener(this, attributes, (byte)1));
                                break;
                            }
                            detailsButton.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                NameSizeHolder sizeHolder = (NameSizeHolder) holder;
                SearchResult result = (SearchResult) this.items.get(i);

                sizeHolder.nameView.setText(result.name);
                DecimalFormat sizeFormat = SizeFormatter.DECIMAL_FORMAT;
                sizeHolder.sizeView.setText(SizeFormatter.formatSize((Context) this.context, result.size));
                // The click listener receives this adapter, the result and the type code 23.
                sizeHolder.itemView.setOnClickListener(new TypedClickListener(this, result, (byte)23));
            }
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch(this.viewType) {
            case 1:
                // Rows whose kind has isItem set get view type 1 and a feature holder; all others
                // get 0 and a group holder.
                return ((RowItem) ((ArrayList) this.items).get(i)).kind.isItem ? 1 : 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public int getItemCount() {
        // Every mode counts the same way, as the size of items.
        switch(this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater im = this.inflater;

        switch(this.viewType) {
            case 0:
                // Calling getClass() on a null parent throws NullPointerException before any
                // inflation.
                viewGroup.getClass();

                return new RequiredActionHolder(im.inflate(R.layout.item_required_action, (ViewGroup) viewGroup, false));

            case 1:
                viewGroup.getClass();

                // View type 0 comes from getItemViewType for rows without isItem.
                if (i == 0) {
                    return new ItemHolder(im.inflate(R.layout.listitem_group, (ViewGroup) viewGroup, false));
                } else {
                    return new FeatureHolder(im.inflate(R.layout.listitem_featureinfo, (ViewGroup) viewGroup, false));
                }

            default:

                viewGroup.getClass();

                return new NameSizeHolder(im.inflate(R.layout.item_mapsforge_map, (ViewGroup) viewGroup, false));
        }
    }

    public ItemAdapter2(Context context, List items, ActionDispatcher dispatcher) {
        super();
        // Mode 2 stores the Context itself as context and the ActionDispatcher as listener.
        this.context = context; this.items = items; this.listener = dispatcher;this.inflater = LayoutInflater.from(context);
        this.viewType = 2;

    }

    public ItemAdapter2(Context context, LayoutInflater inflater, ArrayList items, MapActionHandler handler) {
        super();
        // Mode 1 swaps roles: context holds the MapActionHandler, and listener holds the
        // MiscUtils.prefs value used for coordinate formatting.
        this.inflater = inflater; this.items = items; this.context = handler;this.listener = MiscUtils.prefs(context);
        this.viewType = 1;
    }

    public ItemAdapter2(AddMapAssistantActivity activity, Context context, LayoutInflater inflater, List items) {
        super();
        // Mode 0 keeps the application context of the given context, not the context itself.
        this.listener = activity; this.inflater = inflater; this.items = items; this.context = context.getApplicationContext();
        this.viewType = 0;

    }

}
