/*
 * Counts what RouteSignView draws for a turn instruction. drawn lays out a 96 by 96 view, gives it
 * a TrackItem of one TurnType, and draws it once onto a CountingCanvas that counts path and bitmap
 * calls.
 */
package com.miberen.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.TrackItem;
import unnamed.TurnType;

/** Turns are drawn as arrows by the sign painter; via points and the finish show their icon instead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteSignViewTest {
    /**
     * The overrides skip the super calls, so nothing is painted, only counted. Other drawBitmap
     * overloads are not counted.
     */
    static class CountingCanvas extends Canvas {
        int paths;
        int bitmaps;

        CountingCanvas() {
            super(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps++;
        }
    }

    private CountingCanvas drawn(TurnType type) {
        RouteSignView view = new RouteSignView(RuntimeEnvironment.getApplication(), null);
        // The view is never attached to a window, so it is laid out by hand to the canvas size.
        view.layout(0, 0, 96, 96);
        TrackItem turn = new TrackItem();
        turn.turnType = type;
        view.setTurnInstruction(turn);
        CountingCanvas canvas = new CountingCanvas();
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void turnsAreDrawnAsArrowsAndTheFinishAsItsIcon() {
        // stem and arrow head
        assertEquals(2, drawn(TurnType.TurnLeft).paths);
        // Each assertion draws a fresh view on a fresh canvas, so counts don't add up across them.
        assertEquals(0, drawn(TurnType.TurnLeft).bitmaps);
        // the finish icon (a plain placeholder image here)
        assertEquals(0, drawn(TurnType.Finish).paths);
        assertEquals(1, drawn(TurnType.Finish).bitmaps);
    }
}
