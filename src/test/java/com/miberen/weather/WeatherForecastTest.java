/*
 * Runs WeatherForecastFragment inside OpenWeatherForecastFragmentActivity against a local weather
 * server; setUp starts the server and writes its host into the service host preference before each
 * test. open starts the activity for a latitude and longitude, waits for the request, then drains
 * the main looper for a fixed time so the answer reaches the views. Tests check the request path,
 * the hourly chart, the daily list and the alerts button, and follow taps into the day details and
 * the alerts list. Other tests cover a failing, stopped or alert-free server and a reload by
 * tapping the chart.
 */
package com.miberen.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.northamerica.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.weather.StandInWeatherServer;
import unnamed.ContextHelper;
import unnamed.HttpFetcher;
import unnamed.WeatherForecastFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherForecastTest {
    /**
     * Started fresh in setUp and stopped in tearDown. Tests may stop it, or switch its fail and
     * alerts modes, before calling open.
     */
    private StandInWeatherServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInWeatherServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.attach(app, false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(HttpFetcher.PREF_SERVICE_HOST, server.host()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WeatherForecastFragment open(double lat, double lon) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWeatherForecastFragmentActivity.class)
                .putExtra("lat", lat).putExtra("lon", lon);
        OpenWeatherForecastFragmentActivity activity = Robolectric.buildActivity(OpenWeatherForecastFragmentActivity.class, intent).setup().get();
        WeatherForecastFragment fragment = (WeatherForecastFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // First wait: up to 250 rounds of 20 ms, ending as soon as the fragment has data or the
        // server has logged a request.
        for (int i = 0; i < 250 && fragment.getWeatherData() == null && server.requests().size() < 1; i++) {
            Thread.sleep(20);
        }
        // Then it always drains the looper 50 times, 20 ms apart, because a logged request doesn't
        // yet mean the answer has been parsed and shown.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return fragment;
    }

    @Test
    public void forecastForPositionIsShownAndCharted() throws Exception {
        WeatherForecastFragment fragment = open(44.5, -110.25);

        // The coordinates are sent as given, with metric units and English as the language.
        assertEquals("/data/2.5/onecall?lat=44.5&lon=-110.25&units=metric&lang=en", server.requests().get(0));
        View root = fragment.requireView();
        // Child 0 is the forecast. Child 1 is the no-forecast text, which the error tests expect
        // instead.
        assertEquals(0, ((ViewSwitcher) root.findViewById(R.id.viewswitcher)).getDisplayedChild());
        WeatherDataChartView chart = root.findViewById(R.id.weatherDataView);
        assertEquals(24, chart.getHourlyData().length);
        // The server's temperature helper gives the expected value for hour 3 at this latitude.
        assertEquals(StandInWeatherServer.temperature(44.5, 3), chart.getHourlyData()[3].getTemp(), 1e-9);
        assertEquals("03d", chart.getHourlyData()[1].getWeather()[0].getIcon());
        assertEquals(7, fragment.getWeatherData().getDaily().length);
        // The chart's width follows its data: 24 hours times itemWidth, within one pixel.
        assertEquals(24 * chart.itemWidth, chart.getMeasuredWidth(), 1f);
        RecyclerView days = root.findViewById(R.id.recyclerview);
        // measure(0, 0) measures without limits. The 480 by 3000 layout is tall enough for all
        // seven day rows to be bound as children.
        days.measure(0, 0);
        days.layout(0, 0, 480, 3000);
        assertEquals(7, days.getChildCount());
        double max = fragment.getWeatherData().getDaily()[0].getTemp().getMax();
        // The row shows the maximum with the pattern ##.#°, for example 21.37 as 21.4° and 5.0 as
        // 5°.
        assertEquals(new java.text.DecimalFormat("##.#°").format(max), ((TextView) days.getChildAt(0).findViewById(R.id.tvMaxTemp)).getText().toString());
    }

    @Test
    public void aDayOfTheForecastOpensItsDetails() throws Exception {
        WeatherForecastFragment fragment = open(44.5, -110.25);

        RecyclerView days = fragment.requireView().findViewById(R.id.recyclerview);
        days.measure(0, 0);
        days.layout(0, 0, 480, 3000);
        // Tapping the first day starts DailyDetailsFragmentActivity. The recorded intent is then
        // built into that activity by hand.
        days.getChildAt(0).performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        DailyDetailsFragmentActivity details = Robolectric.buildActivity(DailyDetailsFragmentActivity.class, started).setup().get();
        assertEquals("Clear", ((TextView) details.findViewById(R.id.tvMain)).getText().toString());
        assertEquals("clear sky", ((TextView) details.findViewById(R.id.tvDesc)).getText().toString());
        double max = fragment.getWeatherData().getDaily()[0].getTemp().getMax();
        assertEquals(new java.text.DecimalFormat("##.#°").format(max),
                ((InlineLabelAndValueView) details.findViewById(R.id.lavTempMax)).getValueText().toString());
    }

    /** The details of a day for which the forecast holds a single hour chart that hour's temperature as a line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsOfADayWithOneHourChartItsTemperature() throws Exception {
        WeatherForecastFragment fragment = open(44.5, -110.25);

        // Only the first hour is passed, so the chart has a single point to draw.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyDetailsFragmentActivity.class)
                .putExtra("daily", fragment.getWeatherData().getDaily()[0])
                .putExtra("hourlies", new ArrayList<>(Arrays.asList(fragment.getWeatherData().getHourly()[0])));
        DailyDetailsFragmentActivity details = Robolectric.buildActivity(DailyDetailsFragmentActivity.class, intent).setup().get();
        WeatherDataChartView chart = details.findViewById(R.id.weatherDataView);
        // measure(0, 0) lets the chart pick its own size, and the bitmap is created at that size.
        chart.measure(0, 0);
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Counts pixels that are exactly Color.RED. NATIVE graphics mode makes Robolectric really
        // rasterize, so the bitmap holds what was drawn.
        int line = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                line += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue(line > 0);
    }

    @Test
    public void alertsOfTheAnswerAreCountedOnTheAlertsButton() throws Exception {
        WeatherForecastFragment fragment = open(30.0, -90.0);

        TextView button = fragment.requireView().findViewById(R.id.btAlerts);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The button label counts the alerts in the answer, here two.
        assertEquals("2 alerts", button.getText().toString());
        assertEquals("Stand-in Weather Service", fragment.getWeatherData().getAlerts()[0].getSender_name());
    }

    @Test
    public void alertsButtonOpensTheListOfTheAlerts() throws Exception {
        WeatherForecastFragment fragment = open(30.0, -90.0);

        fragment.requireView().findViewById(R.id.btAlerts).performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        ViewAlertsActivity alerts = Robolectric.buildActivity(ViewAlertsActivity.class, started).setup().get();
        RecyclerView list = alerts.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        // 1600 pixels is enough for both alert rows to be bound as children.
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getChildCount());
        // The description gives the request's position with two decimals.
        assertEquals("Heat advisory near 30.00, -90.00", ((TextView) list.getChildAt(0).findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Stand-in Weather Service", ((TextView) list.getChildAt(1).findViewById(R.id.tvSender)).getText().toString());
    }

    @Test
    public void serverErrorKeepsTheNoForecastViewAndNoAlerts() throws Exception {
        // fail(true) makes the server answer with an error. The request is still logged exactly
        // once.
        server.fail(true);
        WeatherForecastFragment fragment = open(30.0, -90.0);

        assertEquals(1, server.requests().size());
        assertNull(fragment.getWeatherData());
        View root = fragment.requireView();
        ViewSwitcher switcher = root.findViewById(R.id.viewswitcher);
        // Child 1, the no-forecast text, stays shown.
        assertEquals(1, switcher.getDisplayedChild());
        assertTrue(switcher.getCurrentView() instanceof TextView);
        assertEquals(View.GONE, root.findViewById(R.id.btAlerts).getVisibility());
    }

    @Test
    public void answerWithoutAlertsLeavesTheAlertsButtonHidden() throws Exception {
        // alerts(false) leaves the alerts out of the answer; getAlerts() is then null, not an
        // empty array, while the hourly data still arrives.
        server.alerts(false);
        WeatherForecastFragment fragment = open(30.0, -90.0);

        assertNull(fragment.getWeatherData().getAlerts());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.btAlerts).getVisibility());
        assertEquals(24, ((WeatherDataChartView) fragment.requireView().findViewById(R.id.weatherDataView)).getHourlyData().length);
    }

    @Test
    public void unreachableServerKeepsTheNoForecastView() throws Exception {
        // Stopped before open, so the fragment's request finds no server.
        server.stop();
        WeatherForecastFragment fragment = open(30.0, -90.0);

        assertNull(fragment.getWeatherData());
        assertEquals(1, ((ViewSwitcher) fragment.requireView().findViewById(R.id.viewswitcher)).getDisplayedChild());
    }

    /** A tap on the chart reloads the forecast: an answer now without alerts hides the alerts button of the earlier one, and the chart is redrawn with the new hours. */
    @Test
    public void reloadWithoutAlertsHidesTheAlertsButton() throws Exception {
        WeatherForecastFragment fragment = open(30.0, -90.0);
        View root = fragment.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btAlerts).getVisibility());

        // Switched after the first answer, so only the reload comes back without alerts.
        server.alerts(false);
        View chart = root.findViewById(R.id.weatherDataView);
        // Clears the invalidation flag, so the last check sees only the redraw caused by the
        // reload.
        shadowOf(chart).clearWasInvalidated();
        chart.performClick();
        // Waits for the second request, then drains the looper the same way open does.
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, server.requests().size());
        assertNull(fragment.getWeatherData().getAlerts());
        assertEquals(View.GONE, root.findViewById(R.id.btAlerts).getVisibility());
        assertTrue(shadowOf(chart).wasInvalidated());
    }
}
