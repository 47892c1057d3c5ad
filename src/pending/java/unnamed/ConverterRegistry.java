/*
 * Keeps two class-keyed maps, converters and writers, with any one type in at most one of them,
 * because adding to one map removes the type from the other. The constructor preloads writers for
 * String, Boolean and Date. Calling register afterwards moves a type into converters in place of
 * its writer and returns the registry for chaining.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

/**
 * Registry of value converters.
 */
public final class ConverterRegistry implements TypeRegistry {

    public static final DefaultWriter DEFAULT_WRITER = new DefaultWriter((byte) 0);
    public static final StringBooleanWriter STRING_WRITER = new StringBooleanWriter((byte) 0);
    public static final StringBooleanWriter BOOLEAN_WRITER = new StringBooleanWriter((byte) 1);
    public static final DateWriter DATE_WRITER = new DateWriter();

    /**
     * Raw maps keyed by Class; this one holds ValueConverter values, and writers holds writer
     * instances.
     */
    public final HashMap converters = new HashMap();
    public final HashMap writers = new HashMap();
    public final DefaultWriter defaultWriter;
    public boolean strict;

    public ConverterRegistry() {
        defaultWriter = DEFAULT_WRITER;
        this.strict = false;

        // Register default writers (not converters)
        writers.put(String.class, STRING_WRITER);
        converters.remove(String.class);
        writers.put(Boolean.class, BOOLEAN_WRITER);
        converters.remove(Boolean.class);
        writers.put(Date.class, DATE_WRITER);
        converters.remove(Date.class);
    }

    /**
     * Registering the same class twice keeps only the latest converter.
     */
    public final TypeRegistry register(Class type, ValueConverter converter) {
        converters.put(type, converter);
        writers.remove(type);
        return this;
    }
}
