package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

public final class OneCallRequest extends SuspendLambda implements Function2 {
    public final double latitude;
    public final double longitude;

    public OneCallRequest(double latitude, double longitude, Continuation continuation) {
        super(2, continuation);

        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new OneCallRequest(this.latitude, this.longitude, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ContentSource scope = (ContentSource) coroutineScope;
        Object invoke = ((OneCallRequest) this.create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);

        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.checkFailure(result);

        HttpFetcher fetcher = WeatherIcons.fetcher;
        NumberFormat formatter = WeatherIcons.formatter;

        String latStr = formatter.format(this.latitude);
        latStr.getClass();

        String lonStr = formatter.format(this.longitude);
        lonStr.getClass();

        String url = "https://api.openweathermap.org/data/2.5/onecall?lat=" + latStr + "&lon=" + lonStr + "&units=metric&lang=" + Locale.getDefault().getLanguage() + "";

        HttpFetcher httpFetcher = WeatherIcons.fetcher;

        return HttpFetcher.fetch(httpFetcher, url, 0, 14);
    }
}
