/*
 * Writes or clears the primary clipboard through the clipboard manager held by the injected
 * notifier; a null entry means clear.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

public final class ClipboardWriter implements ClipboardAccess {
    public final ChangeNotifier manager;

    public ClipboardWriter(ChangeNotifier manager) {
        this.manager = manager;
    }

    public final void setClip(ClipContent clipEntry) {
        ChangeNotifier manager = this.manager;
        if (clipEntry == null) {
            // clearPrimaryClip exists from API 28, so older releases emulate clearing by setting
            // an empty plain-text clip.
            if (Build.VERSION.SDK_INT >= 28) {
                manager.getClipboardManager().clearPrimaryClip();
                return;
            } else {
                manager.getClipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
                return;
            }
        }
        manager.getClipboardManager().setPrimaryClip(clipEntry.clipData);
    }
}
