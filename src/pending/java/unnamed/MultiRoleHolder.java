/*
 * Bundles many unrelated roles in one class: the byte kind picks the role and payload holds the
 * object that role works on, and each method casts payload to its own type. Constructors set both
 * by allocating a container for kinds 7, 13 and 22 (a GeoDistance for other kinds), by wrapping a
 * given object, or by building the shared kind-0 preferences holder that getInstance and
 * clearVendorGpid guard with the class monitor. Methods from shared interfaces, such as
 * updateElevationView, onInputChanged, showPlaceholder and toString, switch on kind.
 * createCacheKey builds the key and extras that getCachedBitmap later checks against a request.
 * runAndWatch is the one method here that replaces payload, promoting a single-channel manager
 * before it watches.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.MapAppStartActivity2;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.mapapp.ui.NumberEditView;
import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Holder whose behaviour depends on {@code kind}; {@code payload} carries the object it works on.
 */
public final class MultiRoleHolder implements Provider, Transformer, ElevationListener, Listener, Sink, ValueProducer, Receiver, ResultCallback, Observer, Handler2, Source, Producer, Reader {

    /**
     * Shared kind-0 holder; getInstance reads and sets it while holding the class monitor.
     */
    public static MultiRoleHolder instance;
    /**
     * Chooses the role this holder plays. It is fixed at construction and tested by the methods
     * that switch on it.
     */
    public final byte kind;
    /**
     * Object the current role works on. Each role's methods cast it to their own type, so calling
     * a method of another role fails with ClassCastException.
     */
    public Object payload;

