/*
 * Holds a mutable set of layout configuration fields that start either from defaults or from a
 * copy of an existing oua. The copying constructor takes the same four ProcessorList references as
 * the source, so those lists are shared. It puts keys and extras into new HashSet and HashMap
 * instances, so adding to this builder's collections does not change the source's collections.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ConfigBuilder {
    public int minWidth;
    public int minHeight;
    public final ProcessorList startValues;
    public final ProcessorList endValues;
    public final ProcessorList fromValues;
    public final ProcessorList toValues;
    public ProcessorList defaultValues;
    public short flags;
    public final HashMap extras;
    public final HashSet keys;

    public ConfigBuilder(oua source) {
        this.minWidth = source.minWidth;
        this.minHeight = source.minHeight;
        this.startValues = source.startValues;
        this.endValues = source.endValues;
        this.fromValues = source.fromValues;
        this.toValues = source.toValues;
        this.defaultValues = source.defaultValues;
        this.flags = source.flags;
        vu9 sourceKeys = source.keys;
        this.keys = new HashSet(sourceKeys);
        uv8 sourceExtras = source.extras;
        this.extras = new HashMap(sourceExtras);
    }

    public ConfigBuilder() {
        this.minWidth = Integer.MAX_VALUE;
        this.minHeight = Integer.MAX_VALUE;
        qu9 initial = su9.b;
        // The chained assignments below leave all five list fields referring to the single
        // ProcessorList.e instance.
        this.startValues = ProcessorList.e;
        this.endValues = this.startValues;
        this.fromValues = this.endValues;
        this.toValues = this.fromValues;
        this.defaultValues = this.toValues;
        this.flags = (short)0;
        this.extras = new HashMap();
        this.keys = new HashSet();
    }
}
