/*
 * Composable lambda whose stored kind byte selects one of three bodies. Kind 0 draws a row for a
 * cached map showing a check mark, a loaded thumbnail or a placeholder icon, and starts a
 * background thumbnail job when none is cached. Kind 1 draws a message row with a remembered tap
 * callback. Any other kind lays out a tagged box and composes the content passed to it. Each body
 * first asks the composer whether it may skip; otherwise it emits layout nodes by starting a
 * reusable node, creating or reusing it, setting measure policy, locals, key hash and modifier,
 * and then closing in reverse order the groups it opened.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.northamerica.free.R;

import java.util.HashSet;

public final class ComposeMapThumbnailLambda implements Function2 {
    public final byte $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    /**
     * The four captured values and the kind byte are fixed here. What each value means depends on
     * the kind, as the casts at the top of each case show.
     */
    public ComposeMapThumbnailLambda(Object arg0, Object arg1, Object arg2, Object arg3, byte b) {
        this.$r8$classId = b;
        this.f$0 = arg0;
        this.f$1 = arg1;
        this.f$2 = arg2;
        this.f$3 = arg3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared constants are read once up front. Every case then casts obj to the Composer and
        // obj2 to the change flags.
        byte classId = this.$r8$classId;
        // This is the marker that rememberedValue returns for a slot never written, tested by the
        // remember blocks in kinds 0 and 1.
        EmptyMarker empty = ComposerEmpty.EMPTY;
        // This factory is passed to createNode whenever the composer is inserting new nodes rather
        // than reusing existing ones.
        NodeConstructor nodeConstructor = LayoutNodeFactory.CONSTRUCTOR;
        ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object arg3 = this.f$3;
        Object arg2 = this.f$2;
        Object arg1 = this.f$1;
        Object arg0 = this.f$0;
        switch (classId) {
            // Kind 0 expects f$0 to be the cached maps activity, f$1 the tile entry, f$2 a Context
            // and f$3 the scope used to decorate the check icon.
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int flags = ((Number) obj2).intValue();
                    RowArrangement thumbnailArrangement = LayoutKit.thumbnailArrangement;
                    VerticalAlignment thumbnailVertical = Alignments.thumbnailVertical;
                    // When the flags allow skipping, control goes to skipToGroupEnd and the
                    // previous row stays as it was.
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        SpacedRowArrangement rowArrangement = LayoutKit.rowArrangement;
                        JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) arg0;
                        MapTileEntry entry = (MapTileEntry) arg1;
                        CachedMapInfo mapInfo = entry.mapInfo;
                        Context context = (Context) arg2;
                        TextStyleKey scope = (TextStyleKey) arg3;
                        // The outer row's measure policy, composition locals, key hash and
                        // materialized modifier are all computed before startReusableNode, so the
                        // setters can apply them right after the node is created or reused.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignments.rowVertical, composer, 6);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        UiModifier rowModifier = CoreUtils.materializeModifier(composer, emptyModifier);
                        composer.startReusableNode();
                        // inserting is true the first time this node is composed, so a new node is
                        // built. On later passes the existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        ComposeNodeHelper.set(setMeasurePolicy, composer, rowPolicy);
                        NodeSetter setCompositionLocalMap = NodeSetters.setCompositionLocalMap;
                        ComposeNodeHelper.set(setCompositionLocalMap, composer, localMap);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                        ComposeNodeHelper.set(setCompositeKeyHash, composer, boxedKeyHash);
                        ComposeNodeHelper.syncKeyHash(composer);
                        NodeSetter setModifier = NodeSetters.setModifier;
                        ComposeNodeHelper.set(setModifier, composer, rowModifier);
                        // The check mark appears only when selection mode is on and the selected
                        // id equals this map's id. A null selected id, or a different one, falls
                        // through to the thumbnail path.
                        boolean selectionMode = (Boolean) activity.getViewModel().selectionMode.getValue();
                        // The label lets the check-mark branch break out after closing its own
                        // group and node. That skips the whole thumbnail group but still reaches
                        // the row's closing end(true) below.
                        thumbnail: {
                            if (selectionMode) {
                                Long selectedId = (Long) activity.getViewModel().selectedId.getValue();
                                long id = mapInfo.id;
                                if (selectedId != null && selectedId.longValue() == id) {
                                    // the selected entry shows a check mark instead of its thumbnail
                                    composer.startReplaceableGroup(1349258776);
                                    // The check box, the thumbnail image and the placeholder box
                                    // all use the same 42 padding on the empty modifier. The row
                                    // therefore keeps the same footprint whichever one shows.
                                    UiModifier sizeModifier = ModifierFactory.paddingAll(emptyModifier, 42.0F);
                                    RowMeasurePolicy boxPolicy = RowKt.rowMeasurePolicy(thumbnailArrangement, thumbnailVertical, composer, 48);
                                    int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                                    PersistentCompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
                                    UiModifier boxModifier = CoreUtils.materializeModifier(composer, sizeModifier);
                                    composer.startReusableNode();
                                    if (composer.inserting) {
                                        composer.createNode(nodeConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    ComposeNodeHelper.set(setMeasurePolicy, composer, boxPolicy);
                                    ComposeNodeHelper.set(setCompositionLocalMap, composer, boxLocalMap);
                                    KeyHashHelper.setIfChanged(boxKeyHash, composer, setCompositeKeyHash, composer);
                                    ComposeNodeHelper.set(setModifier, composer, boxModifier);
                                    ResourcePainter checkIcon = ClampUtils.painterResource(R.drawable.ic_check_selectable_24dp, 0, composer);
                                    LocalKey colorSchemeKey = ColorSchemeKt.LocalColorScheme;
                                    // The check icon is tinted with the scheme's contentColor and
                                    // sits on a fill of its containerColor. Both are read from the
                                    // LocalColorScheme composition local.
                                    long iconColor = ((ColorScheme) composer.consume(colorSchemeKey)).contentColor;
                                    IconViews.icon(checkIcon, "Selected", TextStyleKey.decorate(scope, Decoder.padding(Decoder.fillColor(emptyModifier, ((ColorScheme) composer.consume(colorSchemeKey)).containerColor, DimensionFactory.DEFAULT), 3.0F)),
                                            iconColor, composer, 56, 0);
                                    // These two end calls close, in reverse order of their starts,
                                    // the reusable box node and then the replaceable group opened
                                    // for the check mark.
                                    composer.end(true);
                                    composer.end(false);
                                    break thumbnail;
                                }
                            }
                            // bitmap becomes non-null only when skipThumbnails is off and the
                            // thumbnail cache already holds this map's id. Every other path leaves
                            // it null and may queue a background load instead.
                            composer.startReplaceableGroup(1349894617);
                            CachedMapsViewModel viewModel = activity.getViewModel();
                            LayerManagerBase layerManager = viewModel.layerManager;
                            ThumbnailLoader loader = viewModel.thumbnailLoader;
                            ThumbnailCache thumbnails = viewModel.thumbnails;
                            LayerInfo layerInfo = entry.layerInfo;
                            boolean skipThumbnails = viewModel.skipThumbnails;
                            Bitmap bitmap;
                            if (!skipThumbnails) {
                                // A cached bitmap is used first. Ids in unavailableIds get neither
                                // a cached bitmap nor a new request, so they keep the placeholder.
                                if (thumbnails.containsKey(mapInfo.id)) {
                                    bitmap = (Bitmap) thumbnails.get(mapInfo.id);
                                } else if (!viewModel.unavailableIds.contains(mapInfo.id)) {
                                    String type = mapInfo.type;
                                    if (type != null) {
                                        // switch on the map type: "bbox", "route" or "track"
                                        int typeHash = type.hashCode();
                                        if (typeHash != 3017257) {
                                            if (typeHash != 108704329 ? typeHash == 110621003 && type.equals("track")
                                                    : type.equals("route")) {
                                                LayerKey layerKey = LayerKeyCreator.fromLayer(layerInfo);
                                                // A track or route job is queued only if the layer
                                                // manager gives a tile source for the entry's layer.
                                                // The source itself is not handed to the task.
                                                if (((LayerManager) layerManager).getTileSource(context, layerKey, null) != null) {
                                                    int thumbnailSize = viewModel.thumbnailSize;
                                                    ThumbnailCallback callback = new ThumbnailCallback(viewModel, (byte) 1);
                                                    HashSet pendingIds = (HashSet) loader.pendingIds;
                                                    String mapType = mapInfo.type;
                                                    // pendingIds guards the launch: the id is added
                                                    // before the coroutine starts. Later recompositions
                                                    // then see it pending and do not queue a second job
                                                    // while it remains in the set.
                                                    if ((CoreUtils.areEqual(mapType, "track") || CoreUtils.areEqual(mapType, "route")) && !pendingIds.contains(mapInfo.id)) {
                                                        pendingIds.add(mapInfo.id);
                                                        CoroutineLauncher.launch((TaskScope) loader.scope, null, null,
                                                                new TrackThumbnailTask(loader, mapInfo, callback, context, thumbnailSize, mapType, null), 3);
                                                    }
                                                }
                                                // bitmap stays null on this pass even after a
                                                // launch. The result goes to the ThumbnailCallback
                                                // built with the view model, not to this call.
                                                bitmap = null;
                                            } else {
                                                bitmap = null;
                                            }
                                        } else {
                                            if (type.equals("bbox")) {
                                                // A bbox map needs both its bounding box and a tile
                                                // source. If either is missing, no job starts and
                                                // the placeholder remains.
                                                BoundingBox bbox = mapInfo.bbox;
                                                if (bbox != null) {
                                                    GeoBox box = BoundingBox.toGeoBox(bbox);
                                                    LayerKey layerKey = LayerKeyCreator.fromLayer(layerInfo);
                                                    TileSource tileSource = ((LayerManager) layerManager).getTileSource(context, layerKey, null);
                                                    if (tileSource != null) {
                                                        int zoom = mapInfo.zoom;
                                                        long id = mapInfo.id;
                                                        int thumbnailSize = viewModel.thumbnailSize;
                                                        ThumbnailCallback callback = new ThumbnailCallback(viewModel, (byte) 0);
                                                        HashSet pendingIds = (HashSet) loader.pendingIds;
                                                        // This check uses the same pendingIds guard as the
                                                        // track path, keyed by the map id, so each id has at
                                                        // most one queued bbox job while it stays in the
                                                        // set.
                                                        if (!pendingIds.contains(id)) {
                                                            pendingIds.add(id);
                                                            CoroutineLauncher.launch((TaskScope) loader.scope, null, null,
                                                                    new BboxThumbnailTask(loader, id, callback, context, thumbnailSize, tileSource, box, zoom, null), 3);
                                                        }
                                                    }
                                                }
                                            }
                                            bitmap = null;
                                        }
                                    } else {
                                        bitmap = null;
                                    }
                                } else {
                                    bitmap = null;
                                }
                            } else {
                                bitmap = null;
                            }
                            // A cached bitmap is wrapped first in a BitmapImage and then in a
                            // painter. Each is remembered and rebuilt only when its input changed,
                            // so recompositions with the same bitmap reuse both objects.
                            if (bitmap != null) {
                                composer.startReplaceableGroup(1350054360);
                                boolean bitmapChanged = composer.changed(bitmap);
                                Object image = composer.rememberedValue();
                                if (bitmapChanged || image == empty) {
                                    image = new BitmapImage(bitmap);
                                    composer.updateRememberedValue(image);
                                }
                                BitmapImage bitmapImage = (BitmapImage) image;
                                // The content description joins a fixed prefix with the map name;
                                // a map named "Lake Trail" gives "Map Thumbnail for Lake Trail".
                                String description = StringUtils.concat("Map Thumbnail for ", mapInfo.name);
                                UiModifier sizeModifier = ModifierFactory.paddingAll(emptyModifier, 42.0F);
                                ImageAlignment imageAlignment = Alignments.thumbnailAlignment;
                                boolean imageChanged = composer.changed(bitmapImage);
                                Object painter = composer.rememberedValue();
                                if (imageChanged || painter == empty) {
                                    painter = BitmapPainters.create(bitmapImage);
                                    composer.updateRememberedValue(painter);
                                }
                                LayoutKit.image((ImagePainter) painter, description, sizeModifier, imageAlignment, ScaleModes.DEFAULT, 1.0F, composer, 24968, 0);
                                composer.end(false);
                            } else {
                                // no thumbnail yet: show a placeholder icon
                                composer.startReplaceableGroup(1350577268);
                                // The placeholder box repeats the check-mark box layout. It shows
                                // the download icon with no tint or extra modifier, labeled with
                                // the map string resource.
                                UiModifier sizeModifier = ModifierFactory.paddingAll(emptyModifier, 42.0F);
                                RowMeasurePolicy boxPolicy = RowKt.rowMeasurePolicy(thumbnailArrangement, thumbnailVertical, composer, 48);
                                int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                                PersistentCompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
                                UiModifier boxModifier = CoreUtils.materializeModifier(composer, sizeModifier);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(nodeConstructor);
                                } else {
                                    composer.useNode();
                                }
                                ComposeNodeHelper.set(setMeasurePolicy, composer, boxPolicy);
                                ComposeNodeHelper.set(setCompositionLocalMap, composer, boxLocalMap);
                                KeyHashHelper.setIfChanged(boxKeyHash, composer, setCompositeKeyHash, composer);
                                ComposeNodeHelper.set(setModifier, composer, boxModifier);
                                IconViews.icon(ClampUtils.painterResource(R.drawable.ic_map_download, 0, composer), StringResources.get(R.string.map, composer), null, 0L, composer,
                                        8, 12);
                                composer.end(true);
                                composer.end(false);
                            }
                            // This closes the thumbnail group opened at the start of this path.
                            // The check-mark path never reaches this line, because its break jumps
                            // past it after closing its own group.
                            composer.end(false);
                        }
                        // This closes the outer row node started before the selection check. The
                        // check-mark and thumbnail paths both end here.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Kind 1 expects f$0 to be the message list activity, f$1 the item, f$2 a UI scope and
            // f$3 the message source, and it builds a remembered tap callback from all four.
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int flags = ((Number) obj2).intValue();
                    MessageSource source = (MessageSource) arg3;
                    UiScope scope = (UiScope) arg2;
                    MessageItem item = (MessageItem) arg1;
                    MessageListActivity activity = (MessageListActivity) arg0;
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        // The single | keeps every change check running, so each one records its
                        // slot on every pass.
                        boolean changed = composer.changedInstance(scope) | composer.changed(source) | composer.changedInstance(item) | composer.changedInstance(activity);
                        Object callback = composer.rememberedValue();
                        // A new MessageCallback is made only on first composition or when one of
                        // the four inputs changed. Otherwise the stored one is reused.
                        if (changed || callback == empty) {
                            callback = new MessageCallback(scope, source, item, activity);
                            composer.updateRememberedValue(callback);
                        }
                        MessageAction action = (MessageAction) callback;
                        activity.renderMessageItem(item, action, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // The default kind builds a box container. f$0 is a state holder read through a
            // property reference, f$1 a state lambda passed to Checks.check, f$2 a scale mode and
            // f$3 the content composed inside.
            default:
                {
                    Composer composer = (Composer) obj;
                    int flags = ((Number) obj2).intValue();
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        UiModifier taggedModifier = ModifierTags.tag(emptyModifier, "Container");
                        // The property reference targets the holder's value getter, and the
                        // modifier lambda receives it along with the scale mode and row alignment.
                        PropertyRef valueRef = new PropertyRef((StateHolder) arg0, StateHolder.class, "value", "getValue()Ljava/lang/Object;", 0);
                        Checks.check((StateLambda) arg1);
                        VerticalAlignment rowVertical = Alignments.rowVertical;
                        ScaleMode scaleMode = (ScaleMode) arg2;
                        UiModifier containerModifier = ModifierBuilders.modifyWith(taggedModifier, new ModifierLambda(valueRef, scaleMode, rowVertical, (byte) 23));
                        ComposableContent content = (ComposableContent) arg3;
                        BoxPolicy boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.boxAlignment, true);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        UiModifier boxModifier = CoreUtils.materializeModifier(composer, containerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
                        ComposeNodeHelper.set(NodeSetters.setCompositionLocalMap, composer, localMap);
                        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                        // The key hash is stored only on insertion or when the remembered value
                        // differs from the current hash. An unchanged hash therefore causes no
                        // write on recomposition.
                        if (composer.inserting || !CoreUtils.areEqual(composer.rememberedValue(), keyHash)) {
                            PaintFactory.storeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        ComposeNodeHelper.set(NodeSetters.setModifier, composer, boxModifier);
                        // The captured content is composed as this box's children once the node's
                        // policy, locals, key hash and modifier are set.
                        PaintFactory.renderContent(0, content, composer, true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
