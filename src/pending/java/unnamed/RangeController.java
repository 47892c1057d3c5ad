/*
 * Drives an animated value and runs every change through the MutatorMutex's mutate: starting an
 * animation, setting a value and stopping. It keeps an AnimationState with the current value and
 * vector, a running flag, a value state, and a default spec built from owner. It also keeps
 * per-dimension bounds that start at the unbounded defaults for the vector's dimension.
 * clampToBounds pulls values inside those bounds, and reset clears the vector and the running
 * flag.
 */
package unnamed;

public final class RangeController {
   public final AnimationHost animationHost;
   public final AnimationState config;
   public final MutableLiveValue running$delegate;
   public final MutableLiveValue valueState$delegate;
   public final MutatorMutex mutex;
   public final Object owner;
   public final FloatSpec flingState$delegate;
   public final AnimationVector lowerDefault;
   public final AnimationVector upperDefault;
   public final AnimationVector lowerBound;
   public final AnimationVector upperBound;

   public RangeController(Object initialValue, AnimationHost animationHost, Object owner) {

      super();
      this.animationHost = animationHost;
      this.owner = owner;
      this.config = new AnimationState(animationHost, initialValue, null, 60);
      this.running$delegate = ComposeStates.createState(false);
      this.valueState$delegate = ComposeStates.createState(initialValue);
      this.mutex = new MutatorMutex();
      this.flingState$delegate = new FloatSpec(owner);
      AnimationVector vector = this.config.vector;
      // Unbounded defaults chosen by the dimension of the state's vector
      boolean is1D = vector instanceof Vector1D;
      this.lowerDefault = is1D ? Objects2.LOWER_1D : vector instanceof Vector2D ? Objects2.LOWER_2D : vector instanceof Vector3D ? Objects2.LOWER_3D : Objects2.LOWER_4D;
      this.upperDefault = is1D ? Objects2.UPPER_1D : vector instanceof Vector2D ? Objects2.UPPER_2D : vector instanceof Vector3D ? Objects2.UPPER_3D : Objects2.UPPER_4D;
      // The bounds start equal to the defaults, and clampToBounds treats that as having no bounds
      // at all.
      this.lowerBound = this.lowerDefault;
      this.upperBound = this.upperDefault;
   }

   // Bit 2 of the mask selects the default spec, bit 8 drops the frame callback
   public static Object runAnimation$default(RangeController controller, Object target, Transformer2 animationSpec, Function onFrame, Continuation continuation, int mask) {
      if ((mask & 2) != 0) {
         animationSpec = controller.flingState$delegate;
      }

      // endVector is the current state vector turned into a value. The coroutine receives it, and
      // its vector form seeds AnimationInit together with the current value and the target.
      Object endVector = controller.animationHost.getToValue().convert(controller.config.vector);

      if ((mask & 8) != 0) {
         onFrame = null;
      }

      AnimationState state = controller.config;
      Object currentValue = state.valueState.getValue();
      AnimationHost converter = controller.animationHost;
      AnimationInit init = new AnimationInit(animationSpec, converter, currentValue, target, (AnimationVector)converter.getToVector().convert(endVector));
      // The last frame time is read before mutate and passed to the coroutine along with the
      // optional frame callback.
      long lastFrameTimeNanos = state.lastFrameTimeNanos;
      return MutatorMutex.mutate(controller.mutex, new LoadTileCoroutine(controller, endVector, init, lastFrameTimeNanos, onFrame, null), continuation);
   }

   public final Object clampToBounds(Object value) {
      // While both bounds are still the defaults, the value is returned without any conversion.
      if (!Objects2.areEqual(this.lowerBound, this.lowerDefault) || !Objects2.areEqual(this.upperBound, this.upperDefault)) {
         AnimationHost converter = this.animationHost;
         AnimationVector vector = (AnimationVector)converter.getToVector().convert(value);
         boolean clamped = false;
         int size = vector.size();

         for (int index = 0; index < size; ++index) {
            // The vector is changed in place. With bounds 0 to 100, a component of 130 becomes 100
            // and -5 becomes 0, and only then is the vector turned back into a value.
            if (vector.get(index) < this.lowerBound.get(index) || vector.get(index) > this.upperBound.get(index)) {
               vector.set(index, MathClamp.clamp(vector.get(index), this.lowerBound.get(index), this.upperBound.get(index)));
               clamped = true;
            }
         }

         if (clamped) {
            return converter.getToValue().convert(vector);
         }
      }

      // A value that needed no clamping is returned as the same object.
      return value;
   }

   public final void reset() {
      AnimationState value = this.config;
      value.vector.reset();
      // The frame time goes back to the Long.MIN_VALUE sentinel, and the running state is cleared.
      value.lastFrameTimeNanos = Long.MIN_VALUE;
      this.running$delegate.setValue(Boolean.valueOf(false));
   }

   public final boolean isRunning() {
      return (Boolean) this.running$delegate.getValue();
   }

   public final Object updateValue(Continuation continuation, Object targetValue) {
      Object result = MutatorMutex.mutate(this.mutex, new SetValueCoroutine(this, targetValue, null), continuation);
      // Returns the suspended marker while the mutation is pending and Unit otherwise, dropping
      // the coroutine's own result.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public final Object stop(SuspendFrame frame) {
      // Same contract as updateValue: the suspended marker while pending, otherwise Unit.
      Object result = MutatorMutex.mutate(this.mutex, new ContinuationAction(this, null, (byte) 0), frame);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public RangeController(Object initialValue, AnimationHost animationHost, Object owner, int mask) {
      // When bit 4 of the mask is set, owner is dropped and null is passed instead.
      this(initialValue, animationHost, (mask & 4) != 0 ? null : owner);
   }
}
