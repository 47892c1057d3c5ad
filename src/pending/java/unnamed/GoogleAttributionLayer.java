/*
 * Tile layer that keeps a replaceable attribution text and a layer id. It always reports itself
 * visible and never an overlay, builds each request from the layer id alone, and inflates a fixed
 * attribution layout as its view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberen.northamerica.free.R;

public abstract class GoogleAttributionLayer extends TileLayerBase {

    public final String layerId;

    public String attribution;

    public final boolean visible;

    /**
     * The super call takes providerId before id and title, an order that differs from this
     * constructor's parameters.
     */
    public GoogleAttributionLayer(int profileIdx, String id, String title, int providerId, String description, String attribution, String layerId) {
        super(profileIdx, providerId, id, title, description);
        this.attribution = attribution;
        this.layerId = layerId;
        // overlay is a field of the base class, fixed to false for this layer.
        this.overlay = false;
        this.visible = true;
    }

    @Override
    public final void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    @Override
    public final LayerRequestSource createRequest() {
        // Only the layer id goes into the request; the second argument is null and the mode byte
        // is 0.
        return new LayerRequest(this.layerId, null, (byte) 0);
    }

    @Override
    public final View createView(MapHost mapHost, ViewGroup container, LayoutInflater inflater) {
        // attachToRoot is false, so container serves only for layout parameters and the caller
        // must add the returned view itself.
        View mapView = inflater.inflate(R.layout.layer_attribution_google, container, false);
        return mapView;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final String getAttribution() {
        return this.attribution;
    }
}
