/*
 * Accessibility checker that fetches the platform AccessibilityManager once, at construction, from
 * the given context.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityHelper extends AccessibilityChecker {

    public final AccessibilityManager accessibilityManager;

    public AccessibilityHelper(Context context) {
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE.
        Object systemService = context.getSystemService("accessibility");
        this.accessibilityManager = (AccessibilityManager) systemService;
    }
}
