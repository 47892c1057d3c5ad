/*
 * Describes a type by its module, fully qualified name and argument map. The type itself is built
 * by a LazyInitializer on the first getType call and then reused.
 */
package unnamed;

import java.util.Map;

public final class LazyTypeDescriptor implements TypeInfo {
    public final ModuleBuiltIns module;
    public final FqName resolver;
    public final Map attributes;
    public final InputMethodManagerLazy lazyType;

    public LazyTypeDescriptor(ModuleBuiltIns moduleDescriptor, FqName fqName, Map map) {
        // getClass acts as a null check: a null module or name throws NullPointerException here,
        // while a null map is accepted.
        moduleDescriptor.getClass();
        fqName.getClass();
        this.module = moduleDescriptor;
        this.resolver = fqName;
        this.attributes = map;
        var initializer = new LazyInitializer(this, (byte) 6);
        this.lazyType = LazyFactory2.lazy(LazyMode.PUBLICATION, initializer);
    }

    @Override // unnamed.TypeInfo
    public final SourceInfo getSource() {
        return SourceInfo.NONE;
    }

    @Override // unnamed.TypeInfo
    public final FqName getFqName() {
        return this.resolver;
    }

    @Override // unnamed.TypeInfo
    public final Map getArguments() {
        return this.attributes;
    }

    @Override // unnamed.TypeInfo
    public final KotlinTypeBase getType() {
        // The lazy value is null-checked the same way before the cast.
        Object value = this.lazyType.getValue();
        value.getClass();
        return (KotlinTypeBase) value;
    }
}
