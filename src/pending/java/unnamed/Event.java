/*
 * Wraps a payload as an event whose priority is always DEFAULT, so equality, hashing and text all
 * depend on the payload alone.
 */
package unnamed;

public final class Event {
    public final Payload payload;

    public Event(Payload payload) {
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof Event) {
                Event event = (Event) other;
                if (payload.equals(event.payload)) {
                    Priority priority = Priority.DEFAULT;
                    if (priority.equals(priority)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the payload hash and the fixed priority's hash by multiplying by 1000003 and
        // xoring; int overflow simply wraps.
        return (1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ Priority.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
