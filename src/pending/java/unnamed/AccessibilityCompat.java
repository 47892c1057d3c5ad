/*
 * Sets the emphasis and style hints of notification action builders to 0, and adds text-change
 * type bits to an accessibility event from a node's configured values.
 */
package unnamed;

import android.app.Notification;
import android.view.accessibility.AccessibilityEvent;

public abstract class AccessibilityCompat {
   public static void applyEmphasisHint(Notification.Action.Builder builder) {
      builder.setEmphasisHint(0);
   }

   public static void applyStyleHint(Notification.Action.Builder builder) {
      builder.setStyleHint(0);
   }

   public static final void populateTextChangeTypes(AccessibilityNode node, AccessibilityEvent event) {
      NodeConfig config = node.config;
      PropertyKey2 key = PropertyKeys2.TEXT_CHANGE;
      TextChange edges = (TextChange)config.values.get(key);
      key = PropertyKeys2.SELECTION;
      SelectionUtils selection = (SelectionUtils)config.values.get(key);

      // Bit 1 when a selection value is present, 4 for a recorded removal, 2 for an insertion; a
      // selection plus a removal gives 5.
      int flags = selection != null ? 1 : 0;
      if (edges != null && edges.removed) {
         flags |= 4;
      }
      if (edges != null && edges.inserted) {
         flags |= 2;
      }

      // ORed in, so types already on the event are kept.
      event.setTextChangeTypes(event.getTextChangeTypes() | flags);
   }
}
