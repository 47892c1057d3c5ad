/*
 * Builds elevation profiles from hand-made waypoints and draws them with ElevationProfileView on a
 * native graphics canvas. It checks the profile's numbers and how the view maps distance and
 * altitude to screen coordinates. Each test assigns buildProfile's result to profile.points and
 * hands the profile to the view. It then lays the view out at 400 by 200 and draws once before
 * calling xToScreen and yToScreen.
 */
package com.miberen.mapapp.ui;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CoordinatePair;
import unnamed.ElevationProfile;
import unnamed.Waypoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElevationProfileViewTest {

    /**
     * Every waypoint shares longitude 7.0, so distance comes from latitude steps alone; altitude
     * is set on the waypoint's location after construction.
     */
    static Waypoint point(double lat, double alt) {
        Waypoint w = new Waypoint(lat, 7.0, 0L, "p");
        w.location.setAltitude(alt);
        return w;
    }

    /** The profile holds the points' altitudes over distance, with gain and loss; the view draws it with higher ground higher up. */
    @Test
    public void profileOfPointsIsBuiltAndDrawn() {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Application app = RuntimeEnvironment.getApplication();
        ElevationProfile profile = new ElevationProfile();
        // Three points 0.01 degrees of latitude apart, at altitudes 100, 150 and 120.
        profile.points = profile.buildProfile(Arrays.asList(point(50.0, 100), point(50.01, 150), point(50.02, 120)), null);

        ArrayList pts = profile.points;
        assertEquals(3, pts.size());
        // In the built points coordinateX holds the altitude, as these two checks show.
        assertEquals(150.0, ((CoordinatePair) pts.get(1)).coordinateX, 0.01);
        assertEquals(120.0, ((CoordinatePair) pts.get(2)).coordinateX, 0.01);
        // Each 0.01 degree of latitude is about 1112 m, so two steps give about 2224 m, checked
        // within 10 m; the climb 100 to 150 gives ascent 50 and the drop 150 to 120 gives descent
        // 30.
        assertEquals(2224.0, profile.totalDistance, 10.0);
        assertEquals(50.0, profile.totalAscent, 0.01);
        assertEquals(30.0, profile.totalDescent, 0.01);
        assertTrue(profile.hasElevationData);

        ElevationProfileView view = new ElevationProfileView(app, null);
        view.setDataSet(profile, null);
        view.layout(0, 0, 400, 200);
        view.draw(new Canvas(bitmap));
        // Screen y grows downward, so the higher altitude must map to the smaller y.
        assertTrue(view.yToScreen(150) < view.yToScreen(100));
        assertTrue(view.xToScreen(profile.totalDistance) > view.xToScreen(0));
    }

    /** A short climb high up, far steeper than the chart is wide, is still drawn with the higher end higher up. */
    @Test
    public void shortClimbAtAltitudeIsNotDrawnFlat() {
        ElevationProfile profile = new ElevationProfile();
        // 0.0002 degrees of latitude is about 22 m of distance for a 100 m climb.
        profile.points = profile.buildProfile(Arrays.asList(point(50.0, 3000), point(50.0002, 3100)), null);

        ElevationProfileView view = new ElevationProfileView(RuntimeEnvironment.getApplication(), null);
        view.setDataSet(profile, null);
        view.layout(0, 0, 400, 200);
        view.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(view.yToScreen(3100) < view.yToScreen(3000));
    }
}
