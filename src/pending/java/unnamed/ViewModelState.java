/*
 * Keeps one lazily created StateBinding in an observable slot and refreshes it on every
 * getOrCreate call. The first call reads the owner's state source, builds an AnimationState from
 * it, adds that to the owner's animations and stores the binding, which later calls reuse. Every
 * call then installs the given functions and updates the binding with the owner's current phase.
 */
package unnamed;

public final class ViewModelState {
    public final StateOwner owner;
    public final TypeConverter converter;
    public final MutableLiveValue data;

    public ViewModelState(StateOwner stateOwner, TypeConverter typeConverter, String id) {
        this.owner = stateOwner;
        this.converter = typeConverter;
        this.data = ComposeStates.mutableValue(null);
    }

    public final StateBinding getOrCreate(Function function, Object obj, ValueVector vector, Function function2) {
        MutableLiveValue data = this.data;
        StateBinding binding = (StateBinding) data.getValue();
        StateOwner owner = this.owner;
        if (binding == null) {
            // The initial and target values both come from mapping the owner's state source
            // through function2, so both reflect the state at creation.
            Object initial = function2.map(owner.stateSource.read());
            Object target = function2.map(owner.stateSource.read());
            TypeConverter typeConverter = this.converter;
            ValueVector targetVector = (ValueVector) typeConverter.toVector().map(target);
            // The target is converted to a vector and reset, and only that vector, not the target
            // object itself, goes into the AnimationState.
            targetVector.reset();
            AnimationState animationState = new AnimationState(owner, initial, targetVector, typeConverter);
            binding = new StateBinding(this, animationState, function, function2);
            data.setValue(binding);
            owner.animations.add(animationState);
        }
        // The functions are replaced on every call, not just at creation, so the update below
        // always uses the latest caller's functions.
        binding.valueFunction = function2;
        binding.specFunction = function;
        binding.update(owner.getPhase(), obj, vector);
        return binding;
    }
}
