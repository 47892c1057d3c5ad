/*
 * Declares what a sensor source exposes: tags, items and counts, a name and label, readiness and
 * activity checks, reset and start, callback binding and listener registration.
 */
package unnamed;

import java.util.Set;

public interface SensorSource {
    Set getTags();

    void setName(String str);

    boolean isEnabled();

    void reset();

    void bind(BindCallback callback);

    boolean isReady();

    void start();

    int getCount();

    SourceItem[] getItems();

    String getLabel();

    boolean isActive();

    void setListener(MultiHandler multiHandler);

    void apply(AccountAccessor accessor, Set set);
}
