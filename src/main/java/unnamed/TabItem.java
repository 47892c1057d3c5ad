/*
 * Plain data holder for one tab of a Material TabLayout: its parent, position, icon, texts, custom
 * view and TabView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {


    public TabLayout parent;
    public int position;
    public Drawable icon;
    public CharSequence text;
    public CharSequence contentDescription;
    public View customView;
    public TabLayout.TabView presenter;

}
