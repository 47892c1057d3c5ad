/*
 * A single function object whose behavior is chosen by a stored opcode. invoke switches on that
 * opcode and casts its argument to whatever type the chosen case expects. Several cases only cast
 * and return Unit. One case builds further instances with opcodes 25 and 26 to use as offset
 * functions inside slide transitions.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

public final class Owner implements Function {
   /**
    * Selects the branch in invoke. It is set once in a constructor and never changed.
    */
   public final byte opcode;

   /**
    * The state argument is not stored. Objects built this way always use opcode 27, which accepts
    * a filter item and returns true.
    */
   public Owner(ComputeState state) {
      this.opcode = 27;
   }

   @Override
   public final Object invoke(Object o) {
      byte opcode = this.opcode;
      switch(opcode) {
      case 0:
         ((Handle)o).release();
         return Unit.INSTANCE;
      // Cases like this only cast and return Unit, so they still reject an argument of the wrong
      // type with a ClassCastException.
      case 1: {
         Event event = (Event)o;
         return Unit.INSTANCE;
      }
      case 2: {
         Event event = (Event)o;
         return Unit.INSTANCE;
      }
      case 3: {
         Bundle2 bundle = (Bundle2)o;
         // Reads the context from the composition bundle to query the package manager. The style
         // object itself is returned, not Unit.
         Descriptor2 descriptor = LocalResources.CONTEXT;
         Object style;
         // TV devices get the leanback style
         if (!((Context)MapUiUtils.getCompositionValue(bundle, descriptor)).getPackageManager().hasSystemFeature("android.software.leanback")) {
            style = Defaults7.DEFAULT_STYLE;
         } else {
            style = LeanbackDefaults.DEFAULT_STYLE;
         }
         return style;
      }
      case 4:
         PropertyDefs.setType((PropertyBuilder)o, 0);
         return Unit.INSTANCE;
      case 5: {
         PropertyBuilder builder = (PropertyBuilder)o;
         return Unit.INSTANCE;
      }
      case 6: {
         Marker marker = (Marker)o;
         throw new ClassCastException();
      }
      case 7: {
         Marker marker = (Marker)o;
         throw new ClassCastException();
      }
      case 8:
         PropertyDefs.setType((PropertyBuilder)o, 1);
         return Unit.INSTANCE;
      case 9:
         ((Long)o).longValue();
         return Unit.INSTANCE;
      // Only an applier that reports itself deactivated produces an error trace. Any other node
      // passes silently.
      case 10: {
         ComposeDefaults node = (ComposeDefaults)o;
         Applier applier = null;
         if (node instanceof Applier) {
            applier = (Applier)node;
         }
         if (applier != null && applier.deactivated) {
            Trace2.error("Apply is called on deactivated node " + node);
         }
         return Unit.INSTANCE;
      }
      case 11:
         // Returns true for any node that is not a leaf node.
         return !((Node)o instanceof LeafNode);
      case 12: {
         Event event = (Event)o;
         return Unit.INSTANCE;
      }
      case 13: {
         EvalContext context = (EvalContext)o;
         // Narrows the context to a dispatcher, or returns null when it is some other kind.
         return context instanceof CoroutineDispatcherBase ? (CoroutineDispatcherBase)context : null;
      }
      case 14: {
         // Expects an Integer index first and a Float offset second. A short list or a null
         // element throws before the scroll context is built.
         List list = (List)o;
         Object first = list.get(0);
         first.getClass();
         int index = (Integer)first;
         Object second = list.get(1);
         second.getClass();
         float offset = (Float)second;
         ListSupplier supplier = new ListSupplier(list, (byte)0);
         return new ScrollContext(index, offset, supplier);
      }
      case 15:
         PropertyDefs.setDefaults((PropertyBuilder)o);
         return Unit.INSTANCE;
      case 16:
         return Lists2.of(o);
      case 17: {
         Event event = (Event)o;
         return Unit.INSTANCE;
      }
      case 18: {
         String text = (String)o;
         // Answers false for every string.
         return Boolean.FALSE;
      }
      case 19:
         PropertyDefs.setType((PropertyBuilder)o, 0);
         return Unit.INSTANCE;
      case 20: {
         PropertyBuilder builder = (PropertyBuilder)o;
         return Unit.INSTANCE;
      }
      case 21: {
         Holder holder = (Holder)o;
         return Unit.INSTANCE;
      }
      case 22: {
         Holder holder = (Holder)o;
         return Unit.INSTANCE;
      }
      case 23:
         // Holds the snapshot lock while calling each registered observer with the argument. The
         // size is read once, so the loop visits the observers present when it started.
         synchronized(SnapshotKt.lock) {
            List observers = SnapshotKt.i;
            int size = observers.size();
            for(int i = 0; i < size; ++i) {
               ((Function)observers.get(i)).invoke(o);
            }
         }
         return Unit.INSTANCE;
      case 24: {
         LayoutScope scope = (LayoutScope)o;
         Dimension dimension = OfferFragment.DEFAULT_DIMENSION;
         // The enter slide gets a function that negates its input and the exit slide one that
         // returns it unchanged. Both slides use identical spring settings and are combined with
         // the default enter and exit animations.
         Owner enterOffset = new Owner((byte)25);
         ConverterPair converters = SpringDefaults.DEFAULT_CONVERTERS;
         Map defaults = MapDefaults.DEFAULTS;
         FloatSpec enterSpec = MathUtils.spring(0.0F, 400.0F, new PackedPoint(4294967297L), 1);
         ConverterHolder enterConverter = new ConverterHolder(enterOffset, (byte)1);
         Object noEnter = Segment.NONE;
         SlideParams enterSlide = new SlideParams(enterConverter, enterSpec);
         ClosedAnimationData enterData = new ClosedAnimationData(null, enterSlide, null, null, null, 125);
         Segment enter = new Segment(enterData).plus(SpringDefaults.createEnter(null, 3));
         Owner exitOffset = new Owner((byte)26);
         FloatSpec exitSpec = MathUtils.spring(0.0F, 400.0F, new PackedPoint(4294967297L), 1);
         ConverterHolder exitConverter = new ConverterHolder(exitOffset, (byte)3);
         Object noExit = PathNode2.NONE;
         SlideParams exitSlide = new SlideParams(exitConverter, exitSpec);
         ClosedAnimationData exitData = new ClosedAnimationData(null, exitSlide, null, null, null, 125);
         PathNode2 exit = new PathNode2(exitData).plus(SpringDefaults.createExit(null, 3));
         return scope.transform(new TransitionPair(enter, exit), new SizeTransform(true));
      }
      case 25: {
         int value = (Integer)o;
         Dimension dimension = OfferFragment.DEFAULT_DIMENSION;
         // For an input of 40 this returns -40.
         return -value;
      }
      case 26: {
         Integer value = (Integer)o;
         value.intValue();
         Dimension dimension = OfferFragment.DEFAULT_DIMENSION;
         return value;
      }
      case 27: {
         FilterItem item = (FilterItem)o;
         return Boolean.TRUE;
      }
      case 28: {
         Event event = (Event)o;
         return Unit.INSTANCE;
      }
      default:
         ((ScopeHolder)o).setScope(null);
         return Unit.INSTANCE;
      }
   }

   /**
    * Lets a caller pick the branch directly, as case 24 does for its offset functions.
    */
   public Owner(byte opcode) {
      this.opcode = opcode;
   }
}
