/*
 * Holds one analytics event as a name, a timestamp and a parameter map, and gives it value
 * semantics. The constructor stores its own copy of the given map, or an empty map when given
 * null. clone builds a new event over a further copy. equals, hashCode and toString all read the
 * same three fields, so events with equal name, timestamp and parameters compare and hash alike.
 */
package unnamed;

import java.util.HashMap;

public final class AnalyticsEvent {

    public String name;
    public final long timestamp;
    public final HashMap params;

    public AnalyticsEvent(String name, long timestamp, HashMap params) {
        this.name = name;
        this.timestamp = timestamp;
        // The copy is shallow: later puts on the caller's map don't reach this event, but the keys
        // and values themselves are shared.
        HashMap copy = new HashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        this.params = copy;
    }

    @Override
    public final AnalyticsEvent clone() {
        String name = this.name;
        HashMap copy = new HashMap<>(this.params);
        return new AnalyticsEvent(name, this.timestamp, copy);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnalyticsEvent)) {
            return false;
        } else {
            AnalyticsEvent event = (AnalyticsEvent) other;
            if (this.timestamp != event.timestamp) {
                return false;
            } else if (!this.name.equals(event.name)) {
                return false;
            } else {
                return this.params.equals(event.params);
            }
        }
    }

    /**
     * Folds the 64-bit timestamp into an int by XORing its high and low halves, then combines the
     * parts as (nameHash * 31 + timeHash) * 31 + paramsHash; timestamp 0 contributes 0.
     */
    @Override
    public final int hashCode() {
        int result = this.name.hashCode() * 31;
        long time = this.timestamp;
        return this.params.hashCode() + (result + (int) (time ^ time >>> 32)) * 31;
    }

    @Override
    public final String toString() {
        String name = this.name;
        String paramsText = this.params.toString();
        return new StringBuilder("Event{name='").append(name).append("', timestamp=").append(this.timestamp).append(", params=").append(paramsText).append("}").toString();
    }
}