    /**
     * Allocates a fresh payload for the container roles. Kind 7 gets a depth-ordered node set,
     * kind 13 a list with room for 20 elements, which findValueIgnoreCase reads as key/value
     * pairs, and kind 22 the stack used by insertByteString. Every other kind gets the GeoDistance
     * metric that squaredDistance uses.
     */
    public MultiRoleHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 7 -> payload = new DepthSortedSet(NodeOrdering.BY_DEPTH);
            case 13 -> payload = new ArrayList<>(20);
            case 22 -> payload = new Stack<>();
            default -> payload = new GeoDistance();
        }
    }

    /**
     * Creates the kind-0 holder on first use while holding the class monitor. Only the first
     * caller's context is used; contexts passed later are ignored.
     */
    public static final MultiRoleHolder getInstance(Context ctx) {
        synchronized (MultiRoleHolder.class) {
            MultiRoleHolder localInst = instance;
            if (localInst == null) {
                localInst = new MultiRoleHolder(ctx);
                instance = localInst;
            }
            return localInst;
        }
    }

    /**
     * The load runs as a LoadTask on the IO executor only when both flags are true. Otherwise an
     * ad waterfall built from the query's kind loads a banner on the calling thread. glueCallback
     * is handed to whichever path runs.
     */
    public static void requestAd(Context ctx, AdQuery adQuery, ResultCallback2 glueCallback) {
        Flags2.initialize(ctx);
        if ((Boolean) FeatureFlags.ENABLED.get() && (Boolean) ConfigStore.instance.settings.get(Flags2.EXPERIMENT_FLAG)) {
            BackgroundExecutors.IO.execute(new LoadTask(ctx, adQuery, glueCallback));
        } else {
            MixedRoleHolder adWaterfall = new MixedRoleHolder(ctx, adQuery.kind, (byte) 0);
            adWaterfall.loadBannerAd(glueCallback);
        }
    }

    private void noop() {}

    /**
     * Leaves payload null until it is assigned through the public field.
     */
    public MultiRoleHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Wraps an existing object under the given kind, for example an activity for showErrorDialog
     * or a fragment for updateElevationView.
     */
    public MultiRoleHolder(Object customPayload, byte kind) {
        this.kind = kind;
        this.payload = customPayload;
    }

    /**
     * Builds the kind-0 preferences role: it reuses PrefsStore.instance, or creates a store and
     * publishes it there, then attaches AdapterHolder to the context. It takes no lock itself;
     * getInstance calls it while holding the class monitor.
     */
    public MultiRoleHolder(Context context) {
        PrefsStore store = PrefsStore.instance;
        if (store == null) {
            store = new PrefsStore(context);
            PrefsStore.instance = store;
        }
        this.payload = store;
        this.kind = 0;
        AdapterHolder.attach(context);
    }

    /**
     * Kind 17 is the image-loader role read by getCachedBitmap and createCacheKey. The settings
     * argument is not stored.
     */
    public MultiRoleHolder(SuspendHost loader, LoaderSettings settings) {
        this.kind = 17;
        this.payload = loader;
    }

    /**
     * Kind 19 keeps the profile that computeLength samples. The getClass call rejects a null
     * profile with a NullPointerException.
     */
    public MultiRoleHolder(ElevationProfile profile) {
        this.kind = 19;
        profile.getClass();
        this.payload = profile;
    }

    /**
     * Kind 28 stores the spring spec that get returns for every index.
     */
    public MultiRoleHolder(float damping, float stiffness) {
        this.kind = 28;
        this.payload = new SpringSpec(damping, stiffness);
    }

    /**
     * When a child exists at index, it is passed to the RecyclerView's q and its animation is
     * cleared. removeViewAt runs either way.
     */
    public final void removeChildAt(int index) {
        RecyclerView rv = (RecyclerView) payload;
        View child = rv.getChildAt(index);
        if (child != null) {
            rv.q(child);
            child.clearAnimation();
        }
        rv.removeViewAt(index);
    }

    /**
     * Takes a nested snapshot that uses the manager's read observer for channel, runs callback
     * with that snapshot current, and returns the callback's value.
     */
    public final Object runAndWatch(SubscriptionChannel channel, Callback callback) {
        // A null payload marks a disposed holder; ThrowHelpers reports it as an illegal state.
        if (payload == null) {
            ThrowHelpers.throwIllegalState("Called runAndWatch on a manager that has been disposed of");
        }

        ChannelManager channelManager = (ChannelManager) this.payload;
        // A single-channel manager already bound to a different channel is promoted. Its values
        // are copied into a SubscriptionBuilder, each tagged with the old channel, before the new
        // channel is watched.
        if (channelManager instanceof SingleChannelManager) {
            SingleChannelManager singleManager = (SingleChannelManager) channelManager;
            SubscriptionChannel current = singleManager.channel;
            if (current != null && !current.equals(channel)) {
                SubscriptionBuilder bldr = new SubscriptionBuilder();
                SubscriptionChannel existing = singleManager.channel;
                if (existing == null) {
                    ThrowHelpers.throwIllegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                HashTableStorageAlt storage = singleManager.storage;
                // Without storage the manager holds a single value. Otherwise every occupied slot
                // of the hash storage is copied.
                if (storage == null) {
                    Object validatedVal = singleManager.value;
                    validatedVal.getClass();
                    bldr.items.add(new TaggedValue2(validatedVal, existing));
                } else {
                    Object[] valuesArray = storage.values;
                    long[] metaArray = storage.metadata;
                    // Each metadata long covers a group of eight slots, and the last group scanned
                    // has index length - 2. With a metadata length of 4, groups 0, 1 and 2 are
                    // visited.
                    int maxGroup = metaArray.length - 2;
                    if (maxGroup >= 0) {
                        int currentGroup = 0;
                        // Scan the hash table's control bytes for occupied slots
                        while (true) {
                            long meta = metaArray[currentGroup];
                            // A group that fails this mask test is skipped without looking at its
                            // slots.
                            if ((~meta << 7 & meta & -9187201950435737472L) != -9187201950435737472L) {
                                // This gives 8 for every group before maxGroup and 7 for maxGroup
                                // itself. With currentGroup 2 and maxGroup 2 the difference is 0,
                                // ~0 is -1, and -1 >>> 31 is 1.
                                int activeSlots = 8 - ((~(currentGroup - maxGroup)) >>> 31);

                                for (int slot = 0; slot < activeSlots; ++slot) {
                                    // A slot counts as occupied when the lowest byte left after
                                    // the shifts is below 128. Its value sits at group * 8 + slot,
                                    // so group 1, slot 3 is index 11.
                                    if ((meta & 255L) < 128L) {
                                        int physicalIndex = (currentGroup << 3) + slot;
                                        Object taggedValue = valuesArray[physicalIndex];
                                        bldr.items.add(new TaggedValue2(taggedValue, existing));
                                    }
                                    meta >>= 8;
                                }

                                // A count of 7 means the last group was just scanned, so the loop
                                // ends.
                                if (activeSlots != 8) {
                                    break;
                                }
                            }

                            if (currentGroup == maxGroup) {
                                break;
                            }
                            ++currentGroup;
                        }
                    }
                }
                // The builder is finished and the old manager cleared before the builder becomes
                // payload, so later calls cast the builder as the manager.
                bldr.build();
                singleManager.clear();
                this.payload = bldr;
            }
        }

        // payload is read again because promotion may have replaced it.
        ChannelManager manager = (ChannelManager) this.payload;
        manager.getClass();
        ReadObserver observerFunc = manager.readObserverFor(channel);
        Scope2 controllerScope = SnapshotRegistry.currentSnapshot().takeNestedSnapshot(observerFunc);
        manager.beginWatching(channel);

        Object result;
        // The snapshot is current only while callback runs. The previous scope is restored even if
        // callback throws, and the snapshot is disposed after that.
        try {
            Scope2 readOnlyScope = controllerScope.makeCurrent();

            try {
                result = callback.invoke();
            } finally {
                Scope2.restoreCurrent(readOnlyScope);
            }
        } finally {
            controllerScope.dispose();
        }

        // endWatching is reached only when the callback returns normally.
        manager.endWatching();
        return result;
    }

    /**
     * Uses the same class monitor as getInstance, so removing both vendor GPID entries cannot
     * overlap with creating the shared holder.
     */
    public final void clearVendorGpid() {
        synchronized (MultiRoleHolder.class) {
            PrefsStore store = (PrefsStore) payload;
            store.remove("vendor_scoped_gpid_v2_id");
            ((PrefsStore) payload).remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    /**
     * Keeps the velocity's size but takes its sign from targetOffset. Velocity -300 with target 50
     * gives 300, and a target of 0 gives 0. The spring range runs from 0 to the target, and the
     * unmodified velocity is also passed to computeFling.
     */
    @Override
    public final Object fling(OpacityCurve curve, Float velocity, Float targetOffset, DecayConfig decayConfig, Continuation2 continuation) {
        float vel = velocity.floatValue();
        float tgt = targetOffset.floatValue();

        SpringParams range = MapUiUtils.createSpringRange(0.0F, tgt, 28);
        float absVelocity = Math.abs(vel);
        float directionalVelocity = Math.signum(tgt) * absVelocity;
        Object maybeResult = DatabaseUtils.computeFling(curve, directionalVelocity, vel, range, (Transformer2) this.payload, decayConfig, continuation);
        // A suspended call hands back the coroutine marker unchanged. Any other value must be a
        // FlingResult, or the cast fails.
        if (maybeResult == SuspendMarker.COROUTINE_SUSPENDED) {
            return maybeResult;
        } else {
            return (FlingResult) maybeResult;
        }
    }

    @Override
    public final Object apply() {
        return (Result4) payload;
    }

    /**
     * Only position is used: the coordinates and startValue are ignored, and the profile's
     * elevation at that position is returned.
     */
    @Override
    public final double computeLength(LatLon latLon, MapPoint mapPoint, MapPoint mapPoint2, double startValue, double position) {
        return ((ElevationProfile) payload).getElevationAt(position);
    }

    /**
     * The closing flag is ignored; the anchor is bound to the back controller either way.
     */
    @Override
    public final void setMenuState(AnchorInfo anchorInfo, boolean closing) {
        ((BackController) payload).bindAnchor(anchorInfo);
    }

    /**
     * Scales x and y and keeps z, so (2, 3, 5) scaled by 2 gives (4, 6, 5). getClass rejects a
     * null vector.
     */
    @Override
    public final Object scaleVector(Object vector, double scalar) {
        Vec3 vec = (Vec3) vector;
        vec.getClass();
        return new Vec3(vec.x * scalar, vec.y * scalar, vec.z);
    }

    @Override
    public final void refresh() {
        ((SelectableFolderListFragment) payload).restoreCheckedItems();
    }

    /**
     * An unattached node only triggers a warning; it is still added to the depth-ordered set.
     */
    public final void addNode(LayoutNode node) {
        if (!node.isAttached()) {
            Trace2.warn("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedSet) payload).add(node);
    }

    /**
     * Splits a header line at the colon StringUtils reports. The value keeps everything after the
     * colon, so if 'Accept: x' reports index 6, the name is 'Accept' and the value is ' x'.
     */
    public final void addHeader(String headerLine) {
        String headerText = headerLine;
        int delimiterIndex = StringUtils.indexOfChar(headerText, ':', 1, 4);
        if (delimiterIndex != -1) {
            ComposeNodeHelper.addEntry(this, headerText.substring(0, delimiterIndex), headerText.substring(delimiterIndex + 1));
            return;
        }

        // With no colon reported, a line starting with ':' gets an empty name and the text after
        // that colon. Any other line becomes the value under an empty name. charAt(0) needs a
        // non-empty line here.
        if (headerText.charAt(0) == ':') {
            ComposeNodeHelper.addEntry(this, "", headerText.substring(1));
            return;
        }
        ComposeNodeHelper.addEntry(this, "", headerText);
    }

    /**
     * Ignores index and returns the same kind-28 spring spec each time.
     */
    @Override
    public final SpringSpecBase get(int index) {
        return (SpringSpec) payload;
    }

    /**
     * Adds a chunk to the rope-balancing stack, merging small tops so the stack's sizes follow the
     * depthThresholds tiers. Every merge puts the popped, earlier piece on the left, so byte order
     * is kept.
     */
    public final void insertByteString(ByteChunk chunk) {
        if (chunk.isBalanced()) {
            int bsLength = chunk.size();
            int[] thresholds = ByteRope.depthThresholds;
            // A missed search becomes the index of the largest threshold not above the size. A
            // result of -4 means insertion point 3, so found becomes 2.
            int found = Arrays.binarySearch(thresholds, bsLength);
            if (found < 0) {
                found = -(found + 1) - 1;
            }

            int minThreshold = thresholds[found + 1];
            Stack balancedStack = (Stack) payload;
            // The chunk is pushed unmerged when the stack is empty or its top is at least the next
            // tier's threshold.
            if (balancedStack.isEmpty() || ((ByteChunk) balancedStack.peek()).size() >= minThreshold) {
                balancedStack.push(chunk);
            } else {
                int loBound = thresholds[found];
                ByteChunk pendingPop = (ByteChunk) balancedStack.pop();

                // Tops smaller than the chunk's own tier are folded into one rope. Each popped
                // piece goes on the left because it holds earlier bytes.
                while (!balancedStack.isEmpty() && ((ByteChunk) balancedStack.peek()).size() < loBound) {
                    ByteChunk backtrack = (ByteChunk) balancedStack.pop();
                    pendingPop = new ByteRope(backtrack, pendingPop);
                }

                ByteRope joinedRope = new ByteRope(pendingPop, chunk);

                // The merged rope keeps taking the top while that top is below the tier above the
                // rope's current length. The tier is recomputed each pass as the rope grows.
                while (!balancedStack.isEmpty()) {
                    int[] tierBounds = ByteRope.depthThresholds;
                    int tierIdx = Arrays.binarySearch(tierBounds, joinedRope.length);
                    if (tierIdx < 0) {
                        tierIdx = -(tierIdx + 1) - 1;
                    }

                    tierIdx += 1;
                    int maxThreshold = tierBounds[tierIdx];
                    if (((ByteChunk) balancedStack.peek()).size() >= maxThreshold) {
                        break;
                    }

                    ByteChunk cascadeNext = (ByteChunk) balancedStack.pop();
                    joinedRope = new ByteRope(cascadeNext, joinedRope);
                }

                balancedStack.push(joinedRope);
            }
        } else if (chunk instanceof ByteRope) {
            // An unbalanced rope is split, and its left side is inserted before its right to keep
            // byte order.
            ByteRope deepRope = (ByteRope) chunk;
            insertByteString(deepRope.left);
            insertByteString(deepRope.right);
        } else {
            // Any other chunk type is reported and not added. The builder capacity of name length
            // plus 49 fits the 49-character prefix and the class name.
            String typeName = String.valueOf(chunk.getClass());
            StringBuilder baseWarning = new StringBuilder(typeName.length() + 49);
            String formattedWarning = Helpers.concat(baseWarning, "Has a new type of ByteString been created? Found ", typeName);
            ErrorReporter.report(formattedWarning);
        }
    }

    /**
     * Subtracts x and y only; the result's z is set to 0 rather than taken from the inputs.
     */
    @Override
    public final Object subtractVectors(Object minuend, Object subtrahend) {
        Vec3 first = (Vec3) minuend;
        Vec3 second = (Vec3) subtrahend;
        first.getClass();
        second.getClass();
        return new Vec3(first.x - second.x, first.y - second.y, 0.0F);
    }

    /**
     * Writes to the payload Parcel; writeSize uses this method and writeFloat2.
     */
    public final void writeByte2(byte value) {
        ((Parcel) payload).writeByte(value);
    }

    /**
     * Does nothing once the activity is finishing. A status other than ERROR continues with
     * launchNextActivity. An error shows a dialog with the message, exit as the positive button
     * and continue-anyway as the negative one, tagged 'dialog' and carrying action 5.
     */
    @Override
    public final void showErrorDialog(ErrorInfo errorInfo) {
        ErrorInfo info = errorInfo;
        info.getClass();
        MapAppStartActivity2 activity = (MapAppStartActivity2) payload;

        if (!activity.isFinishing()) {
            boolean isErrorState = (LoadStatus) info.status == LoadStatus.ERROR;

            if (!isErrorState) {
                activity.launchNextActivity();
                return;
            }

            BaseActionDialogFragment dialogFragment = new BaseActionDialogFragment();
            Bundle params = new Bundle();

            params.putString("title", activity.getString(R.string.error_occurred));
            params.putString("msg", (String) info.message);
            params.putString("bt.pos.txt", activity.getString(R.string.exit));
            params.putString("bt.neg.txt", activity.getString(R.string.continue_anyway));
            params.putInt("action", 5);

            dialogFragment.setArguments(params);
            ViewAnimations.showDialogInternal(activity.getSupportFragmentManager(), dialogFragment, true, "dialog");
        }
    }

    /**
     * Kind 5 fills the edit overlay's text views from the profile. Every other kind treats payload
     * as a TrackDetailsFragment and switches its view flipper.
     */
    @Override
    public final void updateElevationView(ElevationProfile profile) {
        switch (kind) {
            case 5 -> {
                EditStartHandler profileOverlay = (EditStartHandler) payload;
                DistanceValue unitValue = profileOverlay.placeholderState;
                Context mapContext = profileOverlay.getContext();
                // Nothing is updated without a context. Each view is checked before use; a missing
                // one is reported by name through throwUninitialized, and the throw null ends the
                // method.
                if (mapContext != null) {
                    TextView xyScaleText = profileOverlay.elevXyScaleView;
                    if (xyScaleText == null) {
                        RuntimeChecks.throwUninitialized("tvElevViewXYScale");
                        throw null;
                    }

                    ElevationProfileView chartView = profileOverlay.elevationProfileView;
                    if (chartView == null) {
                        RuntimeChecks.throwUninitialized("elevView");
                        throw null;
                    }

                    xyScaleText.setText(chartView.getXyScaleString());
                    DecimalFormat decimalFormat = DistanceFormatter.DECIMAL_FORMAT;
                    // Ascent and descent are formatted in the overlay's placeholderState unit
                    // before the min and max views are checked.
                    DistanceValue ascent = DistanceFormatter.format(profile.totalAscent, unitValue);
                    String gainText = ascent.toDisplayString(mapContext, DistanceUnit.NORMAL);
                    DistanceValue descent = DistanceFormatter.format(profile.totalDescent, unitValue);
                    String lossText = descent.toDisplayString(mapContext, DistanceUnit.NORMAL);

                    TextView minText = profileOverlay.elevMinView;
                    if (minText == null) {
                        RuntimeChecks.throwUninitialized("tvElevMin");
                        throw null;
                    }
                    minText.setText(DistanceFormatter.format(profile.minElevation, unitValue).toDisplayString(mapContext, DistanceUnit.NORMAL));

                    TextView maxText = profileOverlay.elevMaxView;
                    if (maxText == null) {
                        RuntimeChecks.throwUninitialized("tvElevMax");
                        throw null;
                    }
                    maxText.setText(DistanceFormatter.format(profile.maxElevation, unitValue).toDisplayString(mapContext, DistanceUnit.NORMAL));

                    TextView gainTextView = profileOverlay.elevGainView;
                    if (gainTextView == null) {
                        RuntimeChecks.throwUninitialized("tvElevGain");
                        throw null;
                    }
                    gainTextView.setText(gainText);

                    TextView lossTextView = profileOverlay.elevLossView;
                    if (lossTextView == null) {
                        RuntimeChecks.throwUninitialized("tvElevLoss");
                        throw null;
                    }
                    lossTextView.setText(lossText);
                }
            }
            default -> {

                // Profiles with elevation data show child 1 and redraw the axis view. Others show
                // child 2, the same child showPlaceholder uses.
                if (profile.hasElevationData) {
                    TrackDetailsFragment trackFrag = (TrackDetailsFragment) payload;
                    ViewAnimator animator1 = trackFrag.viewFlipper;
                    if (animator1 != null) {
                        animator1.setDisplayedChild(1);
                        View axisCard = trackFrag.axisView;
                        if (axisCard != null) {
                            axisCard.invalidate();
                        } else {
                            RuntimeChecks.throwUninitialized("axisViewElevation");
                            throw null;
                        }
                    } else {
                        RuntimeChecks.throwUninitialized("viewflipperElevProfile");
                        throw null;
                    }
                } else {
                    TrackDetailsFragment trackFrag = (TrackDetailsFragment) payload;
                    ViewAnimator animator1 = trackFrag.viewFlipper;
                    if (animator1 != null) {
                        animator1.setDisplayedChild(2);
                    } else {
                        RuntimeChecks.throwUninitialized("viewflipperElevProfile");
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * The new value becomes the upper limit of the minimum-zoom editor, not the editor's value.
     */
    @Override
    public final void setZoomMinValue(int newValue) {
        AddWmsLayerLastPageFragment wmsFrag = (AddWmsLayerLastPageFragment) payload;
        NumberEditView zoomMinEditor = wmsFrag.zoomMinEdit;
        if (zoomMinEditor != null) {
            zoomMinEditor.setMaxVal(newValue);
        } else {
            RuntimeChecks.throwUninitialized("etZoomMin");
            throw null;
        }
    }

    public final void writeFloat2(float value) {
        ((Parcel) payload).writeFloat(value);
    }

    /**
     * Writes a one-byte code for the packed value's type, then the float value unless the type is
     * zero. Type 4294967296 gives code 1 and 8589934592 gives code 2; zero or any other type gives
     * 0. So type 8589934592 with value 1.5 writes 2, then 1.5.
     */
    public final void writeSize(long value) {
        long packedUnit = value;
        long extractedValue = Timestamp2.rawType(packedUnit);
        int unitCode = 0;
        if (!Timestamp3.isEqual(extractedValue, 0L)) {
            if (Timestamp3.isEqual(extractedValue, 4294967296L)) {
                unitCode = 1;
            } else if (Timestamp3.isEqual(extractedValue, 8589934592L)) {
                unitCode = 2;
            }
        }

        writeByte2((byte) unitCode);
        long checkPacked = Timestamp2.rawType(packedUnit);
        if (!Timestamp3.isEqual(checkPacked, 0L)) {
            float unpackedFloat = Timestamp2.rawValue(packedUnit);
            writeFloat2(unpackedFloat);
        }
    }

    /**
     * Reads payload as alternating keys and values and scans keys from the last pair back to the
     * first, so with duplicate keys the latest pair wins. With six elements it checks indices 4, 2
     * and 0, and it returns null when nothing matches.
     */
    public final String findValueIgnoreCase(String targetKey) {
        targetKey.getClass();
        ArrayList bucketData = (ArrayList) payload;
        int startIdx = bucketData.size() - 2;
        int endIdx = GlobalState.progressionLast(startIdx, 0, -2);
        if (startIdx >= endIdx) {
            while (true) {
                String comparisonKey = (String) bucketData.get(startIdx);
                if (targetKey.equalsIgnoreCase(comparisonKey)) {
                    String resolvedValue = (String) bucketData.get(startIdx + 1);
                    return resolvedValue;
                }

                if (startIdx == endIdx) {
                    break;
                }

                startIdx -= 2;
            }
        }

        return null;
    }

    /**
     * Kind 10 copies the checkbox state into the tile cache settings and calls notifyChanged(2)
     * only when the flag actually changes. Every other kind copies the layer name text. Both do
     * nothing when no settings are bound.
     */
    @Override
    public final void onInputChanged() {
        switch (kind) {
            case 10 -> {
                LayerNameBinding binding = (FragAddTiledOnlineLayerNameBinding) payload;
                boolean enabled = binding.checkBox.isChecked();
                TileCacheSettings cacheSettings = binding.tileSettings;
                if (cacheSettings != null && cacheSettings.cachable != enabled) {
                    cacheSettings.cachable = enabled;
                    cacheSettings.notifyChanged(2);
                }
            }
            default -> {
                LayerNameBinding binding = (FragAddTiledOnlineLayerNameLandBinding) payload;
                String name = ComposeStates.textOf(binding.layerName);
                TileCacheSettings cacheSettings = binding.tileSettings;
                if (cacheSettings != null) {
                    cacheSettings.setName(name);
                }
            }
        }
    }

    /**
     * Returns the cached entry for the key only when it can serve this request, otherwise null. It
     * returns at once when reads are disabled. It looks in the strong cache first, then the weak
     * references; the bitmap config and the requested size then decide.
     */
    public final CachedImage getCachedBitmap(ImageLoadRequest request, CacheKey handle, Size2 size2, ScaleMode scaleMode) {
        RequestConfig config = request.config;
        PrecisionMode precision = request.precision;

        if (!config.readEnabled) {
            return null;
        }

        SuspendHost loader = (SuspendHost) payload;
        CacheHolder holder = loader.cacheHolder;
        CacheEntry store = (CacheEntry) holder.flow.getValue();
        CachedImage cachedData = null;
        if (store != null) {
            synchronized (store.lock) {
                // On a strong-cache miss, the weak list for the key is scanned in order. The first
                // image still reachable is wrapped with that entry's metadata. evict runs whenever
                // such a list exists, hit or miss.
                CachedImage activeCacheResult = store.cache.get(handle);
                cachedData = activeCacheResult;
                if (activeCacheResult == null) {
                    ResponseSink sink = store.sink;
                    ArrayList sharedEntries = (ArrayList) ((LinkedHashMap) sink.map).get(handle);
                    CachedImage resolvedWeakResult = null;
                    if (sharedEntries != null) {
                        int sharedCount = sharedEntries.size();
                        int searchIdx = 0;
                        while (searchIdx < sharedCount) {
                            WeakRefMapEntry refNode = (WeakRefMapEntry) sharedEntries.get(searchIdx);
                            ImageData strongImg = (ImageData) refNode.ref.get();
                            if (strongImg != null) {
                                resolvedWeakResult = new CachedImage(strongImg, refNode.values);
                            }

                            if (resolvedWeakResult != null) {
                                break;
                            }

                            ++searchIdx;
                        }

                        sink.evict();
                    }

                    cachedData = resolvedWeakResult;
                }

                // An image that is no longer valid is removed from both maps and is not
                // returned.
                if (cachedData != null && !cachedData.image.isValid()) {
                    // Re-enters store.lock, which this thread already holds; Java monitors are
                    // reentrant, so this does not block.
                    synchronized (store.lock) {
                        store.cache.remove(handle);
                        ((LinkedHashMap) store.sink.map).remove(handle);
                    }
                    cachedData = null;
                }
            }
        }

        if (cachedData == null) {
            return null;
        }

        ImageData payloadSource = cachedData.image;
        boolean isSyncBitmap = payloadSource instanceof BitmapSource;
        BitmapSource bitmapHandle;
        if (isSyncBitmap) {
            bitmapHandle = (BitmapSource) payloadSource;
        } else {
            bitmapHandle = null;
        }

        if (bitmapHandle != null) {
            Bitmap.Config bmConfig = bitmapHandle.bitmap.getConfig();
            // A bitmap that reports no config is treated as ARGB_8888 for the hardware check.
            if (bmConfig == null) {
                bmConfig = Bitmap.Config.ARGB_8888;
            }

            boolean isHardware = ReleaseConstants.isHardware(bmConfig);
            // A hardware bitmap is served only when the request's extra (default true) allows it.
            if (isHardware && !((Boolean) ModifierUtils.getExtra(request, BitmapOptions.REQUIRE_MUTABLE))
                    .booleanValue()) {
                return null;
            }
        }

        // A key carrying 'coil#size', added by createCacheKey when transformations exist, matches
        // only an identical requested size string.
        String explicitSize = (String) handle.extras.get("coil#size");
        if (explicitSize != null) {
            String formattedSize = size2.toString();
            return explicitSize.equals(formattedSize) ? cachedData : null;
        } else {
            Object rawFlag = cachedData.metadata.get("coil#is_sampled");
            Boolean resolvedFlag;
            if (rawFlag instanceof Boolean) {
                resolvedFlag = (Boolean) rawFlag;
            } else {
                resolvedFlag = null;
            }

            boolean isSampled = false;
            if (resolvedFlag != null) {
                isSampled = resolvedFlag.booleanValue();
            }

            // Sizes are compared when the entry was sampled, or when a non-zero size is requested
            // and precision is not INEXACT. Otherwise the entry is returned as is.
            if (isSampled || !RuntimeChecks.areEqual(size2, Size2.ZERO) && precision != PrecisionMode.INEXACT) {
                int realWidth = payloadSource.getWidth();
                int realHeight = payloadSource.getHeight();
                Size2 originalSize;
                if (isSyncBitmap) {
                    originalSize = (Size2) ModifierUtils.getExtra(request, ExtraKeys.SIZE);
                } else {
                    originalSize = Size2.ZERO;
                }

                // For bitmap sources, each requested pixel bound is capped by the request's size
                // extra. A bound that is not a pixel value stays at Integer.MAX_VALUE.
                int targetW = Integer.MAX_VALUE;
                SizeDimension reqW = size2.width;
                if (reqW instanceof PixelDimension) {
                    targetW = ((PixelDimension) reqW).px;
                }

                int activeW = targetW;
                SizeDimension origW = originalSize.width;
                if (origW instanceof PixelDimension) {
                    int limitW = ((PixelDimension) origW).px;
                    activeW = Math.min(targetW, limitW);
                }

                int targetH = Integer.MAX_VALUE;
                SizeDimension reqH = size2.height;
                if (reqH instanceof PixelDimension) {
                    targetH = ((PixelDimension) reqH).px;
                }

                int activeH = targetH;
                SizeDimension origH = originalSize.height;
                if (origH instanceof PixelDimension) {
                    int limitH = ((PixelDimension) origH).px;
                    activeH = Math.min(targetH, limitH);
                }

                // A ratio above 1 means the cached image is smaller than needed on that axis. A
                // 200 by 100 image for a 400 by 100 target gives 2.0 and 1.0.
                double resolutionX = (double) activeW / (double) realWidth;
                double resolutionY = (double) activeH / (double) realHeight;
                // Without both bounds the comparison falls back to FIT
                ScaleMode effectiveMode = activeW != Integer.MAX_VALUE && activeH != Integer.MAX_VALUE ? scaleMode : ScaleMode.FIT;
                int deltaPixels;
                double targetRatio;
                // Ordinal 0 judges by the axis with the larger ratio and ordinal 1 by the smaller.
                // For 2.0 and 1.0, ordinal 0 picks width with a 200-pixel gap, and ordinal 1 picks
                // height with a gap of 0.
                switch (effectiveMode.ordinal()) {
                    case 0 -> {
                        if (resolutionX > resolutionY) {
                            deltaPixels = Math.abs(activeW - realWidth);
                            targetRatio = resolutionX;
                        } else {
                            deltaPixels = Math.abs(activeH - realHeight);
                            targetRatio = resolutionY;
                        }
                    }
                    case 1 -> {
                        if (resolutionX < resolutionY) {
                            deltaPixels = Math.abs(activeW - realWidth);
                            targetRatio = resolutionX;
                        } else {
                            deltaPixels = Math.abs(activeH - realHeight);
                            targetRatio = resolutionY;
                        }
                    }
                    default -> {
                        Unreachable.noBranchMatched();
                        return null;
                    }
                }

                // A gap of at most one pixel always counts as a match.
                if (deltaPixels <= 1) {
                    return cachedData;
                }
                // Precision ordinal 0 needs a ratio of exactly 1.0. Ordinal 1 accepts any ratio up
                // to 1.0, so an image at least as large as needed (ratio 0.5) is served, but one
                // at ratio 2.0 is not.
                switch (precision.ordinal()) {
                    case 0 -> {
                        return 1.0 == targetRatio ? cachedData : null;
                    }
                    case 1 -> {
                        if (targetRatio <= 1.0) {
                            return cachedData;
                        }

                        return null;
                    }
                    default -> Unreachable.noBranchMatched();
                }
                return null;
            } else {
                return cachedData;
            }
        }
    }

    /**
     * Tries each keyer whose type check accepts data, in list order, and stops at the first one
     * that yields a key. With no key the result is null, and nothing is looked up.
     */
    public final CacheKey createCacheKey(ImageLoadRequest request, Object data, LoadOptions options, LoadLogger logger) {
        Map requestExtras = request.keyExtras;
        List keyers = ((SuspendHost) payload).components.keyers;
        int keyerCount = keyers.size();
        int index = 0;
        String key;
        while (true) {
            if (index >= keyerCount) {
                key = null;
                break;
            }
            ComponentEntry entry = (ComponentEntry) keyers.get(index);
            KeyBuilder keyer = (KeyBuilder) entry.first;
            if (((TypeCheck) entry.second).isInstance(data)) {
                keyer.getClass();
                switch (keyer.kind) {
                    case 0: {
                        ParsedUri uri = (ParsedUri) data;
                        // Keyer kind 0 keys only android.resource URIs, as the URI text, a colon
                        // and the masked uiMode bits. Other schemes yield null, so the next keyer
                        // is tried.
                        if (RuntimeChecks.areEqual(uri.scheme, "android.resource")) {
                            String uriText = String.valueOf(uri);
                            Configuration configuration = options.context.getResources().getConfiguration();
                            Bitmap.Config[] configs = BitmapConfigs.VALUES;
                            // Night-mode bits become part of the key
                            key = uriText + ":" + (configuration.uiMode & 0x30);
                            break;
                        }
                        key = null;
                        break;
                    }
                    case 1: {
                        ParsedUri uri = (ParsedUri) data;
                        String scheme = uri.scheme;
                        // Keyer kind 1 needs a path and a missing or 'file' scheme. Asset paths,
                        // and options without add-last-modified, also yield no key. Otherwise the
                        // key is the URI, a dash and the file's last-modified time, for example
                        // ending in '-12345'.
                        if (scheme != null && !scheme.equals("file") || uri.path == null) {
                            key = null;
                            break;
                        }
                        Bitmap.Config[] configs = BitmapConfigs.VALUES;
                        if (RuntimeChecks.areEqual(uri.scheme, "file") && RuntimeChecks.areEqual(ListUtils.firstOrNull(UriUtils.pathSegments(uri)), "android_asset")
                                || !(Boolean) ModifierUtils.getOption(options, ExtraKeys.ADD_LAST_MODIFIED)) {
                            key = null;
                            break;
                        }
                        String filePath = UriUtils.filePath(uri);
                        if (filePath != null) {
                            FileStore fileStore = options.fileStore;
                            String separator = PathUtils.SEPARATOR;
                            Long lastModified = (Long) fileStore.metadata(PathFactory.fromString(filePath)).lastModifiedMillis;
                            key = uri + "-" + lastModified;
                            break;
                        }
                        key = null;
                        break;
                    }
                    // Any other keyer kind uses the URI text unchanged.
                    default:
                        key = ((ParsedUri) data).text;
                        break;
                }
                if (key != null) {
                    break;
                }
            }
            index++;
        }
        if (key == null) {
            return null;
        }
        // Extras go into a new map so the request's own map is left as it is. The requested size
        // is added only when transformations exist, and getCachedBitmap then matches it exactly.
        Map keyExtras = new LinkedHashMap<>(requestExtras);
        if (!((List) ModifierUtils.getExtra(request, BitmapOptions.TRANSFORMATIONS)).isEmpty()) {
            keyExtras.put("coil#size", options.size.toString());
        }
        return new CacheKey(key, keyExtras);
    }

    /**
     * Kind 5 does nothing. Other kinds show child 2 of the track fragment's flipper, the same view
     * as a profile without data.
     */
    @Override
    public final void showPlaceholder() {
        switch (kind) {
            case 5 -> {
                return;
            }
            default -> {
                TrackDetailsFragment trackFrag = (TrackDetailsFragment) payload;
                ViewAnimator animator1 = trackFrag.viewFlipper;
                if (animator1 != null) {
                    animator1.setDisplayedChild(2);
                } else {
                    RuntimeChecks.throwUninitialized("viewflipperElevProfile");
                    throw null;
                }
            }
        }
    }

    /**
     * Kind 7 prints the node set; other kinds use Object's class-and-hash form.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 7 -> {
                DepthSortedSet nodeSet = (DepthSortedSet) payload;
                return nodeSet.toString();
            }
            default -> {
                return super.toString();
            }
        }
    }

    /**
     * Squares the distance from the payload's GeoDistance, so a holder with any other payload
     * fails the cast.
     */
    @Override
    public final double squaredDistance(Object p1, Object p2) {
        Vec3 first = (Vec3) p1;
        Vec3 second = (Vec3) p2;
        first.getClass();
        second.getClass();
        GeoDistance metric = (GeoDistance) payload;
        double rawDist = metric.distance(first, second);
        return rawDist * rawDist;
    }

    /**
     * Uses only x and y, so (1, 2, 9) and (3, 4, 9) give 11.
     */
    @Override
    public final double dotProduct(Object first, Object second) {
        Vec3 p1 = (Vec3) first;
        Vec3 p2 = (Vec3) second;
        p1.getClass();
        p2.getClass();
        double sumX = p1.x * p2.x;
        double sumY = p1.y * p2.y;
        return sumY + sumX;
    }

    /**
     * As in addNode, an unattached node only triggers a warning. The set's own result says whether
     * the node was removed.
     */
    public final boolean removeNode(LayoutNode node) {
        if (!node.isAttached()) {
            Trace2.warn("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthSortedSet) payload).remove(node);
    }

    /**
     * Passes the anchor to the window callback's onMenuOpened with feature id 108 when a callback
     * is set. It returns true even when there is none.
     */
    @Override
    public final boolean openMenu(AnchorInfo anchorInfo) {
        BackController checkWindow = (BackController) payload;
        Window activeWindow = checkWindow.window;
        Window.Callback handler = activeWindow.getCallback();
        if (handler != null) {
            handler.onMenuOpened(108, anchorInfo);
        }
        return true;
    }

    /**
     * Removes every matching pair. Two removals at one index drop the key and its value, and
     * stepping back two makes the next pass check that index again. For [a, 1, A, 2, b, 3] and key
     * 'a', both pairs go and [b, 3] remains.
     */
    public final void removeIgnoreCase(String targetKey) {
        targetKey.getClass();
        ArrayList bucketData = (ArrayList) payload;
        int scanIdx = 0;

        while (scanIdx < bucketData.size()) {
            String rawKey = (String) bucketData.get(scanIdx);
            if (targetKey.equalsIgnoreCase(rawKey)) {
                bucketData.remove(scanIdx);
                bucketData.remove(scanIdx);
                scanIdx -= 2;
            }

            scanIdx += 2;
        }
    }
}
