/*
 * Turns the type of a source, which must be a SourceHolder, into a layer list. A function type
 * yields one layer created with flag false, and a collection type yields one created with flag
 * true. Any other type yields the shared DefaultStyle.EMPTY list.
 */
package unnamed;

import java.util.List;

public final class LayerTypeListProvider extends BaseLayerListProvider {
    public LayerTypeListProvider(ContentOwner content, TypeDescriptor td) {
        super(content, td);
    }

    @Override
    public final List getLayers() {
        SourceHolder element = (SourceHolder) this.source;

        if (Objects2.areEqual(element.type, FunctionClassDescriptor.FUNCTION_INSTANCE)) {
            LayerControl layer = MapLayerHost.createLayer(element, false);
            return Lists3.listOf(layer);

        } else {
            if (!Objects2.areEqual(element.type, CollectionClassDescriptor.INSTANCE)) {
                return DefaultStyle.EMPTY;
            }

            LayerControl layer2 = MapLayerHost.createLayer(element, true);
            return Lists3.listOf(layer2);
        }
    }
}
