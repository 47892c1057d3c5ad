/*
 * Robolectric tests of the WMS layer wizard: the feature gate for a free user and, for a buyer,
 * the wizard's pages. startAsBuyer reaches the wizard the way a user does, through the layer
 * list's Add map dialog, and builds the activity from the intent that dialog starts. The buyer
 * tests then point page 0 at a local WMS server started on a free port. proceed moves through page
 * 1 with the service description, page 2 with layer selection and preview, and page 3 with the
 * layer name. The helpers find buttons and list rows in the view tree and wait on the main looper;
 * @After stops the server and clears static billing state.
 */
package com.miberen.mapapp.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.miberen.mapapp.CustomWMSTiledMapLayer;
import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.northamerica.free.R;

import stubs.wms.StandInWmsServer;
import unnamed.AddMapFragment;
import unnamed.LayerDao;
import unnamed.LayerId;
import unnamed.LayerOptions;
import unnamed.LayerTabsFragment;
import unnamed.TiledMapLayer;
import unnamed.WmsCapsInputFragment;
import unnamed.WmsServerSelectionDialog;

/** Adding a WMS layer needs the purchased feature (flag 8): a free user is stopped, a buyer adds a layer of a WMS server. */
@RunWith(RobolectricTestRunner.class)
public class AddWMSLayerFragmentActivity2Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInWmsServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.stop();
        // Static billing and licence fields survive between tests in the same sandbox, so they are
        // cleared after each one; the BillingFactory field is reached through reflection.
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        unnamed.ModifierUtils.licensed = false;
        unnamed.AppEnvironment.fullVersionUnlocked = false;
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    @Test
    public void freeUserIsStoppedAtTheFeatureGate() {
        // No purchase has been made, so the activity is already finishing after setup.
        AddWMSLayerFragmentActivity2 activity = Robolectric.buildActivity(AddWMSLayerFragmentActivity2.class,
                new Intent(app, AddWMSLayerFragmentActivity2.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 50 ms. A last idle runs whatever
        // the final round posted. A timeout returns silently.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first Button whose text equals the label. It gives null when none
     * matches, and callers click the result directly.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown row of the layer list with the title. */
    private static View row(RecyclerView rows, String title) {
        // Measuring 480 by 800 px and laying out makes the RecyclerView bind rows. Only rows that
        // fit in 800 px exist as children, so a title further down ends in the AssertionError.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView tv = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title.contentEquals(tv.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** Presses the wizard's proceed button and waits until its page answered. */
    private static void proceed(AddWMSLayerFragmentActivity2 activity) throws InterruptedException {
        LayerTabsFragment wizard = activity.wmsFragment;
        // The button is disabled while the current page works, so waiting for it to be enabled
        // again, or for the activity to finish, marks the page's answer.
        wizard.btProceed.performClick();
        await(() -> wizard.btProceed.isEnabled() || activity.isFinishing());
    }

    /** A buyer (the billing stand-in's own test call) picks "Add WMS layer" in the layer list's Add map: the wizard it starts. */
    private AddWMSLayerFragmentActivity2 startAsBuyer() throws Exception {
        MapTestSupport.becomeBuyer(app);
        // The buyer state is set and the cached DAO dropped before the list activity opens its
        // store; the task service is bound first.
        LayerDao.HOLDER.instance = null;
        MapTestSupport.bindTaskService(app);
        ManageLayersListFragmentActivity layers = Robolectric.buildActivity(ManageLayersListFragmentActivity.class,
                new Intent(app, ManageLayersListFragmentActivity.class)).setup().get();
        // clickMenuItem returns true only when the menu item was handled; this one shows the
        // AddMapFragment under the tag "dialog".
        assertTrue(shadowOf(layers).clickMenuItem(2300));
        shadowOf(Looper.getMainLooper()).idle();
        AddMapFragment addMap = (AddMapFragment) layers.getSupportFragmentManager().findFragmentByTag("dialog");
        button(addMap.getView(), "Add WMS layer").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wizard is built from the intent the layer list started, so it receives whatever
        // extras that path sets.
        AddWMSLayerFragmentActivity2 activity = Robolectric.buildActivity(AddWMSLayerFragmentActivity2.class,
                shadowOf(layers).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void suggestedServerFillsInTheCapabilitiesUrl() throws Exception {
        AddWMSLayerFragmentActivity2 activity = startAsBuyer();
        // Menu item 1 opens the server selection dialog.
        assertTrue(shadowOf(activity).clickMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        WmsServerSelectionDialog dialog = (WmsServerSelectionDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The list adapter is set only after the server list has loaded.
        await(() -> dialog.listView.getAdapter() != null);
        // The row view comes from the adapter itself because the list is never laid out. Picking
        // row 0 shows its title "USGS Topo".
        dialog.listView.performItemClick(dialog.listView.getAdapter().getView(0, null, dialog.listView), 0, 0);
        assertEquals("USGS Topo", dialog.tvTitle.getText().toString());
        dialog.requireView().findViewById(R.id.bt_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String url = ((WmsCapsInputFragment) activity.wmsFragment.getPageItem(0)).etCaps.getText().toString();
        // The URL is passed as the assertion message, so a failure shows what was filled in.
        assertTrue(url, url.startsWith("https://basemap.nationalmap.gov/arcgis/services/USGSTopo/MapServer/WMSServer?"));
    }

    /** The layer page's preview draws the chosen layer with the tiles the server's GetMap answers. */
    @Test
    public void layerPagePreviewDrawsTheServersTiles() throws Exception {
        AddWMSLayerFragmentActivity2 activity = startAsBuyer();
        LayerTabsFragment wizard = activity.wmsFragment;
        // The server starts after the wizard is open; only the capabilities URL typed into page 0
        // points at it.
        server = StandInWmsServer.start(0);
        ((WmsCapsInputFragment) wizard.getPageItem(0)).etCaps.setText(server.baseUrl() + "?SERVICE=WMS&REQUEST=GetCapabilities");
        // Two proceeds: page 0 reads the capabilities, and page 1 moves on to the layer page with
        // its preview.
        proceed(activity);
        proceed(activity);
        com.miberen.mapapp.ScreenTileMapView2 preview = ((unnamed.WmsLayerSelectFragment) wizard.getPageItem(2)).previewFragment.mapView;
        preview.layout(0, 0, 256, 256);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(256, 256, android.graphics.Bitmap.Config.ARGB_8888));
        // the tiles load in the background; a loaded one is drawn on the next frame
        await(() -> {
            preview.draw(canvas);
            return !preview.tileRenderer.tiles.isEmpty();
        });
        int drawnZoom = preview.tileRenderer.tiles.get(0).zoom;
        // The tile threads are stopped before the assertions, so they end even when an assertion
        // fails.
        MapTestSupport.stopTileThreads(preview);
        assertEquals(preview.getZoomLevel(), drawnZoom);
        // The first GetMap asked for layer "0", the selection the layer page starts with.
        assertEquals("0", server.getMaps().get(0).layers);
    }

    @Test
    public void buyerAddsALayerOfTheServerThroughTheWizardPages() throws Exception {
        AddWMSLayerFragmentActivity2 activity = startAsBuyer();
        LayerTabsFragment wizard = activity.wmsFragment;

        // The capabilities URL page reads the server; the description page shows its service.
        server = StandInWmsServer.start(0);
        ((WmsCapsInputFragment) wizard.getPageItem(0)).etCaps.setText(server.baseUrl() + "?SERVICE=WMS&REQUEST=GetCapabilities");
        proceed(activity);
        assertEquals(1, wizard.getViewpager().getCurrentItem());
        assertEquals("Stand-in WMS", ((android.widget.TextView) wizard.getPageItem(1).requireView().findViewById(R.id.tv_service_title)).getText().toString());
        // The layer page lists the server's layers, the first one selected; a tap on a row toggles it.
        proceed(activity);
        assertEquals(2, wizard.getViewpager().getCurrentItem());
        View layerPage = wizard.getPageItem(2).requireView();
        android.widget.TextView selected = layerPage.findViewById(R.id.tv_selected_layers);
        // The layer page starts with "0" selected.
        assertEquals("0", selected.getText().toString());
        RecyclerView rows = layerPage.findViewById(R.id.recyclerview);
        row(rows, "Contours").performClick();
        row(rows, "Trails").performClick();
        // The two taps change the selection from "0" to "1", and the stored layer's GetMap later
        // carries LAYERS=1.
        assertEquals("1", selected.getText().toString());
        // The last page names the layer and stores it.
        proceed(activity);
        assertEquals(3, wizard.getViewpager().getCurrentItem());
        ((EditText) wizard.getPageItem(3).requireView().findViewById(R.id.et_layer_name)).setText("Stand-in contours");
        proceed(activity);
        assertTrue(activity.isFinishing());

        LayerDao store = (LayerDao) LayerDao.HOLDER.get(app);
        ArrayList<LayerOptions> user = store.queryLayerRecords("user_defined=1", null, "_id ASC");
        assertEquals(1, user.size());
        assertEquals("Stand-in contours", user.get(0).label);
        // The stored base URL is the server's base URL without the GetCapabilities query typed on
        // page 0.
        assertEquals(server.baseUrl(), user.get(0).baseUrl);
        // The stored layer asks the server for its tiles with a GetMap the server answers.
        TiledMapLayer layer = store.getLayer(app, new LayerId(user.get(0).id, null), null);
        assertTrue(layer instanceof CustomWMSTiledMapLayer);
        // The tile URL must start with the server URL and name the selected layer as LAYERS=1.
        String tileUrl = layer.buildUrl(4, 3, 6);
        assertTrue(tileUrl, tileUrl.startsWith(server.baseUrl()) && tileUrl.contains("LAYERS=1"));
        // A real HTTP request to the built URL must return 200, so the server accepts the GetMap
        // the layer builds.
        HttpURLConnection c = (HttpURLConnection) new URL(tileUrl).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
    /** A layer without a name selected after a named one leaves no stray comma in the layer list. */
    @Test
    public void unnamedLayerSelectedLastLeavesNoStrayComma() throws Exception {
        AddWMSLayerFragmentActivity2 activity = startAsBuyer();
        LayerTabsFragment wizard = activity.wmsFragment;
        server = StandInWmsServer.start(0);
        ((WmsCapsInputFragment) wizard.getPageItem(0)).etCaps.setText(server.baseUrl() + "?SERVICE=WMS&REQUEST=GetCapabilities");
        proceed(activity);
        proceed(activity);
        unnamed.WmsLayerSelectFragment page = (unnamed.WmsLayerSelectFragment) wizard.getPageItem(2);
        // a capabilities layer may have a title but no name
        page.getViewModel().getCapabilities().capability.rootLayer.children.get(1).name = null;
        row(page.requireView().findViewById(R.id.recyclerview), "Contours").performClick();
        // The result stays "0", with nothing appended for the unnamed layer, not even a comma.
        assertEquals("0", page.getSelectedLayerNames());
    }
    /** A layer row's (i) button opens the capabilities dialog with that layer's texts and the CRS it inherits, the service's hidden. */
    @Test
    public void layerRowInfoButtonShowsThatLayersCapabilities() throws Exception {
        AddWMSLayerFragmentActivity2 activity = startAsBuyer();
        LayerTabsFragment wizard = activity.wmsFragment;
        server = StandInWmsServer.start(0);
        ((WmsCapsInputFragment) wizard.getPageItem(0)).etCaps.setText(server.baseUrl() + "?SERVICE=WMS&REQUEST=GetCapabilities");
        proceed(activity);
        proceed(activity);
        androidx.fragment.app.Fragment page = wizard.getPageItem(2);
        // The info button belongs to the "Trails" row, so the dialog must show that layer's data.
        row(page.requireView().findViewById(R.id.recyclerview), "Trails").findViewById(R.id.ib_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The capabilities dialog lives in the layer page's child fragment manager, not the
        // activity's.
        unnamed.CapabilitiesDialog caps = (unnamed.CapabilitiesDialog) page.getChildFragmentManager().findFragmentByTag("dialog");
        // The view switcher shows child 1 once the layer's texts are filled in.
        await(() -> caps.viewSwitcher.getDisplayedChild() == 1);
        assertEquals("Trails", caps.layerTitleView.getText().toString());
        // The CRS list is the one the test expects the "Trails" layer to inherit.
        assertEquals("EPSG:3857, EPSG:4326", caps.layerCrsView.getText().toString());
        assertEquals(View.GONE, caps.serviceGroup.getVisibility());
    }
}
