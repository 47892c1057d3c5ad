package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The Capability part of a WMS capabilities document: the GetMap image formats and URLs, and the root layer. */
public final class CapabilityInfo {
    public final ArrayList<String> formats = new ArrayList<>();
    public String getUrl;
    public String postUrl;
    public Layer rootLayer;

    /** The layers below the root (the root itself when it has none). */
    public List<Layer> listLayers() {
        if (rootLayer == null) {
            return new ArrayList<>();
        }
        return rootLayer.children.isEmpty() ? java.util.Collections.singletonList(rootLayer) : rootLayer.children;
    }

    /** The root layer's CRS codes the app's WMS tiles can be made in. */
    public List<String> projections() {
        return rootLayer == null ? null : rootLayer.supportedProjections();
    }

    public List<String> imageFormats() {
        return formats;
    }
}
