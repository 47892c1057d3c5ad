package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Whether a layer's tile source is in service or deprecated; the layer table's state column holds its code. */
public enum TileStatus {
    Ok(1),
    Deprecated(0);

    public static final Map<Integer, TileStatus> byCode = new HashMap<>();

    static {
        for (TileStatus status : values()) {
            byCode.put(status.code, status);
        }
    }

    public final int code;

    TileStatus(int code) {
        this.code = code;
    }
}
