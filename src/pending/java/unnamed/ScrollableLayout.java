/*
 * Compose node that writes scroll and collection properties into a PropertyBuilder when its layout
 * is applied: the main scroll controller, the range for its orientation, a tracking scroll action
 * when present, a callback action and the location source's collection info. The constructor
 * creates the main controller first and then calls initScrollHandlers, which builds the range and,
 * only when tracking is enabled, a second controller. applyLayout depends on that range being set.
 */
package unnamed;

public final class ScrollableLayout extends ComposeNode implements LayoutListener {

   public Accessor context;
   public LocationSource locationSource;
   public Orientation orientation;
   public boolean trackingEnabled;
   public ScrollRange scrollRange;
   public final ScrollController scrollController;
   public ScrollController optionalScrollController;

   public ScrollableLayout(Accessor context, LocationSource locationSource, Orientation orientation, boolean trackingEnabled) {
      this.context = context;
      this.locationSource = locationSource;
      this.orientation = orientation;
      this.trackingEnabled = trackingEnabled;
      this.scrollController = new ScrollController(this, (byte) 0);
      // This must run after the field assignments, because initScrollHandlers reads
      // trackingEnabled.
      this.initScrollHandlers();
   }

   @Override

   public void applyLayout(PropertyBuilder b) {
      PropertyDefs.initReceiver(b);
      PropertyKey2<ScrollController> controllerKey = PropertyKeys2.scrollControllerKey;
      ScrollController mainController = this.scrollController;
      b.set(controllerKey, mainController);
      // Vertical selects the vertical range key; any other orientation, null included, takes the
      // horizontal key.
      if (this.orientation == Orientation.Vertical) {
         ScrollRange range = this.scrollRange;
         // The range is null only if initScrollHandlers never ran or the field was cleared
         // afterwards. throw null ends this path if the reporting call returns.
         if (range == null) {
            RuntimeChecks.throwUninitialized("scrollAxisRange");
            throw null;
         }

         PropertyKey2<ScrollRange> key = PropertyKeys2.verticalScrollRange;
         PropertyMeta meta = PropertyDefs.metas[13];
         b.set(key, range);
      } else {
         ScrollRange range = this.scrollRange;
         if (range == null) {
            RuntimeChecks.throwUninitialized("scrollAxisRange");
            throw null;
         }

         PropertyKey2<ScrollRange> key = PropertyKeys2.horizontalScrollRange;
         PropertyMeta meta = PropertyDefs.metas[12];
         b.set(key, range);
      }

      // Non-null only when trackingEnabled was true at the last initScrollHandlers call.
      ScrollController controller = this.optionalScrollController;
      if (controller != null) {
         b.set(ViewProperties.scrollAction, new PropertyValue(null, controller));
      }

      {
         ScrollCallbacks callbacks = new ScrollCallbacks(this, (byte) 2);
         PropertyKey2<Action> key = ViewProperties.callbackAction;
         ActionDispatcher action = new ActionDispatcher(callbacks, (byte) 7);
         b.set(key, new PropertyValue(null, action));
         // Collection info is fetched from the location source again on every apply, not cached.
         CollectionInfo info = this.locationSource.collectionInfo();
         PropertyKey2<CollectionInfo> infoKey = PropertyKeys2.collectionInfo;
         PropertyMeta meta = PropertyDefs.metas[24];
         b.set(infoKey, info);
      }
   }

   @Override

   public boolean isInteractive() {
      return false;
   }

   /**
    * Replaces the range with two new callback objects and recreates or clears the tracking
    * controller from trackingEnabled. Calling it again after changing trackingEnabled changes what
    * applyLayout writes.
    */
   public final void initScrollHandlers() {
      this.scrollRange = new ScrollRange(new ScrollCallbacks(this, (byte) 0), new ScrollCallbacks(this, (byte) 1));
      this.optionalScrollController = this.trackingEnabled ? new ScrollController(this, (byte) 1) : null;
   }
}
