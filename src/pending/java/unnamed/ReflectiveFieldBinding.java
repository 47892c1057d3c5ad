/*
 * Gson field binding that writes one property of an object as a named JSON value. write reads the
 * property through the getter method when one is set, and through the Field otherwise. When
 * accessible is true, it checks access first. A getter that throws is reported as a
 * JsonIOException that carries the getter's description and the original cause. A value that is
 * the very object being written is skipped, so a property returning its owner produces no entry
 * instead of recursing. Any other value is written under name through typeAdapter.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveFieldBinding extends FieldBinding {
    public final boolean accessible;
    public final Method getter;
    public final boolean serialized;
    public final TypeAdapter typeAdapter;
    public final TypeAdapter valueAdapter;

    public ReflectiveFieldBinding(String name, Field field, boolean accessible, Method getter, TypeAdapter typeAdapter, TypeAdapter valueAdapter, boolean serialized, boolean deserialized) {
        super(name, field);
        this.accessible = accessible;
        this.getter = getter;
        this.typeAdapter = typeAdapter;
        this.valueAdapter = valueAdapter;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public final boolean deserialized;

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue;
        boolean accessible = this.accessible;
        Field field = this.field;
        Method getter = this.getter;
        if (accessible) {
            if (getter == null) {
                ReflectiveTypeAdapterFactory.checkAccessible(value, field);
            } else {
                ReflectiveTypeAdapterFactory.checkAccessible(value, getter);
            }
        }
        if (getter != null) {
            try {
                // A null argument array means the getter is called with no arguments.
                fieldValue = getter.invoke(value, null);
            } catch (InvocationTargetException e) {
                String accessibleObjectDescription = ReflectionHelper.getAccessibleObjectDescription(getter, false);
                throw new JsonIOException(ConcatHelpers.concat3Strings("Accessor ", accessibleObjectDescription, " threw exception"), e.getCause());
            }
        } else {
            fieldValue = field.get(value);
        }
        if (fieldValue == value) {
            return;
        }
        writer.name(this.name);
        this.typeAdapter.write(writer, fieldValue);
    }
}
