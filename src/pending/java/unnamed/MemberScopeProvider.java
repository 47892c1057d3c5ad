/*
 * Produces one of two values for a ContainerHolder, chosen by the kind byte. Kind 0 builds the
 * member scope of the container's class by combining one scope per part class. It caches that
 * scope per ClassId in a shared ConcurrentHashMap so that later calls reuse it. Any other kind
 * parses the class metadata strings into ParsedMetadata. Without class info, kind 0 returns
 * EmptyScope.INSTANCE and other kinds return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MemberScopeProvider implements Callback {
    public final byte kind;
    public final ContainerHolder container;

    @Override
    public final Object get() {
        ParsedMetadata parsed = null;
        switch (this.kind) {
            case 0: {
                KotlinClassInfo facade = (KotlinClassInfo) this.container.classInfo.get();
                MemberScope scope;
                // Missing class info short-circuits to EmptyScope.INSTANCE without touching the
                // cache.
                if (facade != null) {
                    Object moduleData = this.container.module.get();
                    moduleData.getClass();
                    // The module's secondary ComponentHolder carries three things: the resolver as
                    // primary, the scope cache keyed by ClassId as state, and the class lookup
                    // table as secondary.
                    ComponentHolder components = ((ModuleData) moduleData).secondary;
                    Resolver resolver = (Resolver) components.primary;
                    ConcurrentHashMap cache = (ConcurrentHashMap) components.state;
                    Class javaClass = facade.javaClass;
                    ClassId classId = TypeMapper.classIdOf(javaClass);
                    Object klassScope = cache.get(classId);
                    if (klassScope == null) {
                        FqName fqName = TypeMapper.classIdOf(javaClass).packageFqName;
                        KotlinMetadata metadata = facade.metadata;
                        KotlinClassKind kind = (KotlinClassKind) metadata.kind;
                        KotlinClassKind multifileKind = KotlinClassKind.MULTIFILE_CLASS;
                        List parts;
                        // A multifile class lists its part names in metadata.data; for any other
                        // kind the parts come from Lists3.createTriple(facade).
                        if (kind == multifileKind) {
                            String[] fullNames = (String[]) metadata.data;
                            if (kind != multifileKind) {
                                fullNames = null;
                            }
                            Iterable partNames;
                            if (fullNames != null) {
                                partNames = Arrays.asList(fullNames);
                                partNames.getClass();
                            } else {
                                partNames = null;
                            }
                            // When there are no part names, CollectionUtils.EMPTY is used, the
                            // loop runs zero times, and the scope is built from no parts.
                            Iterable classNames = partNames == null ? CollectionUtils.EMPTY : partNames;
                            ArrayList foundParts = new ArrayList<>();
                            parts = foundParts;
                            for (String partName : (Iterable<String>) classNames) {
                                InternalName internalName = InternalName.of(partName);
                                // Slashes become dots, so an internal name a/b/FooKt becomes the
                                // qualified name a.b.FooKt.
                                FqName partFqName = new FqName(internalName.name.replace('/', '.'));
                                FqName parentName = partFqName.parent();
                                Name shortName = partFqName.unsafe.shortName();
                                FqName rootName = FqName.ROOT;
                                FqNameUnsafe relativeName = MiscUtils.classNameOf(shortName).unsafe;
                                relativeName.isRoot();
                                TaggedHolder lookupTable = (TaggedHolder) components.secondary;
                                resolver.module().packages.getClass();
                                Version.CURRENT.getClass();
                                // Dots in the relative name become '$', so Outer.Inner becomes
                                // Outer$Inner. A non-root parent is then prefixed with a dot,
                                // giving names such as a.b.Outer$Inner.
                                String className = StringTransforms.replaceChar(relativeName.name, '.', '$');
                                if (!parentName.unsafe.isRoot()) {
                                    className = parentName + "." + className;
                                }
                                PackageMemberScope memberScope = lookupTable.lookup(className);
                                KotlinClassInfo partInfo;
                                if (memberScope != null) {
                                    partInfo = (KotlinClassInfo) memberScope.value;
                                } else {
                                    partInfo = null;
                                }
                                // Parts the lookup table does not know are skipped instead of
                                // failing the whole scope.
                                if (partInfo != null) {
                                    foundParts.add(partInfo);
                                }
                            }
                        } else {
                            parts = Lists3.createTriple(facade);
                        }
                        ScopeKey scopeKey = new ScopeKey(resolver.module().moduleDescriptor, fqName, (byte)0);
                        ArrayList partScopes = new ArrayList<>();
                        Iterator iterator = parts.iterator();
                        while (iterator.hasNext()) {
                            // Parts for which createScope returns null are left out of the
                            // combined scope.
                            PartScope partScope = resolver.createScope(scopeKey, (KotlinClassInfo) iterator.next());
                            if (partScope != null) {
                                partScopes.add(partScope);
                            }
                        }
                        List scopeList = ListUtils.toList(partScopes);
                        // The label passed to StreamUtils.create is "package ", then the package
                        // name, then the facade's string form in parentheses.
                        MemberScope created = StreamUtils.create("package " + fqName + " (" + facade + ")", scopeList);
                        // putIfAbsent keeps the first scope stored for this ClassId. If another
                        // thread stored one while this one was being built, the stored scope is
                        // returned and the new one is dropped, so all callers end up with one
                        // instance.
                        klassScope = cache.putIfAbsent(classId, created);
                        if (klassScope == null) {
                            klassScope = created;
                        }
                    }
                    klassScope.getClass();
                    scope = (MemberScope) klassScope;
                } else {
                    scope = EmptyScope.INSTANCE;
                }
                return scope;
            }
            default: {
                KotlinClassInfo facade = (KotlinClassInfo) this.container.classInfo.get();
                if (facade != null) {
                    KotlinMetadata kotlinMetadata = facade.metadata;
                    String[] data = (String[]) kotlinMetadata.data;
                    String[] strings = (String[]) kotlinMetadata.strings;
                    // Parsing needs both the data and strings arrays; if either is missing, or
                    // there is no class info, the result stays null.
                    if (data != null && strings != null) {
                        // The pair's first element is the NameResolver and its second is the
                        // PackageProto; both are combined with the metadata version.
                        ValuePair pair = ExtensionRegistryHelper.parseClass(data, strings);
                        NameResolver nameResolver = (NameResolver) pair.first;
                        PackageProto packageProto = (PackageProto) pair.second;
                        parsed = new ParsedMetadata(nameResolver, packageProto, (Version) kotlinMetadata.version);
                    }
                }
                return parsed;
            }
        }
    }

    public MemberScopeProvider(ContainerHolder container, byte kind) {
        super();
        this.kind = kind; this.container = container;
    }

}
