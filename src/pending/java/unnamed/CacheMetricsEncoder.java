/*
 * Writes a cache snapshot's current and maximum size in bytes as two named fields, tagged 1 and 2,
 * through the encoder context it is given. A single shared instance and two descriptors built at
 * class load serve every call.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheMetricsEncoder implements ValueEncoder {
  public static final CacheMetricsEncoder INSTANCE = new CacheMetricsEncoder();

  public static final EncodedField CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR;
  public static final EncodedField MAX_CACHE_SIZE_BYTES_DESCRIPTOR;

  static {
    ProtoFieldTag currentTag = new ProtoFieldTag(1);
    // Each descriptor's property map stores its field tag under the field-info class key. The map
    // is copied into an unmodifiable map, so later edits to the builder map cannot reach the
    // descriptor.
    HashMap currentProperties = new HashMap<>();
    currentProperties.put(ProtoFieldInfo.class, currentTag);
    CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR =
        new EncodedField(
            "currentCacheSizeBytes",
            Collections.unmodifiableMap(new HashMap<>(currentProperties)));
    ProtoFieldTag maxTag = new ProtoFieldTag(2);
    HashMap maxProperties = new HashMap<>();
    maxProperties.put(ProtoFieldInfo.class, maxTag);
    MAX_CACHE_SIZE_BYTES_DESCRIPTOR =
        new EncodedField(
            "maxCacheSizeBytes",
            Collections.unmodifiableMap(new HashMap<>(maxProperties)));
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // Both arguments are cast without checks, so any other types throw ClassCastException.
    CacheSnapshot snapshot = (CacheSnapshot) value;
    EncoderContext encoderContext = (EncoderContext) obj;
    encoderContext.add(CURRENT_CACHE_SIZE_BYTES_DESCRIPTOR, snapshot.currentCacheSizeBytes);
    encoderContext.add(MAX_CACHE_SIZE_BYTES_DESCRIPTOR, snapshot.maxCacheSizeBytes);
  }
}
