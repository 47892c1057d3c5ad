/*
 * Coroutine lambda that fetches weather for one coordinate pair from the OpenWeatherMap One Call
 * API. create copies the coordinates into a new instance bound to the given continuation, and
 * invoke builds that instance and runs invokeSuspend with Unit. invokeSuspend formats the
 * coordinates with the shared WeatherIcons formatter, adds metric units and the device's language
 * code, and hands the URL to the shared HttpFetcher.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OneCallRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double latitude;
    public final double longitude;

    public OneCallRequest(double latitude, double longitude, Continuation continuation) {
        super(2, continuation);

        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OneCallRequest(this.latitude, this.longitude, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Object invoke = ((OneCallRequest) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any request is built.
        ResultKt.throwOnFailure(result);

        HttpFetcher fetcher = WeatherIcons.fetcher;
        NumberFormat formatter = WeatherIcons.formatter;

        String latStr = formatter.format(this.latitude);
        // getClass throws NullPointerException if the formatter returned null.
        latStr.getClass();

        String lonStr = formatter.format(this.longitude);
        lonStr.getClass();

        String url = "https://api.openweathermap.org/data/2.5/onecall?lat=" + latStr + "&lon=" + lonStr + "&units=metric&lang=" + Locale.getDefault().getLanguage() + "";

        HttpFetcher httpFetcher = WeatherIcons.fetcher;

        return HttpFetcher.fetch(httpFetcher, url, 0, 14);
    }
}
