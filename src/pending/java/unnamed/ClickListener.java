/*
 * One click listener class with two behaviours, fixed by the constructor through mode. In mode 0
 * it selects one route option inside a RouteEditActionModeCallback: it clears the previously
 * selected button, marks and bolds this one, shows the option's d items on the edit overlay,
 * records the index and refreshes the route details. In mode 1 it inverts the i flag of the
 * LayerGroup at index in the list, redraws that row's arrow and asks the LayerMenu adapter to
 * rebind. Fields are typed Object because their meaning depends on mode.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {

    public final int index;
    /**
     * In mode 0, target, button and parent hold the callback, the button and the route option. In
     * mode 1 they hold the group list, the LayerMenu and the row holder.
     */
    public final Object target;
    public final Object parent;
    public final Object button;
    public final byte mode;

    public ClickListener(RouteEditActionModeCallback routeEditActionModeCallback, Button button, RouteOption routeOption, int i) {
        this.mode = 0;
        this.target = routeEditActionModeCallback;
        this.button = button;
        this.parent = routeOption;
        this.index = i;
    }

    public ClickListener(ArrayList arrayList, int i, LayerMenu layerMenu, androidx.recyclerview.widget.g gVar) {
        this.mode = 1;
        this.target = arrayList;
        this.index = i;
        this.button = layerMenu;
        this.parent = gVar;
    }

    @Override
    public final void onClick(View v) {
        byte b = this.mode;
        Object obj = this.parent;
        Object obj2 = this.button;
        int i2 = this.index;
        Object obj3 = this.target;
        switch (b) {
            case 0:
                RouteEditActionModeCallback routeEditActionModeCallback = (RouteEditActionModeCallback) obj3;
                Button button = (Button) obj2;
                RouteOption routeOption = (RouteOption) obj;
                // The previous button, if any, is reset first so that only one option appears
                // selected.
                View view2 = routeEditActionModeCallback.button;
                if (view2 != null) {
                    view2.setSelected(false);
                }
                TextView textView = routeEditActionModeCallback.button;
                if (textView != null) {
                    textView.setTypeface(Typeface.DEFAULT);
                }
                button.setSelected(true);
                button.setTypeface(Typeface.DEFAULT_BOLD);
                // Stored so that the next click can reset this button.
                routeEditActionModeCallback.button = button;
                RouteOverlay routeOverlay = routeEditActionModeCallback.editRouteOverlay;
                // With no overlay the click ends by throwing before setItems, after the button
                // state above has already changed.
                if (routeOverlay == null) {
                    Objects2.L("editRouteOverlay");
                    throw null;
                }
                routeOverlay.setItems(routeOption.d);
                // selectedIndex must be set before updateRouteDetails, which runs last.
                routeEditActionModeCallback.selectedIndex = i2;
                routeEditActionModeCallback.updateRouteDetails();
                return;
            default:
                ArrayList arrayList = (ArrayList) obj3;
                LayerMenu layerMenu = (LayerMenu) obj2;
                androidx.recyclerview.widget.g gVar = (androidx.recyclerview.widget.g) obj;
                Object obj4 = arrayList.get(i2);
                LayerGroup layerGroup = (LayerGroup) obj4;
                boolean expanded = layerGroup.i;
                boolean toggled = !expanded;
                if (toggled != expanded) {
                    // When the group has a g, its e is set to true before the flag flips.
                    LayerMenu owner = layerGroup.g;
                    if (owner != null) {
                        owner.e = true;
                    }
                    layerGroup.i = toggled;
                }
                // The arrow follows the new flag, down when true and right when false. With c null
                // the icon stays unchanged, but the rows are still rebound.
                LayerMenu parentMenu = layerMenu.c;
                if (parentMenu != null) {
                    ((RouteViewHolder2) gVar).a
                            .setCompoundDrawablesWithIntrinsicBounds(parentMenu.g.getDrawable(layerGroup.i
                            ? R.drawable.ic_arrow_down_white_24dp : R.drawable.ic_arrow_right_white_24dp), null,
                            null, null);
                }
                // Rebinds every row, so the adapter reflects the changed flag.
                layerMenu.notifyDataSetChanged();
                return;
        }
    }
}
