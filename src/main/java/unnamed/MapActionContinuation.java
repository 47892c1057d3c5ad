package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MapActionContinuation.java: body 7, the test
// tile fetch of the tiled online layer wizard. The other bodies (measurement rename, channel
// workers, route navigation style ...) wait in pending with their screens.

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// One class for several coroutine bodies; label selects which one runs.
public final class MapActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final byte label;
    public Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    public MapActionContinuation(Object receiver, Object firstArg, Object secondArg, Continuation completion, byte label) {
        super(2, completion);
        this.label = label;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start runs on a fresh instance with the same captured arguments.
        return new MapActionContinuation((TiledOnlineLayerUrlFragment) this.receiver, (CustomTileCacheInfo) this.firstArg, (TileSource) this.secondArg, completion, (byte) 7);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawContinuation) {
        CoroutineScope scope = (CoroutineScope) rawScope;
        Continuation continuation = (Continuation) rawContinuation;
        return ((MapActionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        TiledOnlineLayerUrlFragment fragment = (TiledOnlineLayerUrlFragment) this.receiver;
        // The receiver is read before the failure check, unlike the other cases.
        ResultKt.throwOnFailure(input);
        String text = null;
        HttpURLConnection urlConnection = null;
        TileFetchResult result;

        try {
            TileCacheSettings settings = fragment.getViewModel();
            Context fragmentContext = fragment.requireContext();
            text = settings.createTileUrl(fragmentContext, (CustomTileCacheInfo) this.firstArg, (TileSource) this.secondArg);
            if (text != null) {
                URLConnection connection = new URL(text).openConnection();
                urlConnection = (HttpURLConnection) connection;
                String msg = urlConnection.getResponseMessage();
                // The bitmap is decoded only to test whether the server answers with an
                // image, then recycled straight away.
                Bitmap bmp = BitmapFactory.decodeStream(urlConnection.getInputStream());

                boolean success = true;
                if (bmp != null) {
                    bmp.recycle();
                } else {
                    success = false;
                }
                int status = urlConnection.getResponseCode();
                // success records only whether decoding worked, independent of the HTTP
                // status.
                result = new TileFetchResult(text, status, msg, success);
            } else {
                // No tile URL could be built, so nothing is requested.
                result = new TileFetchResult();
            }
        } catch (Exception throwable) {
            // Before a URL exists, the exception message is reported. Once it exists, the
            // URL itself is reported. A missing message falls back to the exception's description.
            String message = (text != null) ? text : (throwable.getLocalizedMessage() != null ? throwable.getLocalizedMessage() : throwable.toString());
            result = new TileFetchResult(Objects.requireNonNull(message), throwable);
        } finally {
            // Runs on success and on failure, so every opened connection is disconnected.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }
}
