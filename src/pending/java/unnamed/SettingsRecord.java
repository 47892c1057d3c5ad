/*
 * Record of five fields read from a map parsed out of a JSON string, keyed by the integers 0 to 4;
 * toMap writes the same keys back. Missing keys or a null map leave the text fields as "E" and the
 * timestamp as -1.
 */
package unnamed;

import java.util.HashMap;

public final class SettingsRecord extends Bits {

    public String title = "E";
    public long timestamp = -1;
    public String url = "E";
    public String imageUrl = "E";
    public String description = "E";

    public SettingsRecord(String jsonString) {
        super((byte) 0x15);

        HashMap map = Bits.parseMap(jsonString);

        if(map != null) {
            title = map.get(0) == null ? "E" : (String)map.get(0);

            // The stored timestamp must be a Long; any other type fails the cast.
            timestamp = map.get(1) != null ? (Long)map.get(1) : -1L;

            url = map.get(2) == null ? "E" : (String)map.get(2);

            imageUrl = map.get(3) == null ? "E" : (String)map.get(3);

            description = map.get(4) != null ? (String)map.get(4) : "E";
        }
    }

    @Override
    public final HashMap toMap() {
        var map = new HashMap<>();
        map.put(0, title);

        map.put(4, description);

        map.put(3, imageUrl);

        map.put(2, url);

        map.put(1, timestamp);
        return map;
    }

}
