package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionClickListener.java: the "more" buttons of the
// route and track sheets (types 2 and 3); the whole file replaces it when it comes in.

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.miberen.northamerica.free.R;


/**
 * One click listener serves several unrelated widgets; actionType picks the branch and fixes how
 * the three Object arguments are cast, so a wrong pairing fails with ClassCastException only on
 * click.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final byte actionType;

    public final Object primaryArg;
    public final Object secondaryArg;
    public final Object tertiaryArg;

    /**
     * Argument order differs per action type: for example type 0 expects (ButtonHolder,
     * MapAssistantHandler, AddMapAssistantActivity) while type 7 expects (MapLegendFragment,
     * Context, WaypointLegendItem).
     */
    public ActionClickListener(Object primaryArg, Object secondaryArg, Object tertiaryArg, byte actionType) {
        this.actionType = actionType;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {

            case 2:
                Context context4 = (Context) primaryArg;
                Button btnMenu = (Button) secondaryArg;
                RouteBottomSheet routeMenuHost = (RouteBottomSheet) tertiaryArg;

                PopupMenu options = new PopupMenu(context4, btnMenu);
                Menu menu = options.getMenu();
                menu.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                options.setOnMenuItemClickListener(new SheetMenuItemListener(routeMenuHost, (byte) 1));
                options.show();
                break;

            case 3:
                Context context3 = (Context) primaryArg;
                Button btnMenu3 = (Button) secondaryArg;
                TrackBottomSheetFragment trackMenuHost = (TrackBottomSheetFragment) tertiaryArg;
                PopupMenu options3 = new PopupMenu(context3, btnMenu3);
                Menu menu3 = options3.getMenu();
                menu3.add(Menu.NONE, 8, Menu.NONE, R.string.preferences);
                options3.setOnMenuItemClickListener(new SheetMenuItemListener(trackMenuHost, (byte) 2));
                options3.show();
                break;

            default:
                break;
        }
    }
}
