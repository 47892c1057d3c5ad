/*
 * Immutable event record: a transport name, an optional code, a payload, two timestamps and a
 * string-valued metadata map. The metadata getters read that map with defaults for missing keys.
 * toEventBuilder copies every field into a new builder object and rejects a missing name or
 * payload. equals and hashCode cover all six fields.
 */
package unnamed;

import java.util.HashMap;

public final class EventInternal {

  public final String transportName;
  public final Integer code;
  public final PayloadData encodedPayload;
  public final long eventMillis;
  public final long uptimeMillis;
  public final HashMap autoMetadata;

  public EventInternal(
      String transportName,
      Integer eventCode,
      PayloadData encodedPayload,
      long eventMillis,
      long uptimeMillis,
      HashMap autoMetadata) {
    this.transportName = transportName;
    this.code = eventCode;
    this.encodedPayload = encodedPayload;
    this.eventMillis = eventMillis;
    this.uptimeMillis = uptimeMillis;
    this.autoMetadata = autoMetadata;
  }

  /**
   * Returns an empty string when the key is absent or maps to null; a non-String value throws
   * ClassCastException.
   */
  public String getMetadata(String key) {
    String value = (String) autoMetadata.get(key);
    return value == null ? "" : value;
  }

  /**
   * Parses the stored text, so "42" gives 42. A missing key gives 0, and non-numeric text throws
   * NumberFormatException.
   */
  public int getMetadataInt(String key) {
    String value = (String) autoMetadata.get(key);
    return value == null ? 0 : Integer.valueOf(value);
  }

  /**
   * Returns null after logging when transportName or encodedPayload is null; code may be null. The
   * metadata is copied into a new HashMap, so later edits to the builder's map leave this event
   * unchanged.
   */
  public AdComponents toEventBuilder() {
    AdComponents eventInternalBuilder = new AdComponents();
    String transportName = this.transportName;
    if (transportName == null) {
      BindingLog.error("Null transportName");
      return null;
    }
    eventInternalBuilder.transportName = transportName;
    eventInternalBuilder.code = this.code;
    if (this.encodedPayload == null) {
      BindingLog.error("Null encodedPayload");
      return null;
    }
    eventInternalBuilder.encodedPayload = this.encodedPayload;
    eventInternalBuilder.eventMillis = this.eventMillis;
    eventInternalBuilder.uptimeMillis = this.uptimeMillis;
    eventInternalBuilder.autoMetadata = new HashMap<>(this.autoMetadata);
    return eventInternalBuilder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventInternal) {
      EventInternal that = (EventInternal) o;
      // transportName, encodedPayload and autoMetadata must be non-null here; only code is
      // compared with null handling.
      return this.transportName.equals(that.transportName)
          && ((this.code == null)
              ? (that.code == null)
              : this.code.equals(that.code))
          && this.encodedPayload.equals(that.encodedPayload)
          && this.eventMillis == that.eventMillis
          && this.uptimeMillis == that.uptimeMillis
          && this.autoMetadata.equals(that.autoMetadata);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field in turn, with a null code counting as 0.
    // Each long is folded by XORing its high and low 32 bits. For example, eventMillis 2^32 + 5
    // gives 1 XOR 5 = 4.
    int h = 1;
    h *= 1000003;
    h ^= this.transportName.hashCode();
    h *= 1000003;
    h ^= (this.code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= this.encodedPayload.hashCode();
    h *= 1000003;
    h ^= (int) (this.eventMillis >>> 32 ^ this.eventMillis);
    h *= 1000003;
    h ^= (int) (this.uptimeMillis >>> 32 ^ this.uptimeMillis);
    h *= 1000003;
    h ^= this.autoMetadata.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "EventInternal{"
        + "transportName="
        + transportName
        + ", "
        + "code="
        + code
        + ", "
        + "encodedPayload="
        + encodedPayload
        + ", "
        + "eventMillis="
        + eventMillis
        + ", "
        + "uptimeMillis="
        + uptimeMillis
        + ", "
        + "autoMetadata="
        + autoMetadata
        + "}";
  }
}
