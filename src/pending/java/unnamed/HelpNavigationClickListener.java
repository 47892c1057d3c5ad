/*
 * Click handler for the help screen's font-size buttons. Kind 0 steps the activity's font size
 * index down, and any other kind steps it up. Each step stores the new index on the activity and
 * then passes it to the pager.
 */
package unnamed;

import android.view.View;

import com.miberen.mapapp.HelpActivity;

public final class HelpNavigationClickListener implements View.OnClickListener {

    public final byte kind;
    public final HelpActivity activity;
    public final HelpPager pager;

    public HelpNavigationClickListener(HelpActivity activity, HelpPager pager, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        byte b6 = this.kind;
        HelpPager pager = this.pager;
        HelpActivity activity = this.activity;
        int fontSizeIndex;
        switch (b6) {
            case 0:
                fontSizeIndex = activity.fontSizeIndex;
                // The check uses the old value, so the floor is -2: from -1 the index drops to -2,
                // and at -2 a click does nothing.
                if (fontSizeIndex >= -1) {
                    activity.fontSizeIndex = fontSizeIndex - 1;
                    pager.applyFontSize(fontSizeIndex - 1);
                }
                return;
            default:
                fontSizeIndex = activity.fontSizeIndex;
                // Likewise the ceiling is 2: from 1 the index rises to 2, and at 2 a click does
                // nothing.
                if (fontSizeIndex <= 1) {
                    activity.fontSizeIndex = fontSizeIndex + 1;
                    pager.applyFontSize(fontSizeIndex + 1);
                }
                return;
        }
    }
}
