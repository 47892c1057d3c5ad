/*
 * Holds an optional label and a list of items; the no-argument constructor makes a default
 * instance with a null label.
 */
package unnamed;

import java.util.ArrayList;

public final class OptionalMessage {

    public final boolean isDefault;
    public final String label;
    public final ArrayList items = new ArrayList();

    public OptionalMessage() {
        this.isDefault = true;
        this.label = null;
    }

    public OptionalMessage(String str) {
        this.isDefault = false;
        this.label = str;
    }
}
