/*
 * Property step that calls a reflected static method with the argument's value and the unsigned
 * flag copied from setup. It stores the returned long into the builder's ConfigMessage2 while
 * holding the builder's lock.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongSetter extends ReflectivePropertyBase {

    public final boolean unsigned;

    public ReflectiveLongSetter(PropertySetup setup, PropertyArg arg, int messageId) {
        super(setup, "",
                "", arg, messageId, 61);
        this.unsigned = setup.settings.unsigned;
    }

    @Override
    public final void invoke() throws IllegalAccessException, InvocationTargetException {
        // Invokes the reflected static method
        Object result = this.method.invoke(null, this.arg.value, this.unsigned);
        // The result must be a Long: null throws NullPointerException, and any other type throws
        // ClassCastException.
        long value = ((Long) result).longValue();

        synchronized (this.builder) {
            MessageBuilder builder = this.builder;
            // The builder is made mutable before its instance is written.
            builder.ensureMutable();
            ConfigMessage2.setValue((ConfigMessage2) builder.instance, value);
        }
    }
}
