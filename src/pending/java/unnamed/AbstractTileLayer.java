/*
 * Base for PNG tile layers whose URLs come from a TileUrlProvider built from a key. The
 * ListenerBroadcaster created in the constructor holds the network flag, attachment handling, and
 * an optional custom key and parameter. createTileSource turns a key into a provider, and
 * reloadTileSource or applyKey store it in tileSource. buildUrl asks that provider, so it returns
 * null until one of them has run with a usable key.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractTileLayer extends TileSource4 implements ApiKeyConsumer,
                                                                               ReloadableSource {
    public TileUrlProvider tileSource;
    public final ListenerBroadcaster layerInfo;
    public final String urlPrefix;
    public final String apiKey;

    /**
     * The apiKey argument is stored as urlPrefix and the tileSize argument as the apiKey field;
     * both are also handed to the ListenerBroadcaster.
     */
    public AbstractTileLayer(int name, String id, int url, boolean z, boolean asset, String apiKey, String tileSize) {
        super(name, id, ".png", url, z, asset);
        this.urlPrefix = apiKey;
        this.apiKey = tileSize;
        this.layerInfo = new ListenerBroadcaster(this,
                                                 apiKey, tileSize);
    }

    @Override
    public final boolean requiresNetwork() {
        return this.layerInfo.networkRequired;
    }

    @Override
    public final void onLayerAttached(Context context, LayerAttachment layerAttachment) {
        context.getClass();
        this.layerInfo.onAttached(context, layerAttachment);
    }

    /**
     * The broadcaster's custom key takes precedence over the apiKey field, and with neither set no
     * provider is made.
     */
    public TileUrlProvider createTileSource() {
        ListenerBroadcaster layerInfo = this.layerInfo;
        String value = (String) layerInfo.customKey;
        if (value == null) {
            value = this.apiKey;
        }
        if (value != null) {
            return Bits.createTileUrlProvider("osm", value, (String)
                    layerInfo.customParam);
        }
        return null;
    }

    /**
     * Only the argument's nullness is checked. The provider is rebuilt only when the broadcaster's
     * custom key is set and not blank.
     */
    @Override
    public final void applyKey(String key) {
        key.getClass();
        String value = (String) this.layerInfo.customKey;
        if (value == null || StringChecks.isBlank(value)) {
            return;
        }
        this.tileSource = createTileSource();
    }

    @Override
    public final String getUrlPrefix() {
        return this.urlPrefix;
    }

    @Override
    public final void reloadTileSource() {
        this.tileSource = createTileSource();
    }

    /**
     * File paths are the same keys that buildCacheKey produces.
     */
    @Override
    public final String buildFilePath(int i, long j, long j2) {
        return buildCacheKey(i, j, j2);
    }

    @Override
    public String buildUrl(int i, long j, long j2) {
        TileUrlProvider urlProvider = this.tileSource;
        if (urlProvider != null) {
            return urlProvider.getTileUrl(i, j, j2);
        }
        return null;
    }
}
