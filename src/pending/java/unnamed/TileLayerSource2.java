/*
 * Layer source built from a ClassProto. The super constructor receives a SplitState with the
 * proto's type and version-requirement tables, plus its function, property and type-alias lists.
 * The renderer name taken from sourceRef keys the extra lookups into every ModuleContext
 * contributor. resolveItems and isDefinedBy check this class's own data first and then the
 * contributors, while createSink pairs the renderer with a name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TileLayerSource2 extends BaseTileLayerSource {

    public final FqName renderer;
    public final SourceHandle sourceRef;
    public final String label;

    public TileLayerSource2(
            SourceHandle sourceRef,
            ClassProto classProto,
            Scope scope,
            VersionHolder versionHolder,
            Resolver resolver,
            ModuleContext moduleContext,
            String label,
            Callback callback
    ) {
        // requireNonNull makes construction fail fast when the proto lacks any of the tables or
        // lists passed up.
        super(
                new SplitState(
                    moduleContext,
                    scope,
                    sourceRef,
                        new ItemList2(
                                Objects.requireNonNull(classProto.typeTable)
                        ),
                        EffectHandler.fromTable(
                                Objects.requireNonNull(classProto.versionRequirementTable)
                        ),
                        versionHolder,
                        resolver,
                        null,
                        DefaultStyle.EMPTY
                ),
                Objects.requireNonNull(classProto.functions),
                Objects.requireNonNull(classProto.properties),
                Objects.requireNonNull(classProto.typeAliases),
                callback
        );
        this.sourceRef = sourceRef;
        this.label = label;
        // sourceRef must be a SourceWrapper; any other type throws ClassCastException during
        // construction.
        this.renderer = ((SourceWrapper)this.sourceRef).renderer;
    }

    @Override
    public final Collection resolveItems(Request request, Function filter) {
        request.getClass();

        // The own items come first and contributor items are gathered after them, in contributor
        // order.
        List entities = collectItems(request, filter);

        ModuleContext context = (ModuleContext) splitState.moduleContext;
        Iterable v = context.contributors;

        ArrayList detached = new ArrayList();

        // gather the entities each contributor provides for the renderer
        for (Contributor contributor : (Iterable<Contributor>) v) {
            CollectionUtils.addAll(detached, (Iterable) contributor.getItems(renderer));
        }

        // combine the two lists of entities
        return CollectionUtils.plus(entities, detached);
    }

    @Override
    public final Sink resolveDefault(Name name, LookupOptions options) {
        name.getClass();
        options.getClass();

        ModuleContext context = (ModuleContext) splitState.moduleContext;

        // These getClass calls only null-check the tracker, options, sourceRef, the renderer's raw
        // value and the name's identifier; the lookup itself is left unchanged to the parent.
        context.tracker.getClass();
        options.getClass();
        sourceRef.getClass();
        name.getClass();
        ((SourceWrapper)sourceRef).renderer.raw.value.getClass();
        name.getIdentifier().getClass();

        return super.resolveDefault(name, options);
    }

    @Override
    public final ClassId createSink(Name name) {
        name.getClass();

        // The resulting ClassId pairs this source's renderer with the given name.
        return new ClassId(this.renderer, name);
    }

    @Override
    public final boolean isDefinedBy(Name name) {
        name.getClass();

        // Own names win first. Otherwise contributors are asked in turn and the first one whose
        // isDefined returns true ends the loop with true. An empty contributor collection returns
        // false at once.
        if (this.getNames().contains(name)) {
            return true;
        } else {

            ModuleContext context = (ModuleContext) splitState.moduleContext;
            Iterable v = context.contributors;

            boolean res = false;

            if (v instanceof Collection && ((Collection<?>) v).isEmpty()) {
                return res;
            } else {
                Iterator iterator = v.iterator();

                Object obj;
                do {

                    if (!iterator.hasNext()) {
                        return res;
                    }

                    obj = iterator.next();

                } while (!((Contributor)obj).isDefined(this.renderer, name));

                res = true;
                return res;
            }
        }
    }

    @Override
    public final String toString() {
        // Prints only the label given at construction.
        return this.label;
    }
}
