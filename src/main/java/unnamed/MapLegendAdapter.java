/*
 * Feeds an expandable legend list in which each LegendGroup is a header row and each
 * LegendChildItem is a child row whose layout depends on its content. getChildType and
 * getChildView test the content in the same order, so a recycled convertView normally carries the
 * view holder of the matching type in its tag. Rows tied to a tiled layer also get an opacity
 * slider and a visibility checkbox through bindOpacityControls. That method looks up the layer's
 * stored options, caches them in layerCache, and attaches listeners built with the fragment and
 * this adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ui.MapLegendView;
import com.miberen.mapapp.view.HTTPLoadingImageView;
import com.miberen.mapapp.view.WideSeekbar;
import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class MapLegendAdapter extends BaseExpandableListAdapter {
    public final MapView3 mapView;
    public final LayoutInflater inflater;
    /**
     * Positions index straight into this shared list, so it must not change without the adapter
     * being notified.
     */
    public final ArrayList<LegendGroup> groups;
    public final Resources resources;
    public float opacityPercent;
    public final Context context;
    public final MapLegendFragment fragment;
    /**
     * Options found per layer, kept for the adapter's lifetime so later binds skip the database;
     * layers with no record are not stored and are queried again on the next bind.
     */
    public final HashMap<TiledMapLayer, LayerOptions> layerCache;

    public MapLegendAdapter(MapLegendFragment fragment, Context context, MapView3 mapView, LayoutInflater inflater, ArrayList<LegendGroup> groups) {
        super();

        this.fragment = fragment;
        this.context = context;
        this.mapView = mapView;
        this.inflater = inflater;
        this.groups = groups;

        Resources resources = context.getResources();
        resources.getClass();

        this.resources = resources;
        this.opacityPercent = 100;
        this.layerCache = new HashMap<>();
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        LegendGroup group = groups.get(groupPosition);
        Object obj = group.children.get(childPosition);
        obj.getClass();
        return (LegendChildItem) obj;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        LegendGroup group = groups.get(groupPosition);
        Object obj = group.children.get(childPosition);
        obj.getClass();
        LegendChildItem item = (LegendChildItem) obj;

        LegendContent content = item.content;
        if (content instanceof NexradTimeLabel) {
            return 1;
        } else if (content instanceof LegendWebViewFactory) {
            return 2;
        } else if (item.kind == LayerKind.ITEM) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public final int getChildTypeCount() {
        // Declares five view types to the list's recycler, enough to cover every value
        // getChildType returns.
        return 5;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Fails fast on a null parent before anything is inflated into it.
        parent.getClass();

        ImageDialogHolder imageHolder;
        LegendItemViewHolder itemHolder;
        TextHolder textHolder;
        LayoutInflater layoutInflater = this.inflater;
        MapLegendFragment fragment = this.fragment;

        LegendGroup group = groups.get(groupPosition);
        Object obj = group.children.get(childPosition);
        obj.getClass();
        LegendChildItem item = (LegendChildItem) obj;

        LegendContent content = item.content;
        if (content instanceof NexradTimeLabel) {
            // A new row is inflated once, its views are looked up once and kept in a holder set as
            // the view's tag; recycled rows only read the holder back.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.map_legend_maplegend, parent, false);
                imageHolder = new ImageDialogHolder();
                View viewById = convertView.findViewById(R.id.tv_title);
                viewById.getClass();
                imageHolder.tvTitle = (TextView) viewById;

                View viewById2 = convertView.findViewById(R.id.tv_legend_desc);
                viewById2.getClass();
                imageHolder.tvDesc = (TextView) viewById2;

                View viewById3 = convertView.findViewById(R.id.iv_legend);
                viewById3.getClass();
                HTTPLoadingImageView iv = (HTTPLoadingImageView) viewById3;
                imageHolder.ivLegend = iv;
                // Taps on the legend image go to a TypedClickListener built with this row's holder
                // and the fragment.
                iv.setOnClickListener(new TypedClickListener(imageHolder, fragment, (byte) 11));

                View viewById4 = convertView.findViewById(R.id.tv_copyright);
                viewById4.getClass();
                imageHolder.tvCopyright = (TextView) viewById4;

                // These three views may be absent from the layout; bindOpacityControls checks each
                // one for null before use.
                imageHolder.container = convertView.findViewById(R.id.container_opacity);
                imageHolder.seekbar = (WideSeekbar) convertView.findViewById(R.id.sb_opacity);
                imageHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_visible);

                convertView.setTag(imageHolder);
            } else {
                Object tag = convertView.getTag();
                tag.getClass();
                imageHolder = (ImageDialogHolder) tag;
            }

            LegendContent c = item.content;
            if (c != null) {
                String title = ((NexradTimeLabel) c).getLabel(context);
                TextView tvTitle = imageHolder.tvTitle;
                if (tvTitle != null) {
                    AddMapAssistantActivity.setTextOrHide(tvTitle, title);
                    TextView tvDesc = imageHolder.tvDesc;
                    if (tvDesc != null) {
                        AddMapAssistantActivity.setTextOrHide(tvDesc, item.text);
                        TextView tvCopyright = imageHolder.tvCopyright;
                        if (tvCopyright != null) {
                            AddMapAssistantActivity.setTextOrHide(tvCopyright, "©2001-2020, Iowa State University");
                            bindOpacityControls(item, imageHolder);
                            return convertView;
                        } else {
                            // Kotlin-style lateinit check that throws
                            // UninitializedPropertyAccessException naming the missing holder
                            // field; the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("tvCopyright");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvDesc");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
            }

            return convertView;
        } else if (content instanceof LegendWebViewFactory) {
            Context c = fragment.requireContext();
            c.getClass();
            LegendContent webContent = item.content;
            webContent.getClass();
            LegendWebViewFactory factory = (LegendWebViewFactory) webContent;
            OpacityViewHolder opacityHolder;

            if (convertView == null) {
                // The factory builds the whole row. Its opacity views go into the holder only when
                // all three exist; otherwise the holder stays empty and bindOpacityControls skips
                // those controls.
                convertView = factory.createView(c, layoutInflater, parent);
                View containerOpacity = convertView.findViewById(R.id.container_opacity);
                WideSeekbar sbOpacity = (WideSeekbar) convertView.findViewById(R.id.sb_opacity);
                CheckBox cbVisible = (CheckBox) convertView.findViewById(R.id.cb_visible);

                boolean ok = containerOpacity != null && sbOpacity != null && cbVisible != null;
                opacityHolder = new OpacityViewHolderImpl();

                if (ok) {
                    opacityHolder.container = containerOpacity;
                    opacityHolder.seekbar = sbOpacity;
                    opacityHolder.checkBox = cbVisible;
                }

                convertView.setTag(opacityHolder);
            } else {
                Object tag = convertView.getTag();
                tag.getClass();
                opacityHolder = (OpacityViewHolderImpl) tag;
            }

            bindOpacityControls(item, opacityHolder);

            // Refreshed on every bind, so a recycled row picks up the fragment's current activity,
            // which is null while the fragment is detached.
            factory.activity = fragment.getActivity();
            return convertView;
        } else if (item.kind == LayerKind.ITEM) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.map_legend_item, parent, false);
                itemHolder = new LegendItemViewHolder();
                convertView.getClass();
                View mltvLegend = convertView.findViewById(R.id.mltv);
                mltvLegend.getClass();
                itemHolder.legendView = (MapLegendView) mltvLegend;
                // The legend swatch's line width is set once, when the row is inflated.
                itemHolder.getLegendView().setLineWidth(this.resources.getDimension(R.dimen.dip3));

                View tvName = convertView.findViewById(R.id.tv_name);
                tvName.getClass();
                itemHolder.text1 = (CheckedTextView) tvName;

                convertView.setTag(itemHolder);
            } else {
                Object tag = convertView.getTag();
                tag.getClass();
                itemHolder = (LegendItemViewHolder) tag;
            }

            String text = item.text;
            CharSequence info = text;
            if (text != null) {
                TextView v = itemHolder.text1;
                if (v != null) {
                    if (item.html) {
                        // Plain text is shown as-is unless the item is marked as html.
                        info = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
                        info.getClass();
                    }
                    v.setText(info);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("text1");
                    throw null;
                }
            }

            FolderItem folder = item.item;
            FolderItem fi = folder;
            // Waypoints are drawn as an icon chosen by their sequence; tracks and routes are drawn
            // as a line in the item's color.
            if (folder instanceof Waypoint) {
                itemHolder.getLegendView().setType$mapapp(LegendLineType.ICON);
                MapLegendView view = itemHolder.getLegendView();
                fi = item.item;
                fi.getClass();
                view.setMapIconType(((Waypoint) fi).sequence);
            } else if (fi instanceof TrackInfo) {
                itemHolder.getLegendView().setType$mapapp(LegendLineType.LINE);
                itemHolder.getLegendView().setLineColor(item.color);
            } else if (fi instanceof RouteItem) {
                itemHolder.getLegendView().setType$mapapp(LegendLineType.LINE);
                itemHolder.getLegendView().setLineColor(item.color);
            }

            return convertView;
        } else {
            // A recycled view is reused only when its tag is null or a TextHolder; a tag of any
            // other holder type makes this inflate a fresh text row.
            if (convertView != null && (convertView.getTag() == null || convertView.getTag() instanceof TextHolder)) {
                Object tag = convertView.getTag();
                tag.getClass();
                textHolder = (TextHolder) tag;
            } else {
                convertView = layoutInflater.inflate(R.layout.map_legend_maplegend_txt, parent, false);
                textHolder = new TextHolder();

                View tvAnno = convertView.findViewById(R.id.tv_anno);
                tvAnno.getClass();
                textHolder.tvTxt = (TextView) tvAnno;

                textHolder.container = convertView.findViewById(R.id.container_opacity);
                textHolder.seekbar = (WideSeekbar) convertView.findViewById(R.id.sb_opacity);
                textHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_visible);
                convertView.setTag(textHolder);
            }

            String text = item.text;
            if (text != null) {
                TextView tvTxt = textHolder.tvTxt;
                if (tvTxt != null) {
                    // This text is always parsed as HTML, and a blank result hides the view rather
                    // than showing an empty line.
                    Spanned spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
                    spanned.getClass();
                    if (StringUtils.isBlank(spanned)) {
                        tvTxt.setVisibility(View.GONE);
                    } else {
                        tvTxt.setText(spanned);
                        tvTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTxt");
                    throw null;
                }
            }

            bindOpacityControls(item, (OpacityViewHolder) textHolder);

            return convertView;
        }
    }

    /**
     * Binds a row's opacity slider and checkbox to the stored options of the item's tiled layer.
     * Nothing is touched when the item has no layer, when its timestamp equals that of the map's
     * current tiled layer, or when no options record is found.
     */
    public final void bindOpacityControls(LegendChildItem item, OpacityViewHolder holder) {
        TiledMapLayer ts = item.layer;
        if (ts != null) {
            TiledMapLayer current = this.mapView.getTiledMapLayer();
            // Layers are matched by timestamp, not by object identity.
            if (current == null || current.timestamp != ts.timestamp) {
                // The controls are bound on every call, since the row may have been recycled from
                // another layer.
                {

                    LayerOptions opts;

                    if (layerCache.containsKey(ts)) {
                        opts = layerCache.get(ts);
                    } else {
                        // On a cache miss the record is fetched through the fragment's
                        // LayerManager, which is used here as a LayerDao.
                        LayerManager mgr = (LayerManager) fragment.kindThreeProvider.getValue();

                        LayerId.CREATOR.getClass();

                        long id = ts.timestamp;
                        UUID uuid = null;

                        if (ts.getUrl() != null) {
                            // getUrl must hold a UUID string; any other non-null text makes
                            // UUID.fromString throw IllegalArgumentException.
                            uuid = UUID.fromString(ts.getUrl());
                        }
                        LayerDao layerStore = (LayerDao) mgr;
                        ArrayList<LayerOptions> records;
                        // look up by id first, then fall back to the uuid
                        if (id != -1L && !(records = layerStore.queryLayerRecords("_id=?", new String[]{String.valueOf(id)}, "_id ASC")).isEmpty()) {
                            // When several rows match, the lowest _id wins. An id of -1 or an
                            // empty id result falls through to the uuid query, which picks its row
                            // the same way.
                            opts = (LayerOptions) CollectionUtils.first(records);
                        } else {
                            String uuidString = null;
                            if (uuid != null) {
                                uuidString = uuid.toString();
                            }

                            if (uuidString != null) {
                                records = layerStore.queryLayerRecords("uuid=?", new String[]{uuidString}, "_id ASC");
                                if (!records.isEmpty()) {
                                    opts = (LayerOptions) CollectionUtils.first(records);
                                } else {
                                    opts = null;
                                }
                            } else {
                                opts = null;
                            }
                        }

                        // Only successful lookups are cached.
                        if (opts != null) {
                            layerCache.put(ts, opts);
                        }

                    }

                    if (opts != null) {
                        // Base layers get no opacity controls, so their container is hidden.
                        if (opts.layerType != LayerType.BaseLayer) {

                            float opacity = opts.opacity;
                            WideSeekbar sb = holder.seekbar;
                            if (sb != null) {
                                // A fresh PercentSliderValue on every bind replaces whatever a
                                // recycled row's slider held and carries the stored opacity.
                                PercentSliderValue sliderValue = new PercentSliderValue();
                                sb.setValueMapper(sliderValue);
                                sliderValue.value = opacity;

                                View container = holder.container;
                                if (container != null) {
                                    container.setVisibility(View.VISIBLE);
                                }

                                Context activity = fragment.getActivity();
                                if (activity != null) {
                                    Context ctx = activity.getApplicationContext();
                                    if (ctx != null) {
                                        // The slider listener is attached only while the fragment
                                        // has an activity; it receives the options, the layer,
                                        // this adapter, the fragment and the application context.
                                        sliderValue.listener = new BundleBuilder(opts, ts, this, fragment, ctx, (byte) 12);
                                    }
                                }
                            }

                            CheckBox visible = holder.checkBox;
                            if (visible != null) {
                                // The old listener is cleared first, so setChecked on a recycled
                                // row cannot fire a handler bound to another layer. The checkbox
                                // shows checked when opacity is above zero (0.0F unchecks it), and
                                // a new handler for this layer is added afterwards.
                                visible.setOnCheckedChangeListener(null);
                                visible.setChecked(opacity > 0.0F);
                            }

                            visible = holder.checkBox;
                            if (visible != null) {
                                visible.setOnCheckedChangeListener(new CheckedChangeHandler(holder, this, ts, (byte) 0));
                            }
                        } else {
                            View container = holder.container;
                            if (container != null) {
                                container.setVisibility(View.GONE);
                            }

                        }
                    }

                }

            }
        }
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        LegendGroup group = groups.get(groupPosition);
        return group.children.size();
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        Object obj = groups.get(groupPosition);
        obj.getClass();
        return (LegendGroup) obj;
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        parent.getClass();
        LegendGroupViewHolder holder;
        LayoutInflater inflater = this.inflater;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.map_legend_group, parent, false);
            holder = new LegendGroupViewHolder();

            View viewById = convertView.findViewById(R.id.textview);
            viewById.getClass();
            holder.tvGroupTitle = (TextView) viewById;

            View viewById2 = convertView.findViewById(R.id.tv_group_desc);
            viewById2.getClass();
            holder.tvGroupDesc = (TextView) viewById2;

            convertView.setTag(holder);
        } else {
            Object tag = convertView.getTag();
            tag.getClass();
            holder = (LegendGroupViewHolder) tag;
        }

        Object group = groups.get(groupPosition);
        group.getClass();
        LegendGroup legendGroup = (LegendGroup) group;
        TextView tvGroupTitle = holder.tvGroupTitle;
        if (tvGroupTitle != null) {
            // Group rows show only their title; the description view is always hidden.
            tvGroupTitle.setText(legendGroup.title);
            View tvGroupDesc = holder.tvGroupDesc;
            if (tvGroupDesc != null) {
                tvGroupDesc.setVisibility(View.GONE);
                return convertView;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvGroupDesc");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvGroupTitle");
            throw null;
        }
    }
}
