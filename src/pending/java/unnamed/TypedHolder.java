/*
 * Bundles many unrelated callbacks into one class: each instance keeps a byte type and an Object
 * target, and every method that reads target casts it to the one class it expects, so an instance
 * can only serve the callbacks that match what its constructor stored. The byte-only constructor
 * builds its own target (a set, a concurrent map or a coordinate DecimalFormat), while the other
 * constructors take or derive one. The interface methods then forward to that target, for example
 * animation math to a Capability, photo results into an activity, or task results into a suspended
 * task. Calling a method whose cast does not match the stored target fails with
 * ClassCastException. The offset methods, the static Mercator projection and the empty hooks use
 * only their arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.EditWaypointActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class TypedHolder implements ElevationResultListener, PropertyLookup, OnEventListener, ActivityResultHandler, ChildBoundsCallback, FrameIndexMapper, AnchorListener, MenuSelectionCallback, ResultCallback7, PageChangeCallback, PhotoResultListener, BufferFiller, EventCallback, VectorAnimationSpec, BindingChangeListener {

    public static volatile TypedHolder instance;
    /**
     * Selects the case in the byte constructor and in onChange; the other constructors set it to
     * 5, 12, 15 or 23, or to the caller's value.
     */
    public final byte type;
    /**
     * Whatever object this instance forwards to; its runtime class must match the cast in
     * whichever method is called.
     */
    public Object target;

    @Override
    public final AnimVector transform3(AnimVector start, AnimVector param1, AnimVector target) {
        // Needs the Capability built by the spring constructor (type 23); the vectors pass through
        // unchanged, as in getLongValue, mix and blend.
        Capability g = ((Capability) this.target);
        return g.transform3(start, param1, target);
    }

    /**
     * A non-null pair carries the photo Uri in first and its File in second; a null pair means
     * failure, and s, if present, is shown as a long toast.
     */
    @Override
    public final void onResult(NamedValue result, String s) {
        EditWaypointActivity activity = (EditWaypointActivity) this.target;

        Objects.toString(result);
        if (result != null) {
            Object photoFileObj = result.second;
            Uri photoUri = (Uri) result.first;
            activity.photoUri = photoUri;
            activity.photoFile = (File) photoFileObj;

            FragmentManager fm = activity.getSupportFragmentManager();
            // Reuses the fragment under tag vpFrag when one is attached, so a second photo updates
            // it instead of adding another fragment.
            Fragment vpFrag = fm.E("vpFrag");
            if (vpFrag != null) {
                ((ShowOrTakePhotoFragment) vpFrag).showPhoto(photoUri);
            } else {
                androidx.fragment.app.a trans = new androidx.fragment.app.a(fm);
                vpFrag = new ShowOrTakePhotoFragment();
                Bundle bdl = new Bundle();
                bdl.putString("photo_uri", photoUri.toString());
                vpFrag.setArguments(bdl);
                trans.d(R.id.frag_container, vpFrag, "vpFrag", 1);
                trans.i();
            }
            // After either branch the waypoint is marked as having a photo and modified, the
            // options menu is rebuilt and the thumbnail is loaded from the stored file.
            activity.hasPhoto = true;
            activity.photoUri = photoUri;
            activity.invalidateOptionsMenu();
            activity.loadThumbnail(activity, activity.photoFile);
            activity.hasPhoto = true;
            activity.setModified(true);
        } else {
            if (s != null) {
                Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * LAT_LON swaps each pair so the string reads minY,minX,maxY,maxX; any other order gives
     * minX,minY,maxX,maxY. The getClass calls throw NullPointerException on a null argument before
     * any formatting, and target must be the type-24 DecimalFormat.
     */
    public final String formatBounds(BoundingBox boundingBox, AxisOrder axisOrder) {
        boundingBox.getClass();
        axisOrder.getClass();
        if (axisOrder != AxisOrder.LAT_LON) {
            return formatCoords(this, new double[]{
                    boundingBox.minX,
                    boundingBox.minY,
                    boundingBox.maxX,
                    boundingBox.maxY
            });
        }

        return formatCoords(this, new double[]{
                boundingBox.minY,
                boundingBox.minX,
                boundingBox.maxY,
                boundingBox.maxX
        });
    }

    /**
     * Joins the formatted values with commas and no trailing comma; 12.5 and -3.1234567891 give
     * 12.5,-3.123456789, since the pattern keeps at most nine decimals and drops trailing zeros.
     * An empty array gives an empty string.
     */
    public static String formatCoords(TypedHolder holder, double[] values) {
        StringBuilder builder = new StringBuilder();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            builder.append(((DecimalFormat) holder.target).format(values[i]));
            if (i < length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Builds the item at index from the state's provider, using the key from the current layout
     * info and an ItemContent wrapping both.
     */
    public static MeasuredItem createItem(TypedHolder holder, int index) {
        ItemListState state = (ItemListState) holder.target;
        // read the layout info outside of the current snapshot's observation
        StateSnapshot current = Snapshots.currentSnapshot();
        SnapshotObserver observer = current != null ? current.getReadObserver() : null;
        StateSnapshot previous = Snapshots.enter(current);
        ItemLayoutInfo info;
        try {
            info = (ItemLayoutInfo) state.layoutInfo.getValue();
        } finally {
            // Runs whether or not getValue throws, so the snapshot entered above is always handed
            // back to restore.
            Snapshots.restore(current, previous, observer);
        }
        return state.itemProvider.create(index, info.key, state.config, new ItemContent(index, info));
    }

    /**
     * Does nothing when target is null; otherwise hides the soft keyboard for the view's window
     * token with no flags.
     */
    public void hideKeyboard() {
        final View v = ((View) this.target);
        if (v != null) {
            final Context ctx = v.getContext();
            final InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Parses the serialized format, validates it and creates a key through the manager's factory,
     * then packs the key type as type URL, the key bytes as value and the manager's key material
     * kind into a KeyDataProto. Only InvalidProtoException is rewrapped as
     * GeneralSecurityException; other exceptions leave unchanged.
     */
    public final KeyDataProto generateKey(KeyFormatBytes keyTemplate) throws GeneralSecurityException {
        KeyManagerBase v = ((KeyManagerBase) this.target);
        try {
            KeyFormatFactory keyFactory = v.getPrimitiveFactory();
            ProtoMessage keyFormat = keyFactory.parseKeyFormat(keyTemplate);
            keyFactory.validateKeyFormat(keyFormat);
            ProtoMessage keyProto = keyFactory.createKey(keyFormat);
            final BaseWrapper builder = KeyDataProto.newBuilder();
            String keyType = v.getKeyType();
            // Each setter writes straight into builder.instance, so ensureMutable is called before
            // every one of them.
            builder.ensureMutable();
            ((KeyDataProto) builder.instance).setTypeUrl(keyType);
            KeyValueBytes wrapped = keyProto.toBytes();
            builder.ensureMutable();
            ((KeyDataProto) builder.instance).setValue(wrapped);
            KeyMaterialKind keyData = v.getKeyData();
            builder.ensureMutable();
            ((KeyDataProto) builder.instance).setKeyMaterialType(keyData);
            return (KeyDataProto) builder.build();
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException(
                    "Unexpected proto", e);
        }
    }

    /**
     * Does nothing when target is null.
     */
    public void focusView() {
        View v = ((View) this.target);
        if (v != null) {
            View view = v;

            // A view in edit mode or a text editor takes focus itself and stays the chosen view;
            // otherwise the view currently focused under the root is used, which may be null.
            if (!v.isInEditMode() && !v.onCheckIsTextEditor()) {
                view = v.getRootView().findFocus();
            } else {
                v.requestFocus();
            }

            // With nothing focused, falls back to the root's android.R.id.content view.
            if (view == null) {
                view = v.getRootView().findViewById(android.R.id.content);
            }

            // The type-15 TaskRunner is only posted, so it runs later on the view's thread, and
            // only while its window has focus.
            if (view != null && view.hasWindowFocus()) {
                final View frame = view;
                view.post(new TaskRunner(frame,(byte)15));
            }
        }
    }

    /**
     * Types 6 and 17 get an empty ConcurrentHashMap with initial capacity 16 and an empty
     * LinkedHashSet, type 24 a DecimalFormat, type 25 leaves target null, and every other type
     * gets a HashSet.
     */
    public TypedHolder(byte type) {
        this.type = type;
        switch (type) {
            default:
                this.target = new HashSet<>();
                break;
            case 6:
                this.target = new ConcurrentHashMap<>(16);
                break;
            case 17:
                this.target = new LinkedHashSet<>();
                break;

            case 24:
                new ProjectionHelper();
                new GeoBounds();

                // Locale.US symbols keep the decimal separator a dot on any device locale, which
                // formatCoords relies on since it uses commas between values.
                this.target = new DecimalFormat("##.#########", new DecimalFormatSymbols(Locale.US));
                break;

            case 25:
                break;
        }
    }

    /**
     * Writes the spherical Mercator position into point. x scales longitude linearly, so lon 180
     * gives 20037508.342789244 and lon 0 gives 0; y converts log(tan((90+lat)·π/360)) from radians
     * to degrees and applies the same scale, so lat 0 gives 0 and y grows without bound as lat
     * nears ±90.
     */
    public static void projectLatLon(double lat, double lon_, LatLonPoint point) {
        point.y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * 20037508.342789244 / 180;
        point.x = lon_ * 20037508.342789244 / 180;
    }

    @Override
    public final void onAttach(AnchorInfo anchorInfo) {

    }

    /**
     * Forwards to the StatusHolder in target.
     */
    @Override
    public final void setListener(ConnectionStatus param1) {
        ((StatusHolder) this.target).setListener(param1);
    }

    @Override
    public final void onSizeChanged(int size) {

    }

    /**
     * Left edge minus decoration inset and left margin; a child at left 50 with inset 4 and margin
     * 6 gives 40.
     */
    @Override
    public final int getLeftOffset(View child) {
        return child.getLeft() - ((ItemLayoutParams) child.getLayoutParams()).decorInsets.left - ((ItemLayoutParams) child.getLayoutParams()).leftMargin;
    }

    @Override
    public final boolean shouldRetain() {
        return false;
    }

    @Override
    public final long getLongValue(AnimVector a, AnimVector b, AnimVector time) {
        return ((Capability) this.target).getLongValue(a, b, time);
    }

    /**
     * getClass throws on a null event. SUCCESS opens an ElevationProfileFragment dialog tagged
     * dialog with the id under elevId; any other status shows the event message as a short toast.
     */
    @Override
    public final void onEvent(ElevationResult event) {
        final TrackListFragment parent = (TrackListFragment) this.target;
        event.getClass();
        switch (event.status) {
            case SUCCESS:
                ElevationProfileFragment npFrag = new ElevationProfileFragment();
                Bundle npBundle = new Bundle();
                npBundle.putLong("elevId", event.elevationId);
                npFrag.setArguments(npBundle);
                ViewAnimations.showDialog(parent.getParentFragmentManager(), npFrag, false, "dialog");
                break;
            default:
                Toast.makeText(parent.getContext(), event.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes only callbacks posted with anchorInfo as token, which is the token scheduleNext
     * posts with.
     */
    @Override
    public final void cancelPending(AnchorInfo anchorInfo, MenuItemRef menuItemRef) {
        SubmenuPopup popup = ((SubmenuPopup) this.target);
        popup.handler.removeCallbacksAndMessages(anchorInfo);
    }

    @Override
    public final int getCount() {
        androidx.recyclerview.widget.e m = ((androidx.recyclerview.widget.e) this.target);
        return m.D();
    }

    /**
     * Returns false, meaning not handled, when the controller's quaternary field holds no
     * listener.
     */
    @Override
    public final boolean onMenuItemSelected(AnchorInfo anchorInfo, MenuItem menuItem) {
        MenuItemClickListener menuItemClickListener = (MenuItemClickListener) ((GeoAppController) this.target).quaternary;
        if (menuItemClickListener != null) {
            return menuItemClickListener.onMenuItemClick(menuItem);
        }
        return false;
    }

    /**
     * Converts microseconds to a sample index and clamps it to 0..sampleCount-1; at rate 44100,
     * 500000 us gives 22050 and a time past the end gives the last index. With sampleCount 0 the
     * upper bound is -1 and the outer max returns 0.
     */
    @Override
    public final long toFrameIndex(long presentationTimeUs) {
        SampleTable table = (SampleTable) this.target;
        return Math.max(0, Math.min((presentationTimeUs * table.sampleRate) / 1000000L, table.sampleCount - 1L));
    }

    /**
     * Writes samples at position from buffer into the outputs of the LoadCallback in target.
     */
    @Override
    public final void fillBuffer(long position, ParsableBytes buffer) {
        LoadCallback p = ((LoadCallback) this.target);
        ResultUtil.writeSamples(position, buffer, (SampleSink[]) p.outputs);
    }

    @Override
    public final int getRemainingSpace() {
        androidx.recyclerview.widget.e m = ((androidx.recyclerview.widget.e) this.target);
        return m.n - m.E();
    }

    /**
     * Posts a SubmenuRunnable for the entry after anchorInfo's entry, 200 ms after now on the
     * uptime clock, tagged with anchorInfo so cancelPending can remove it. If anchorInfo is in no
     * entry nothing is posted.
     */
    @Override
    public final void scheduleNext(AnchorInfo anchorInfo, MenuItemRef menuItemRef) {
        SubmenuPopup popup = ((SubmenuPopup) this.target);
        Handler handler = popup.handler;
        // A null token clears every pending callback and message on this handler, not only those
        // for anchorInfo.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.entries;
        int n = arrayList.size();
        MenuEntry k = null;
        int u = -1;

        for (int m = 0; m < n; ++m) {
            if (anchorInfo == ((MenuEntry) arrayList.get(m)).menu) {
                u = m;
                break;
            }
        }
        if (u == -1) {
            return;
        }
        // Index of the next entry; for the last of 3 entries u becomes 3, out of range, so k stays
        // null and the runnable gets null.
        u += 1;
        if (u < arrayList.size()) {
            k = (MenuEntry) arrayList.get(u);
        }
        handler.postAtTime(new SubmenuRunnable(this, k, menuItemRef, anchorInfo, (byte) 0), anchorInfo, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final View getChildAt(int index) {
        androidx.recyclerview.widget.e m = ((androidx.recyclerview.widget.e) this.target);
        return m.u(index);
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Looks s up in the PropertyStore, passing null as the second argument.
     */
    @Override
    public final Object getProperty(String s) {
        return ((PropertyStore) this.target).get(s, null);
    }

    @Override
    public final AnimVector mix(long time, AnimVector a, AnimVector b, AnimVector c) {
        return ((Capability) this.target).mix(time, a, b, c);
    }

    /**
     * Type 9 copies the checkbox state into hasError and notifies with 9; any other type copies
     * the spinner position into imgExtensionIndex and notifies with 3. Each branch notifies only
     * when the value changed and does nothing while the binding has no settings.
     */
    @Override
    public final void onChange() {
        switch (type) {
            case 9: {
                TiledLayerNameBinding b = ((FragAddTiledOnlineLayerNameBinding) target);
                boolean flag = b.checkBox.isChecked();
                TileCacheSettings vm = b.settings;
                if (vm != null) {
                    if (vm.hasError != flag) {
                        vm.hasError = flag;
                        vm.notifyChanged(9);
                    }
                }
                break;
            }
            default: {
                TiledLayerNameBinding b = ((FragAddTiledOnlineLayerNameLandBinding) target);
                int pos = b.extensionSpinner.getSelectedItemPosition();
                TileCacheSettings vm = b.settings;
                if (vm != null) {
                    if (vm.imgExtensionIndex != pos) {
                        vm.imgExtensionIndex = pos;
                        vm.notifyChanged(3);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        ResultData activityResult = (ResultData) result;
        final FragmentManager fragmentManager = (FragmentManager) this.target;

        // Takes the last pending launch record; each result consumes exactly one.
        LaunchedFragmentInfo pending = (LaunchedFragmentInfo) fragmentManager.G.pollLast();

        // With no pending record, or no fragment for its who id, the result is dropped with a
        // warning.
        if (pending == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }

        final String who = pending.who;
        int requestCode = pending.requestCode;

        Fragment fragment = fragmentManager.c
                .c(who);

        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }

        fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
    }

    /**
     * Mirror of getLeftOffset: right edge plus right inset and right margin.
     */
    @Override
    public final int getRightOffset(View child) {
        return child.getRight() + ((ItemLayoutParams) child.getLayoutParams()).decorInsets.right + ((ItemLayoutParams) child.getLayoutParams()).rightMargin;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {

    }

    /**
     * Creates a proxy for java.util.function.Consumer, loaded through the class loader in target,
     * whose calls go to a ConsumerHandler, and reflectively calls
     * addWindowLayoutInfoListener(Activity, Consumer) on obj. The returned MethodCall keeps
     * removeWindowLayoutInfoListener, obj and the same proxy so exactly that listener can be
     * removed later. Any failure, including a missing method, is rethrown unchanged.
     */
    public final MethodCall registerWindowLayoutListener(final Object obj, final ConsumerAdapter adapter, final Activity activity, final LayoutCallback callback) {
        try {
            adapter.getClass();
            final InvocationHandler invocationHandler = new ConsumerHandler(adapter, callback);
            final Object proxy = Proxy.newProxyInstance(
                    ((ClassLoader) this.target),
                    new Class[]{(((ClassLoader) this.target).loadClass("java.util.function.Consumer"))},
                    invocationHandler);
            proxy.getClass();
            obj.getClass()
                    .getMethod(
                            "addWindowLayoutInfoListener",
                            Activity.class,
                            (((ClassLoader) this.target).loadClass("java.util.function.Consumer")))
                    .invoke(obj, activity, proxy);
            final Method removeWindowLayoutInfoListener = obj.getClass().getMethod("removeWindowLayoutInfoListener", ((ClassLoader) this.target).loadClass("java.util.function.Consumer"));
            return new MethodCall(removeWindowLayoutInfoListener, obj, proxy);
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The exception is checked first, so a failed task resumes with a FailedResult even if
     * canceled is set; a canceled one is cancelled with a null cause, otherwise it resumes with
     * the result.
     */
    @Override
    public final void onResult(Task2 task2) {
        final Exception e = task2.getException();
        if (e == null) {
            if (task2.canceled) {
                ((ResumableTask) this.target).cancel(null);
            } else {
                ((ResumableTask) this.target).resumeWith(task2.getResult());
            }
        } else {
            ((ResumableTask) this.target).resumeWith(new FailedResult(e));
        }
    }

    @Override
    public final AnimVector blend(long startValue, AnimVector endValue, AnimVector startFloatValue, AnimVector i) {
        return ((Capability) this.target).blend(startValue, endValue, startFloatValue, i);
    }

    /**
     * Stores any target with any type; callers must pair them so the casts in the methods they
     * call succeed.
     */
    public TypedHolder(Object target, byte type) {
        this.type = type;
        this.target = target;

    }

    /**
     * With no shape, duration 1 and c 1500 it reuses the shared SpringDefaults.standard; with no
     * shape otherwise it builds a MultiRoleHolder, and with a shape an AdapterHolder.
     */
    public TypedHolder(float durationSec, float c, AnimVector shape) {
        type = 23;
        int[] table = SpringTables.values;

        final ValueInterpolator interpolator;
        if (shape == null && durationSec == 1.0f && c == 1500.0f) {
            interpolator = SpringDefaults.standard;
        } else if (shape == null) {
            interpolator = new MultiRoleHolder(durationSec, c);
        } else {
            interpolator = new AdapterHolder(durationSec, c, shape);
        }

        target = new Capability(interpolator);
    }


    /**
     * Fixed type 15; the cast fails if the request's details are not a ProductInfo.
     */
    public TypedHolder(ProductRequest p) {
        type = 15;
        target = (ProductInfo) p.details;
    }

    /**
     * Fixed type 5; getClass rejects a null loader with NullPointerException before it is stored.
     */
    public TypedHolder(ClassLoader classLoader) {
        type = 5;
        classLoader.getClass();
        this.target = classLoader;
    }

    /**
     * Fixed type 12; accepts the manager only if it has a factory for primitive or primitive is
     * Void.
     */
    public TypedHolder(KeyManagerBase v, Class primitive) {
        type = 12;
        if (((Map) v.primitiveFactories)
                .keySet()
                .contains(primitive) || Void.class.equals(primitive)) {
            this.target = v;

        } else {
            // Reports the mismatch; should fail return, throw null raises NullPointerException, so
            // no instance is ever built.
            ErrorReporter.fail("Given internalKeyMananger " + v.toString() + " does not support primitive class " + primitive.getName());
            throw null;
        }

    }

    // rethrows checked exceptions from the reflective calls without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
