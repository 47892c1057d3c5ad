package com.miberen.mapapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.shapes.ShapeDetailsActivity;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FeatureStore;
import unnamed.PlaceDetailFragment;
import unnamed.ReferenceOverlay;
import unnamed.ShapeDatabase;

/**
 * A tap on a shape of the reference layer shows its place sheet, with the shape highlighted on the map, its description
 * and distance: More info, Pin, Share, Close, Route and Remove act on the stored shape.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSheetTest {
    static PlaceDetailFragment tap(NorthAmericaFMActivity map, ScreenTileMapView2 view) {
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        unnamed.CursorPoint p = view.geoToScreen(45.5, -73.6, new unnamed.CursorPoint(), true);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // a single tap is confirmed once no second tap follows
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag");
        assertTrue(sheet instanceof PlaceDetailFragment);
        return (PlaceDetailFragment) sheet;
    }

    @After
    public void forgetPurchases() throws Exception {
        MapTestSupport.forgetPurchases();
    }

    @Test
    public void tappedShapeShowsItsActions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // a buyer (routing is a paid feature) with a location fix some 11 km south of the shape
        MapTestSupport.forgetPurchases();
        MapTestSupport.becomeBuyer(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.4);
        here.setLongitude(-73.6);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        TrackingService service = MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        ShapeDatabase.instance.instance = null;
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        long id = db.saveShape(FeatureStore.parse("{\"type\":\"Feature\",\"properties\":{\"name\":\"Lake\",\"description\":\"Reeds\"},\"geometry\":{\"type\":\"Polygon\","
                + "\"coordinates\":[[[-73.61,45.51],[-73.59,45.51],[-73.59,45.49],[-73.61,45.49],[-73.61,45.51]]]}}"), "Lake", null);

        // the stored shape shown on the map as the shape list's "show on map" does
        Intent start = new Intent(app, NorthAmericaFMActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("com.miberen.view.what", "com.miberen.view.vector_ft").putExtra("shapeId", id);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, start).setup().visible().get();
        ReferenceOverlay overlay = (ReferenceOverlay) map.overlayManager.getOverlay(27);
        for (int n = 0; n < 300 && overlay.features.isEmpty(); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ScreenTileMapView2 view = map.findViewById(R.id.mapview);
        PlaceDetailFragment sheet = tap(map, view);
        assertEquals("Lake", sheet.tvName.getText().toString());
        assertEquals("Reeds", sheet.tvDescription.getText().toString());
        assertEquals("45.510000° N 73.610000° W", sheet.tvCoords.getText().toString());
        // from the fix 11 km south to the shape's first corner
        assertEquals("Distance: 7.6 mi", sheet.tvDistance.getText().toString());
        // the tapped shape is highlighted until the sheet closes
        assertSame(overlay.features.get(0), overlay.current);

        // More info opens the stored shape's details
        sheet.tvMoreInfo.performClick();
        Intent details = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(ShapeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getLongExtra("shapeId", -1L));

        // Pin stores the flag and the button turns to Unpin
        sheet.btPin.performClick();
        assertEquals(map.getString(R.string.unpin), sheet.btPin.getText().toString());
        assertTrue(db.getShape(id).isPinned);

        // Share offers the stored shape in the share dialog
        sheet.btShare.performClick();
        ShadowLooper.idleMainLooper();
        Fragment share = map.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(10, share.requireArguments().getInt("dbItemType"));
        assertArrayEquals(new long[]{id}, share.requireArguments().getLongArray("dbItemIDs"));
        ((androidx.fragment.app.DialogFragment) share).dismissNow();

        // Close leaves the shape on the map; Route, offered only with a current fix, plans a route from here to the shape's centre
        assertEquals(android.view.View.GONE, sheet.btRoute.getVisibility());
        sheet.btClose.performClick();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
        assertNull(overlay.current);
        service.onLocationChanged(here);
        ShadowLooper.idleMainLooper();
        sheet = tap(map, view);
        assertEquals(android.view.View.VISIBLE, sheet.btRoute.getVisibility());
        sheet.btRoute.performClick();
        assertTrue(map.actionModeController.isRouteEditing());
        java.util.ArrayList points = map.actionModeController.routeEditCallback.editRouteOverlay.points;
        assertEquals(2, points.size());
        assertEquals(45.5, ((unnamed.GeoPoint) points.get(1)).lat, 0.001);
        map.actionModeController.finishActionModes();

        // Remove takes the shape off the map and closes the sheet
        tap(map, view).btRemove.performClick();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("bottom_sheet_frag"));
        assertTrue(overlay.features.isEmpty());
    }
}
