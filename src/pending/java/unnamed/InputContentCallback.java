/*
 * A callback object whose behaviour is chosen by the constructor that built it: `kind` records the
 * role and `target` holds the one object that role works on. Each interface method casts `target`
 * to the type it needs (fling calculator, scroll view, app bar, route list, byte buffer, map
 * activity, data binding and so on). A method called on an instance built for another role fails
 * with a ClassCastException. The descriptor-visitor methods build property and function handles
 * from a `ModuleHost` target, and the decay methods turn a fling velocity into distance, duration
 * and per-frame values through a shared `FlingCalculator`.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;
import com.miberen.mapapp.ProjUtilGDAL;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.view.ExpandableTitledLinearLayout;
import com.miberen.northamerica.free.R;
import com.google.android.material.appbar.AppBarLayout;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InputContentCallback implements DescriptorVisitor, FlingTarget, DecayAnimationSpec, RouteListListener,
      InsetsListener, DigestSource, ViewCommand, AnnotationArgumentVisitor, ValueSupplier, ZoomCallback,
      SelectionSync, TypefaceCallback, ExpandToggleListener, LifecycleHooks {
   public static final TagConverter defaultTag = new TagConverter((byte) 25);
   public final byte kind;
   public Object target;

   /**
    * Kind 16 builds a memory cache sized from the device memory class, for example 256 MB gives
    * (256 << 20) / 7 = 38347922 bytes; every other kind gets a projection helper for the context.
    */
   public InputContentCallback(Context context, byte kind) {
      this.kind = kind;
      switch (kind) {
         case 16: {
            StringBuilder logBuffer = LogBuffer.builder;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // a seventh of the memory class (large heap if requested), in bytes
            int cacheSize = (int) (((long) ((context.getApplicationInfo().flags & 0x100000) != 0
                  ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) << 20) / 7L);
            this.target = new MemoryCache(cacheSize);
            return;
         }
         default:
            this.target = new ProjUtilGDAL(context);
            return;
      }
   }

   /**
    * Returns null for a null context. Otherwise the returned callback starts with a null target,
    * and a network callback wrapping it is registered when a connectivity service exists. If
    * registration throws a RuntimeException, the callback is still returned with its target
    * cleared.
    */
   public static InputContentCallback watchNetwork(Context context) {
      if (context != null) {
         ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
         InputContentCallback callback = new InputContentCallback((byte) 0, false);
         if (connectivityManager != null) {
            try {
               connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(callback, (byte) 2));
               return callback;
            } catch (RuntimeException e) {
               synchronized (InputContentCallback.class) {
                  callback.target = null;
                  return callback;
               }
            }
         }
         return callback;
      }
      return null;
   }

   @Override
   public final ArrayArgumentVisitor newPropertyHandler(Name name) {
      if ("b".equals(name.getIdentifier())) {
         return new ArrayValueCollector(this, (byte) 2);
      }
      return null;
   }

   @Override
   public final void onInvalidate(Name name, ClassId classId, Name entryName) {
   }

   @Override
   public final Object createPropertyAnimator(ModuleConfig property, Object data) {
      Unit unit = (Unit) data;
      ModuleHost host = (ModuleHost) this.target;
      Collection typeParameters = property.getTypeParameters();
      // Throws NullPointerException here if the property reports no type-parameter collection.
      typeParameters.getClass();
      // -1 for properties with type parameters, otherwise the number of receivers
      int receivers;
      if (!typeParameters.isEmpty()) {
         receivers = -1;
      } else {
         receivers = (property.firstReceiver != null ? 1 : 0) + (property.secondReceiver != null ? 1 : 0);
      }

      if (property.mutable) {
         if (receivers == -1) {
            return new LazyContentHolder(host, property);
         }
         if (receivers == 0) {
            return new MutableTopLevelHolder(host, property);
         }
         if (receivers == 1) {
            return new MutableExtensionHolder(host, property);
         }
         if (receivers == 2) {
            return new MutableMemberExtensionHolder(host, property);
         }
      } else {
         if (receivers == -1) {
            return new BaseLazyHolder(host, property);
         }
         if (receivers == 0) {
            return new LazyBindableValue(host, property);
         }
         if (receivers == 1) {
            return new ExtensionHolder(host, property);
         }
         if (receivers == 2) {
            return new MemberExtensionHolder(host, property);
         }
      }

      LogUtils.throwWithValue("Unsupported property: ", property);
      return null;
   }

   @Override
   public final Object createBoundAnimator(FunctionNode function, Object data) {
      Unit unit = (Unit) data;
      return new FunctionHandle((ModuleHost) this.target, function);
   }

   @Override
   public final Object createNone(AbstractDescriptor descriptor, Object data) {
      return null;
   }

   @Override
   public final boolean startFling(float velocity) {
      if (velocity == 0.0F) {
         return false;
      }
      abortScroll();
      ((NestedScrollView) this.target).j((int) velocity);
      return true;
   }

   @Override
   public final void validateInsets(ListItem item) {
      ((RouteItem) item).getClass();
   }

   @Override
   public final AnnotationArgumentVisitor createNullCallback(ClassId classId, Name name) {
      return null;
   }

   @Override
   public final float computeFlingOffset(float initialValue, float velocity) {
      FlingCalculator calculator = (FlingCalculator) this.target;
      double deceleration = calculator.splineDeceleration(velocity);
      double scale = calculator.friction * calculator.physicalCoefficient;
      float distance = (float) (Math.exp(1.7362676463664735 * deceleration) * scale);
      return Math.signum(velocity) * distance + initialValue;
   }

   @Override
   public final InsetsResult applyWindowInsets(View view, InsetsResult insets) {
      AppBarLayout appBar = (AppBarLayout) this.target;
      InsetsResult newInsets;
      if (appBar.getFitsSystemWindows()) {
         newInsets = insets;
      } else {
         newInsets = null;
      }

      if (!Objects.equals(appBar.g, newInsets)) {
         appBar.g = newInsets;
         appBar.setWillNotDraw(!(appBar.G != null && appBar.getTopInset() > 0));
         appBar.requestLayout();
      }

      return insets;
   }

   @Override
   public final Object createNoOpAnimation(PackageNode node, Object data) {
      return null;
   }

   @Override
   public final float getScrollFactor() {
      // The sign is flipped from the view's vertical scroll factor.
      return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
   }

   @Override
   public final void openRouteDetails(long id) {
      RouteListActivity activity = (RouteListActivity) this.target;
      int sortOrder = RouteListActivity.defaultSortOrder;
      ListEntry entry = (RouteItem) activity.getViewModel2().findById(id);
      if (entry != null) {
         if (entry.folder) {
            activity.getViewModel2().openFolder(entry);
            return;
         }
         Intent intent = new Intent(activity, P2PRouteDetailsFragmentActivity.class);
         intent.putExtra("routeIds", new long[]{entry.id});
         activity.startActivity(intent);
      }
   }

   @Override
   public final void abortScroll() {
      ((NestedScrollView) this.target).d.abortAnimation();
   }

   @Override
   public Object createFallback(ConstructorNode constructor, Object data) {
      return createBoundAnimator(constructor, data);
   }

   @Override
   public final boolean isAlwaysActive() {
      return true;
   }

   @Override
   public final void removeRoutes(HashSet set, Object data) {
      RouteItem item = (RouteItem) data;
      set.getClass();
      RouteListActivity activity = (RouteListActivity) this.target;
      int sortOrder = RouteListActivity.defaultSortOrder;
      activity.getViewModel2().removeItems(set, item);
      ActionMode2 actionMode = activity.actionMode;
      if (actionMode != null) {
         actionMode.finish();
      }
   }

   /**
    * A manager already in state 1 yields a constant true. Otherwise the result starts as false and
    * is handed to a listener registered on the manager, so callers must observe it rather than
    * read it once.
    */
   public final ValueProvider requestSyncState() {
      SyncManager manager = SyncManager.getInstance();
      if (manager.getState() == 1) {
         return new ConstantValue(true);
      }
      MutableLiveValue result = ComposeStates.mutableOf(Boolean.FALSE);
      manager.addListener(new SyncStateListener(result, this));
      return result;
   }

   /**
    * Returns the live builder, not a copy, and only when the source is buffered and its text is
    * non-empty; every other case gives null.
    */
   public final StringBuilder getNonEmptyBuffer() {
      CharSource source = (CharSource) this.target;
      if (source instanceof BufferedCharSource) {
         StringBuilder text = ((BufferedCharSource) source).state.text;
         if (text.length() != 0) {
            return text;
         }
      }
      return null;
   }

   @Override
   public final long getCapacity() {
      // This is the capacity of the slice taken at construction, not of the caller's original
      // buffer.
      return ((ByteBuffer) this.target).capacity();
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void updateDigests(MessageDigest[] digests, long offset, int length) {
      ByteBuffer slice;
      synchronized ((ByteBuffer) this.target) {
         ByteBuffer buffer = (ByteBuffer) this.target;
         int start = (int) offset;
         // drop the limit of an earlier call so the new position is accepted
         ((Buffer) buffer).limit(buffer.capacity());
         ((Buffer) buffer).position(start);
         ((Buffer) buffer).limit(start + length);
         slice = buffer.slice();
      }

      // Each digest consumes the slice up to its limit, so the position is rewound before every
      // update and all digests see the same bytes.
      for (MessageDigest digest : digests) {
         ((Buffer) slice).position(0);
         digest.update(slice);
      }
   }

   @Override
   public final boolean advancePage(View view) {
      ViewPager2 pager = (ViewPager2) view;
      Capability capability = (Capability) this.target;
      int nextItem = pager.getCurrentItem() + 1;
      ViewPager2 ownPager = (ViewPager2) capability.pager;
      if (ownPager.y) {
         ownPager.c(nextItem);
      }
      return true;
   }

   /**
    * Loads without running static initializers. A null name throws, and a class unknown to the
    * loader or lacking class info yields null.
    */
   public final CheckedListener loadClass(String className) {
      ClassLoader loader = (ClassLoader) this.target;
      className.getClass();
      Class type = null;
      try {
         type = Class.forName(className, false, loader);
      } catch (ClassNotFoundException e) {
         // not available to this loader
      }

      if (type != null) {
         ClassInfo info = DatabaseUtils.readClassInfo(type);
         if (info != null) {
            return new CheckedListener(info, (byte) 12);
         }
      }
      return null;
   }

   @Override
   public final float getDefaultOffset() {
      return 0.0F;
   }

   @Override
   public final Object get() {
      // A null package name is reported through `BindingLog.fail` and null is returned after it.
      String packageName = ((Context) ((ContextHolder) this.target).context).getPackageName();
      if (packageName != null) {
         return packageName;
      }
      BindingLog.fail("Cannot return null from a non-@Nullable @Provides method");
      return null;
   }

   /**
    * Each corner is projected from the source SRS given in `s_srs` to EPSG:4326 and treated as [x,
    * y]. The min and max over all four corners give an axis-aligned box even for rotated grids.
    * For example, ul(-100, 50), ll(-100.5, 45), ur(-90, 50.2) and lr(-90.3, 45.1) give west
    * -100.5, east -90, south 45 and north 50.2. Missing keys throw JSONException.
    */
   public final GeoBounds parseCorners(JSONObject object) throws JSONException {
      JSONObject corners = object.getJSONObject("corners");
      JSONArray upperLeft = corners.getJSONArray("ul");
      JSONArray lowerLeft = corners.getJSONArray("ll");
      JSONArray upperRight = corners.getJSONArray("ur");
      JSONArray lowerRight = corners.getJSONArray("lr");
      String sourceSrs = object.getString("s_srs");
      ProjUtilGDAL projUtil = (ProjUtilGDAL) this.target;
      double[] ul = projUtil.transform(sourceSrs, "epsg:4326", upperLeft.getDouble(0), upperLeft.getDouble(1));
      double[] ll = projUtil.transform(sourceSrs, "epsg:4326", lowerLeft.getDouble(0), lowerLeft.getDouble(1));
      double[] ur = projUtil.transform(sourceSrs, "epsg:4326", upperRight.getDouble(0), upperRight.getDouble(1));
      double[] lr = projUtil.transform(sourceSrs, "epsg:4326", lowerRight.getDouble(0), lowerRight.getDouble(1));
      // Fails with NullPointerException before any bound is computed if a transform returned null.
      ul.getClass();
      ll.getClass();
      ur.getClass();
      lr.getClass();
      double west = Math.min(Math.min(ul[0], ll[0]), Math.min(ur[0], lr[0]));
      double east = Math.max(Math.max(ul[0], ll[0]), Math.max(ur[0], lr[0]));
      double south = Math.min(Math.min(ul[1], ll[1]), Math.min(ur[1], lr[1]));
      double north = Math.max(Math.max(ul[1], ll[1]), Math.max(ur[1], lr[1]));
      return new GeoBounds(north, east, south, west);
   }

   @Override
   public final Object createDelegated(GetterNode getter, Object data) {
      return createBoundAnimator(getter, data);
   }

   @Override
   public final Object createEmpty(TypeAliasNode node, Object data) {
      return null;
   }

   @Override
   public final Object createNothing(ClassNode node, Object data) {
      return null;
   }

   @Override
   public final void onBind(Name name, Object value) {
   }

   @Override
   public final Object createUnused(ModuleNode node, Object data) {
      return null;
   }

   @Override
   public final void detachMap() {
      TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) this.target;
      ScreenTileMapView2 mapView = activity.mapView;
      if (mapView == null) {
         Intrinsics.throwUninitialized("mapView");
         throw null;
      }
      mapView.zoomInStep(null);
      activity.resetHideTimer();
   }

   @Override
   public final void attachMap() {
      TrackAnimationFullscreenActivity activity = (TrackAnimationFullscreenActivity) this.target;
      ScreenTileMapView2 mapView = activity.mapView;
      if (mapView == null) {
         Intrinsics.throwUninitialized("mapView");
         throw null;
      }
      mapView.zoomOutStep();
      activity.resetHideTimer();
   }

   @Override
   public final Object createAlternate(SetterNode setter, Object data) {
      return createBoundAnimator(setter, data);
   }

   @Override
   public final void syncSelection() {
      switch (this.kind) {
         case 12: {
            FragAddTiledOnlineLayerNameBinding binding = (FragAddTiledOnlineLayerNameBindingImpl) this.target;
            int selectedItemPosition = binding.imgExtensionSpinner.getSelectedItemPosition();
            TileCacheSettings settings = binding.settings;
            if (settings != null && settings.imgExtensionIndex != selectedItemPosition) {
               settings.imgExtensionIndex = selectedItemPosition;
               settings.notifyChanged(3);
            }
            return;
         }
         default: {
            FragAddTiledOnlineLayerUrlBinding binding = (FragAddTiledOnlineLayerUrlBindingImpl) this.target;
            int selectedItemPosition = binding.tilingSchemeSpinner.getSelectedItemPosition();
            TileCacheSettings settings = binding.settings;
            if (settings != null && settings.tilingSchemeIndex != selectedItemPosition) {
               settings.tilingSchemeIndex = selectedItemPosition;
               settings.notifyChanged(11);
            }
            return;
         }
      }
   }

   @Override
   public final float computeVelocity(float velocity, long playTimeNanos) {
      long playTimeMillis = playTimeNanos / 1000000L;
      FlingInfo info = ((FlingCalculator) this.target).flingInfo(velocity);
      long duration = info.duration;
      float coefficient = SplineTable.lookup(duration > 0L ? (float) playTimeMillis / duration : 1.0F).velocityCoefficient;
      return Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0F;
   }

   @Override
   public final float computeValue(float initialValue, float velocity, long playTimeNanos) {
      long playTimeMillis = playTimeNanos / 1000000L;
      FlingInfo info = ((FlingCalculator) this.target).flingInfo(velocity);
      long duration = info.duration;
      float fraction = duration > 0L ? (float) playTimeMillis / duration : 1.0F;
      float distance = info.distance;
      return Math.signum(info.initialVelocity) * distance * SplineTable.lookup(fraction).distanceCoefficient + initialValue;
   }

   @Override
   public final void onTypefaceLoaded(Typeface typeface) {
      TypefaceTarget typefaceTarget = (TypefaceTarget) this.target;
      if (typefaceTarget.applyTypeface(typeface)) {
         typefaceTarget.refresh(false);
      }
   }

   @Override
   public final Object createSkipped(PackageFragmentNode node, Object data) {
      return null;
   }

   @Override
   public final Object createIgnored(ParameterNode node, Object data) {
      return null;
   }

   @Override
   public final long getDurationNanos(float velocity) {
      return (long) (Math.exp(((FlingCalculator) this.target).splineDeceleration(velocity) / 1.3582017421722412) * 1000.0) * 1000000L;
   }

   @Override
   public final void setRoadClassesExpanded(boolean expanded) {
      EditStartHandler handler = (EditStartHandler) this.target;
      if (expanded) {
         FragmentManager parentFragmentManager = handler.getParentFragmentManager();
         parentFragmentManager.getClass();
         ExpandableTitledLinearLayout layout = handler.roadClassesExpandableLayout;
         if (layout == null) {
            Intrinsics.throwUninitialized("expandableRoadClassesTitleView");
            throw null;
         }

         if (layout.getExpanded()) {
            ExpandableTitledLinearLayout roadClassesLayout = handler.roadClassesExpandableLayout;
            if (roadClassesLayout == null) {
               Intrinsics.throwUninitialized("expandableRoadClassesTitleView");
               throw null;
            }
            roadClassesLayout.setExpanded(false);
            Fragment roadClassesFragment = parentFragmentManager.findFragmentByTag("frag_road_classes");
            if (roadClassesFragment != null) {
               PaintFactory.removeFragment(parentFragmentManager, roadClassesFragment);
            }
         }

         androidx.fragment.app.a transaction = new androidx.fragment.app.a(parentFragmentManager);
         transaction.f(R.anim.fade_in, R.anim.fade_out);
         transaction.d(R.id.expandable_surface, new SurfaceColorProvider(), "frag_surface", 1);
         transaction.i();
         return;
      }
      handler.removeFragmentByTag("frag_surface");
   }

   @Override
   public final void onUpdate(Name name, ClassLiteral value) {
   }

   @Override
   public final Object createStub(ReceiverNode node, Object data) {
      return null;
   }

   /**
    * The general constructor: the caller supplies both the role and the object the role's methods
    * will cast.
    */
   public InputContentCallback(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 4 holds an empty atomic reference; any other kind holds a composite of the shared
    * kind-eight converter and the class's default tag converter.
    */
   public InputContentCallback(byte kind) {
      this.kind = kind;
      switch (kind) {
         case 4:
            this.target = new AtomicReference<>(null);
            return;
         default: {
            ConverterRegistry registry = ConverterRegistry.INSTANCE;
            Converter[] converters = {TypeSystem.KIND_EIGHT, defaultTag};
            CompositeConverter composite = new CompositeConverter(converters, (byte) 19);
            Charset charset = CharsetDefaults.DEFAULT;
            this.target = composite;
            return;
         }
      }
   }

   /**
    * Keeps a slice, so the target starts at position 0 with capacity equal to the caller's
    * remaining bytes. Later position and limit changes do not move the caller's buffer, while the
    * content stays shared.
    */
   public InputContentCallback(ByteBuffer buffer) {
      this.kind = 29;
      this.target = buffer.slice();
   }

   /**
    * The target is the percentage discount boxed as an Integer, or null when the key is absent.
    */
   public InputContentCallback(JSONObject object) {
      this.kind = 18;
      this.target = object.has("percentageDiscount") ? Integer.valueOf(object.optInt("percentageDiscount")) : null;
      JSONObject discountAmount = object.optJSONObject("discountAmount");
      if (discountAmount != null) {
         discountAmount.optString("formattedDiscountAmount");
         discountAmount.optLong("discountAmountMicros");
         discountAmount.optString("discountAmountCurrencyCode");
      }
   }

   /**
    * Leaves the target null, so it must be assigned before any casting method runs.
    */
   public InputContentCallback(byte kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Builds the shared fling calculator used by the decay methods, taking its friction from the
    * platform scroll default.
    */
   public InputContentCallback(DensityFactor density) {
      this.kind = 23;
      float friction = ViewScrollDefaults.scrollFriction;
      FlingCalculator calculator = new FlingCalculator(0);
      calculator.friction = friction;
      // gravity in inches per second squared, scaled to pixels by 160 dpi and the density
      calculator.physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
      this.target = calculator;
   }

   /**
    * Only the ad loader becomes the target.
    */
   public InputContentCallback(AdContext context, AsyncAdLoader loader, NetworkTimeUtils timeUtils) {
      this.kind = 28;
      this.target = loader;
   }

   /**
    * The target wraps the edit text in a helper for input handling.
    */
   public InputContentCallback(EditText text) {
      this.kind = 10;
      this.target = new TextInputHelper(text);
   }
}
