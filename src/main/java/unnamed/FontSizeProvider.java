package unnamed;

import android.content.Context;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.miberen.mapapp.HelpActivity;

/**
 * Font size sub menu of the help page: step n shows the text at the WebView's default size plus
 * n quarters of it (100 % to 200 %); the chosen step is kept in the activity's fontSizeIndex.
 */
public final class FontSizeProvider extends ActionProvider {
    public static final int STEPS = 5;
    public final HelpActivity activity;

    public FontSizeProvider(Context context, HelpActivity activity) {
        super(context);
        this.activity = activity;
        apply(activity.fontSizeIndex);
    }

    public void apply(int index) {
        activity.fontSizeIndex = index;
        activity.webView.getSettings().setDefaultFontSize(Math.round(activity.defaultFontSize + index * activity.fontScale));
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        for (int i = 0; i < STEPS; i++) {
            final int step = i;
            subMenu.add(0, i, i, (100 + 25 * i) + " %")
                    .setCheckable(true)
                    .setChecked(i == activity.fontSizeIndex)
                    .setOnMenuItemClickListener(item -> {
                        apply(step);
                        return true;
                    });
        }
    }
}
