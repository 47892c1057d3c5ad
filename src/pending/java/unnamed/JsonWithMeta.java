/*
 * Pairs a JSONObject with its MetaInfo; both references are final and set only by the constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonWithMeta {

    public final JSONObject json;
    public final MetaInfo meta;

    public JsonWithMeta(JSONObject json, MetaInfo meta) {
        super();
        this.json = json;
        this.meta = meta;
    }
}
