/*
 * Creates a TextClassificationRepository from four arguments, cast in order to MapCacheRecord,
 * Context, PrefsStore and Settings.
 */
package unnamed;

import android.content.Context;

public final class MapCacheStateFactory implements Function4 {
    @Override
    public final Object n(Object o, Object o2, Object o3, Object o4) {
        return new TextClassificationRepository((MapCacheRecord) o, (Context) o2, (PrefsStore) o3, (Settings) o4);
    }
}
