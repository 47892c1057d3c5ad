/*
 * Gathers many unrelated callback roles in one class: the byte `kind`, fixed by the constructor,
 * picks which types `holder` and `payload` are cast to and which branch the shared callback
 * methods take. Each constructor sets up one role: per-key lookup tables, a transport-stream table
 * parser, a concurrent string map of request parameters, or plain pairs of objects. `querySetting`
 * reads a content-provider setting through a process-wide cache. `sendRequest` runs an HTTP
 * exchange that follows redirects up to a configured limit. The success and error callbacks route
 * results to ad listeners, event sinks, a priority queue of requests or a player's listeners.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DiscardTask
        implements ResultListener,
        ExtractorOutput,
        ErrorListener,
        ItemSource,
        ResultCallback4,
        TsPacketHandler,
        ResponseMapper {
    // Selects which behaviour the shared callback methods use.
    public final byte kind;
    /**
     * Second working object, whose type depends on the constructor used: for example a BitReader
     * for kind 2, a ConcurrentHashMap for kind 12, or an AdCallback for the mediation roles.
     */
    public Object holder;
    /**
     * Primary object of the role; unlike `holder` it cannot be reassigned after construction.
     */
    public final Object payload;

    @Override
    public void onConnectionFailed(ConnectionStatus connectionStatus) {
        // The failure is delivered while holding the monitor of the payload's `secondary` object,
        // so it is serialized with any other code that synchronizes on that same object.
        Object connectionLock;
        connectionLock = ((TaskResult) this.payload).secondary;
        synchronized (connectionLock) {
            ((LoadCallback2) this.holder)
                    .fail(new RuntimeException("Connection failed."));
        }
    }

    /**
     * Kind 19: builds a SparseArray holding, for each key in the SparseKeyList's boolean array,
     * the AdapterHolder2 stored under that key in `sparseArray`; for keys {3, 7} the payload ends
     * up with entries 3 and 7 only.
     */
    public DiscardTask(SparseKeyList sparseKeyList, SparseArray sparseArray) {
        this.kind = 19;
        this.holder = sparseKeyList;
        SparseArray sparseArray2 = new SparseArray(((SparseBooleanArray) sparseKeyList.array).size());
        for (int i = 0; i < ((SparseBooleanArray) sparseKeyList.array).size(); i++) {
            int keyAt;
            keyAt = sparseKeyList.keyAt(i);
            AdapterHolder2 adapterHolder2 = (AdapterHolder2) sparseArray.get(keyAt);
            // Throws NullPointerException at once if `sparseArray` has no entry for a listed key,
            // so a missing adapter fails here and not when it is used later.
            adapterHolder2.getClass();
            sparseArray2.append(keyAt, adapterHolder2);
        }
        this.payload = sparseArray2;
    }

    /**
     * Kind 2: the 4-byte BitReader is scratch space that onError(ParsableBytes) refills for each
     * 4-byte table entry it decodes.
     */
    public DiscardTask(TsContext c) {
        this.kind = 2;
        this.payload = c;
        this.holder = new BitReader(4, new byte[4]);
    }

    /**
     * Kind 17 leaves `holder` null.
     */
    public DiscardTask(OutputTarget c) {
        this.kind = 17;
        this.payload = c;
    }

    /**
     * Kind 12: the concurrent map collects request parameters written by putNonEmpty and
     * addRequestParams.
     */
    public DiscardTask(ConfigService c) {
        this.kind = 12;
        this.payload = c;
        this.holder = new ConcurrentHashMap<>();
    }

    /**
     * Looks up the setting named by the String payload, first in the class-locked SettingsCache
     * and otherwise through the content resolver of the holder's context. Returns null when the
     * provider has no row, yields a null value, or the cursor is null.
     */
    public final Object querySetting() {
        ContextHolder contextHolder = (ContextHolder) this.holder;
        String key = (String) this.payload;
        ContentResolver contentResolver = ((Context) contextHolder.context).getContentResolver();
        Uri contentUri = SettingsCache.CONTENT_URI;
        Class<SettingsCache> cacheClass = SettingsCache.class;
        String value;
        Object version;
        synchronized (cacheClass) {
            HashMap values = SettingsCache.values;
            AtomicBoolean invalidated = SettingsCache.invalidated;
            value = null;
            // The first call creates the map and version token and registers an observer on the
            // settings URI; a later call that finds `invalidated` set clears the value map and all
            // four typed caches and swaps in a fresh version token.
            if (values == null) {
                invalidated.set(false);
                SettingsCache.values = new HashMap<>();
                SettingsCache.version = new Object();
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver(null, (byte) 0));
            } else if (invalidated.getAndSet(false)) {
                SettingsCache.values.clear();
                SettingsCache.typedCache.clear();
                SettingsCache.flagCache.clear();
                SettingsCache.numberCache.clear();
                SettingsCache.extraCache.clear();
                SettingsCache.version = new Object();
            }
            // The token captured here lets the later writes detect whether an invalidation
            // happened while the query ran outside the lock.
            version = SettingsCache.version;
            // containsKey separates "cached as absent" (stored null, returned without a query)
            // from "never looked up".
            if (SettingsCache.values.containsKey(key)) {
                String cached = (String) SettingsCache.values.get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int extraKeyCount = SettingsCache.extraKeys.length;
        }
        // The query runs outside the lock, so a slow provider does not block other threads using
        // the cache; the key is passed only as a selection argument.
        Cursor cursor = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{key}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                // The value is read from column index 1 of the first row.
                String string = cursor.getString(1);
                if (string != null && string.equals(null)) {
                    string = null;
                }
                synchronized (cacheClass) {
                    // Only cache the value if the cache was not invalidated meanwhile.
                    if (version == SettingsCache.version) {
                        SettingsCache.values.put(key, string);
                    }
                }
                if (string != null) {
                    value = string;
                }
            } else {
                // No row is cached as null, so later calls for the same key return null without
                // querying again.
                synchronized (cacheClass) {
                    if (version == SettingsCache.version) {
                        SettingsCache.values.put(key, null);
                    }
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading or caching throws.
            cursor.close();
        }
        return value;
    }

    @Override
    public void onSuccess(Object result) {
        // Kinds 7, 8, 9 and 14 have their own branches; any other kind treats payload as
        // AdComponents and holder as a NamedFuture.
        switch (this.kind) {
            case 7: {
                ((AdLoadListener) this.holder).deliverResult(result);
                return;
            }
            case 8: {
                // Submits an event carrying the result string; the matching error branch builds
                // the same event with null in that slot.
                FetchJob fetchJob = (FetchJob) this.payload;
                String type = (String) this.holder;
                ResponseSink2 responseSink2 = fetchJob.sink;
                responseSink2.submit(fetchJob.eventFactory.createEvent(fetchJob.request, fetchJob.requestInfo,
                        false, type, (String) result, fetchJob.collectEvents()));
                return;
            }
            case 9:
                CallbackBundle bundleCollector5;
                bundleCollector5 = (CallbackBundle) this.payload;
                AbstractComponentHolder targer2;
                targer2 = (AbstractComponentHolder) result;
                // The DeferredTask2 is queued on the executor before the builder receives the
                // result, so it is scheduled even if handleSuccess throws.
                Executors2.EXECUTOR.execute(new DeferredTask2(bundleCollector5, (byte) 25));
                ((BundleBuilder) this.holder).handleSuccess(targer2);
                return;
            case 14:
                SplitState splitRequestHandler = (SplitState) this.payload;
                Action2 downloadResult = (Action2) result;
                // Under the SplitState monitor, the finished request is recorded against its
                // download result and the next queued request, if any, is dispatched, so one
                // waiting request starts as each one finishes.
                synchronized (splitRequestHandler) {
                    ((PriorityTaskQueue) ((SplitState) this.payload).queue)
                            .onTaskComplete(downloadResult, (AdRequestInfo) this.holder);

                    AdRequestInfo next = ((PriorityTaskQueue) ((SplitState) this.payload).queue).poll();
                    if (next != null) {
                        ((SplitState) this.payload).dispatch(next);
                    }
                }
                return;
            default:
                AbstractPlayer player = ((DispatchHolder) ((AdComponents) this.payload).dispatchHolder).player;
                NamedFuture future = (NamedFuture) this.holder;
                // Hands the player a MultiHandler wrapping the future, which the player passes to
                // its listeners.
                player.notifyListeners(new MultiHandler(future, (byte) 15));
                break;
        }
    }

    /**
     * Intentionally does nothing for this role.
     */
    @Override
    public void onResult(ExtractorInput extractorInput, MediaFormat2 mediaFormat2, MediaHandler mediaHandler) {
    }

    @Override
    public void onError(ParsableBytes parsableBytes) {
        BitReader bitReader;
        SparseArray sparseArray;
        bitReader = (BitReader) this.holder;
        TsContext tsContext;
        tsContext = (TsContext) this.payload;
        sparseArray = tsContext.sectionReaders;
        // Returns unless the first byte is 0 and the top bit of the second byte is set; in MPEG
        // transport-stream terms these are the table id of the program association table and its
        // section-syntax flag.
        if (parsableBytes.readUnsignedByte() != 0 || (parsableBytes.readUnsignedByte() & 128) == 0) {
            return;
        }
        // Skips the remaining six header bytes so the buffer is positioned at the first 4-byte
        // program entry.
        parsableBytes.skipBytes(6);
        int programId;
        // Each entry holds a 16-bit program number, 3 bits that are skipped, and a 13-bit pid; for
        // bytes 00 01 E1 00 the program is 1 and the pid is 0x100, which is 256.
        for (int i = parsableBytes.bytesLeft() / 4; i > 0; i--) {
            parsableBytes.readBytes(bitReader.data, 0, 4);
            bitReader.setPosition(0);
            programId = bitReader.readBits(16);
            bitReader.skipBits(3);
            // Program 0 carries no program table, so its pid bits are skipped and no reader is
            // created.
            if (programId == 0) {
                bitReader.skipBits(13);
            } else {
                int pid = bitReader.readBits(13);
                // A reader is added only for pids not yet present, so repeated tables do not
                // replace readers already running.
                if (sparseArray.get(pid) == null) {
                    sparseArray.put(pid, new SectionReader(new TileProviderConfig(tsContext, pid)));
                }
            }
        }
        // Drops the reader registered at pid 0, the pid that carries this table, so later copies
        // of it are not parsed.
        sparseArray.remove(0);

    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 7: {
                ((AdFailListener) this.payload).onAdFailed();
                return;
            }
            case 8: {
                FetchJob fetchJob = (FetchJob) this.payload;
                String type = (String) this.holder;
                ResponseSink2 responseSink2 = fetchJob.sink;
                responseSink2.submit(fetchJob.eventFactory.createEvent(fetchJob.request, fetchJob.requestInfo,
                        false, type, null, fetchJob.collectEvents()));
                return;
            }
            case 9:
                CallbackBundle bundleCollector5;
                bundleCollector5 = (CallbackBundle) this.payload;
                // As on success, the deferred task is scheduled before the builder is told of the
                // failure.
                Executors2.EXECUTOR.execute(new DeferredTask2(bundleCollector5, (byte) 25));
                ((BundleBuilder) this.holder).handleFailure(th);
                return;
            case 14:
                // The failed request is removed from the queue. If that request has
                // `drainOnFailure` set, every remaining queued request is dispatched now;
                // otherwise only the next one is.
                synchronized ((SplitState) this.payload) {
                    ((PriorityTaskQueue) ((SplitState) this.payload).queue)
                            .removeTask((AdRequestInfo) this.holder);

                    AdRequestInfo next = ((PriorityTaskQueue) ((SplitState) this.payload).queue).poll();
                    if (((AdRequestInfo) this.holder).drainOnFailure) {
                        for (; next != null; next = ((PriorityTaskQueue) ((SplitState) this.payload).queue).poll()) {
                            ((SplitState) this.payload).dispatch(next);
                        }
                    } else if (next != null) {
                        ((SplitState) this.payload).dispatch(next);
                    }
                }
                return;
            default:
                AbstractPlayer player = ((DispatchHolder) ((AdComponents) this.payload).dispatchHolder).player;
                NamedFuture future = (NamedFuture) this.holder;
                // Passes the future and the error to the player's listeners in a ListenerList.
                player.notifyListeners(new ListenerList(future, th, (byte) 12));
                break;
        }
    }

    @Override
    public Context3 configure(Result<?> d) {
        // Registers the result under the payload name and returns the same Context3, so calls can
        // be chained.
        Context3 context3 = (Context3) this.holder;
        context3.register((String) this.payload, d);
        return context3;
    }

    /**
     * Uses the payload as the SDK version string and the holder as the Android Context. Each pass
     * of the loop opens one connection: a 2xx code returns the body, a 3xx code follows Location,
     * and any other code throws BaseException(1). IOExceptions are rethrown as BaseException.
     */
    public CacheHeader sendRequest(AdRequest adRequest) throws BaseException {
        String sdkVersion;
        String baseUrl;
        HashMap<String, String> extraHeaders;
        sdkVersion = (String) this.payload;
        baseUrl = adRequest.url;
        int timeout = adRequest.timeout;
        extraHeaders = adRequest.headers;
        byte[] postBody = adRequest.body;
        String contentType = adRequest.contentType;

        AdsRuntime.INSTANCE.getClass();
        long startTime = SystemClock.elapsedRealtime();

        try {
            // Defaults of status 0, empty body and latency -1 are what the caller gets if a
            // failure is swallowed before a response arrives.
            CacheHeader response = new CacheHeader();
            response.statusCode = 0;
            response.headers = new HashMap<>();
            response.body = "";
            response.latencyMs = -1L;

            ClassIdMapper.logInfo("SDK version: " + sdkVersion);
            ClassIdMapper.logDebug("AdRequestServiceImpl: Sending request: " + baseUrl);

            URL url = new URL(baseUrl);
            // Created once outside the loop, so headers from every redirect hop are merged; a name
            // seen on two hops gets both value lists appended.
            HashMap<String, List<String>> headers = new HashMap<>();
            int redirectCount = 0;

            while (true) {
                int responseCode;
                int length;

                // A new connection is opened for each hop and disconnected in the finally below,
                // including when the method returns from inside the loop.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    Context context = (Context) this.holder;

                    UserAgentBuilder adapterInfo = AdsRuntime.INSTANCE.adapterInfo;
                    adapterInfo.applyHeaders(context, sdkVersion, connection, timeout);

                    Set<Map.Entry<String, String>> extras1 = extraHeaders.entrySet();
                    for (Map.Entry<String, String> headerEntry : extras1) {
                        String headerKey = headerEntry.getKey();
                        String headerValue = headerEntry.getValue();
                        // addRequestProperty adds to headers of the same name set by applyHeaders
                        // instead of replacing them; Content-Type below uses setRequestProperty
                        // and replaces any earlier value.
                        connection.addRequestProperty(headerKey, headerValue);
                    }

                    if (!TextUtils.isEmpty(contentType)) {
                        connection.setRequestProperty("Content-Type", contentType);
                    }

                    NetworkLogger networkLogger = new NetworkLogger();

                    // A logging failure is reported but does not stop the request.
                    try {
                        networkLogger.logRequest(connection, postBody);
                    } catch (Throwable error) {
                        ClassIdMapper.logError("Network request logging failed.", error);
                        AdsRuntime.INSTANCE.errorReporter
                                .report("HttpRequestFunction.logAdRequest", error);
                    }

                    // The body array must be non-null; an empty body writes no output stream, so
                    // the request keeps the connection's default method.
                    length = postBody.length;
                    if (length > 0) {
                        connection.setDoOutput(true);
                        // Fixed-length streaming sends the body without the connection buffering
                        // all of it first.
                        connection.setFixedLengthStreamingMode(length);

                        OutputStream outStream = null;
                        try {
                            outStream = new BufferedOutputStream(connection.getOutputStream());
                            outStream.write(postBody);
                        } catch (Throwable t) {
                            // The stream is closed on both the failure and the normal path, and
                            // the original error is rethrown.
                            CoroutineScopes.closeQuietly(outStream);
                            throw t;
                        }
                        CoroutineScopes.closeQuietly(outStream);
                    }

                    responseCode = connection.getResponseCode();
                    Set<Map.Entry<String, List<String>>> entries =
                            connection.getHeaderFields().entrySet();

                    for (Map.Entry<String, List<String>> headerEntry :
                            entries) {
                        // HttpURLConnection can report the status line under a null key; HashMap
                        // accepts it, so it is merged like any other header.
                        String key = headerEntry.getKey();
                        List<String> headerValues = headerEntry.getValue();
                        if (headers.containsKey(key)) {
                            List<String> existing = headers.get(key);
                            existing.addAll(headerValues);
                        } else {
                            List<String> list = new ArrayList<>(headerValues);
                            headers.put(key, list);
                        }
                    }

                    networkLogger.logResponse(connection, responseCode);
                    response.statusCode = responseCode;
                    response.headers = headers;
                    response.body = "";

                    // For example, 204 reads the body, 302 follows a redirect, and 404 or 199
                    // throws.
                    if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                        if (responseCode < HttpURLConnection.HTTP_MULT_CHOICE || responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                            ClassIdMapper.logWarning("Received error HTTP response code: "
                                    .concat(String.valueOf(responseCode)));
                            throw new BaseException(1, "Received error HTTP response code: "
                                    .concat(String.valueOf(responseCode)));
                        }

                        String redirectLocation = connection.getHeaderField("Location");
                        if (!TextUtils.isEmpty(redirectLocation)) {
                            URL redirectUrl;
                            // With the flag on, Location is parsed through URI so a syntax error
                            // becomes BaseException; otherwise the URL constructor is used and a
                            // malformed value surfaces as an IOException from the outer catch.
                            ExperimentFlag useExtendedLocation = Flags2.parseRedirectAsUri;
                            ConfigStore configStore = ConfigStore.INSTANCE;
                            boolean uriParsingEnabled = (Boolean) configStore.settings.get(useExtendedLocation);

                            if (uriParsingEnabled) {
                                try {
                                    redirectUrl = new URI(redirectLocation).toURL();
                                } catch (URISyntaxException e) {
                                    throw new BaseException(e.getMessage(), e);
                                }
                            } else {
                                redirectUrl = new URL(redirectLocation);
                            }

                            url = redirectUrl;
                            redirectCount++;

                            ExperimentFlag maxRedirectsFlag = Flags2.maxRedirects;
                            int maxRedirects = (Integer) configStore.settings.get(maxRedirectsFlag);

                            // With a limit of 3, the fourth redirect makes the count 4 and throws,
                            // so at most three redirects are followed.
                            if (redirectCount > maxRedirects) {
                                ClassIdMapper.logWarning("Too many redirects.");
                                throw new BaseException(1, "Too many redirects");
                            }
                        } else {
                            ClassIdMapper.logWarning("No location header to follow redirect.");
                            throw new BaseException(1, "No location header to follow redirect");
                        }
                    } else {
                        Reader reader = null;
                        String result;

                        try {
                            reader = new InputStreamReader(connection.getInputStream());
                            UserAgentBuilder userAgentBuilder = AdsRuntime.INSTANCE.adapterInfo;
                            StringBuilder sb;
                            // Reads characters in 2048-char chunks into a builder that starts at
                            // 8192 characters; InputStreamReader decodes with the platform default
                            // charset.
                            sb = new StringBuilder(8192);
                            char[] cbuf;
                            cbuf = new char[2048];

                            while (true) {
                                int n = reader.read(cbuf);
                                if (n == -1) {
                                    break;
                                }
                                sb.append(cbuf, 0, n);
                            }
                            result = sb.toString();
                        } finally {
                            CoroutineScopes.closeQuietly(reader);
                        }

                        if (NetworkLogger.isEnabled()) {
                            byte[] rawBytes = result.getBytes();
                            CallbackDispatcher2 logBuilder =
                                    new CallbackDispatcher2(rawBytes, (byte) 15);
                            networkLogger.log("onNetworkResponseBody", logBuilder);
                        }
                        response.body = result;

                        // An empty body fails with BaseException(3) unless the allowEmptyBody flag
                        // is set.
                        if (TextUtils.isEmpty(response.body)) {
                            ExperimentFlag experiment = Flags2.allowEmptyBody;
                            ConfigStore configStore = ConfigStore.INSTANCE;
                            boolean enabled = (Boolean) configStore.settings.get(experiment);
                            if (!enabled) {
                                throw new BaseException(3);
                            }
                        }

                        AdsRuntime.INSTANCE.getClass();
                        // Latency runs from before the first hop, so it includes all redirects.
                        response.latencyMs = SystemClock.elapsedRealtime() - startTime;
                        return response;
                    }
                } catch (BaseException baseException) {
                    // With the returnOnError flag set, any BaseException becomes a normal return
                    // of the response as filled so far, such as status 404 with its headers and an
                    // empty body.
                    ExperimentFlag ignoreErrors = Flags2.returnOnError;
                    boolean ignoreEnabled = (Boolean) ConfigStore.INSTANCE.settings.get(ignoreErrors);
                    if (ignoreEnabled) {
                        AdsRuntime.INSTANCE.getClass();
                        long elapsed = SystemClock.elapsedRealtime();
                        response.latencyMs = elapsed - startTime;
                        return response;
                    }
                    throw baseException;
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            // Wraps the IOException in a BaseException; String.valueOf keeps a null message as the
            // text "null".
            String message = "Error while connecting to ad server: "
                            .concat(String.valueOf(e.getMessage()));
            ClassIdMapper.logWarning(message);
            throw new BaseException(message, (Throwable) e);
        }
    }

    @Override
    public Object runRequest(Object input) throws BaseException {
        // Adapts the generic mapper call to sendRequest; the input must be an AdRequest.
        return sendRequest((AdRequest) input);
    }

    @Override
    public void onMediationFailed(LookupKey u) {
        byte k = this.kind;
        Object adapter = this.payload;
        // Kind 5 treats the payload as the MediationAdapter itself, while other kinds treat it as
        // an AdapterWrapper2 and log the class of its wrapped adapter. Both then report the error
        // to the AdCallback three times in the same order: error info, code with message, code
        // alone.
        switch (k) {
            case 5: {
                AdCallback callback = (AdCallback) this.holder;
                try {
                    if (false) {
                        throw (RemoteException) (Throwable) null;
                    } else {
                        String canonicalName =
                                ((MediationAdapter) adapter).getClass().getCanonicalName();
                        int errorCode = u.code;
                        String errorMessage = (String) u.message;
                        String errorDomain = (String) u.domain;
                        ClassIdMapper.logDebug(canonicalName +
                                "failed to load mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + errorMessage + ". ErrorDomain = " + errorDomain);
                        callback.onFailedWithError(u.toErrorInfo());
                        callback.onFailedWithCodeAndMessage(errorCode, errorMessage);
                        callback.onFailedWithCode(errorCode);
                    }
                    return;
                } catch (RemoteException error) {
                    ClassIdMapper.logError("", error);
                    return;
                }
            }
            default: {
                AdCallback mediationCallback = (AdCallback) this.holder;
                try {
                    if (false) {
                        throw (RemoteException) (Throwable) null;
                    } else {
                        String canonicalName =
                                ((AdapterWrapper2) adapter).adapter.getClass().getCanonicalName();
                        int errorCode = u.code;
                        String errorMessage = (String) u.message;
                        String errorDomain = (String) u.domain;
                        ClassIdMapper.logDebug(canonicalName +
                                "failed to load mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + errorMessage + ". ErrorDomain = " + errorDomain);
                        mediationCallback.onFailedWithError(u.toErrorInfo());
                        mediationCallback.onFailedWithCodeAndMessage(errorCode, errorMessage);
                        mediationCallback.onFailedWithCode(errorCode);
                    }
                    return;
                } catch (RemoteException error) {
                    ClassIdMapper.logError("", error);
                    return;
                }
            }
        }
    }

    /**
     * The boolean is not read. Unlike the three-argument form, the first object becomes payload
     * and the second becomes holder.
     */
    public DiscardTask(Object obj, Object obj2, boolean z, byte b) {
        this.kind = b;
        this.holder = obj2;
        this.payload = obj;
    }

    public DiscardTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.holder = obj;
        this.payload = obj2;
    }

    /**
     * Kind 0: pairs an EventQueue backed by a 16-slot Reference array with a ReferenceQueue.
     */
    public DiscardTask() {
        this.kind = 0;
        this.holder = new EventQueue(0, new Reference[16]);
        this.payload = new ReferenceQueue();
    }

    /**
     * Drops the pair when either string is null or empty; ConcurrentHashMap rejects nulls, so this
     * check also prevents a NullPointerException. Requires the map from the ConfigService
     * constructor as holder.
     */
    public final void putNonEmpty(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        ((ConcurrentHashMap<String, String>) this.holder).put(key, value);
    }

    public final void addRequestParams(AdRequestInfo requestParams) {
        String aai = requestParams.aai;
        String requestId = requestParams.requestId;
        int adFormat = requestParams.adFormat;

        this.putNonEmpty("aai", aai);
        this.putNonEmpty("request_id", requestId);

        // The numeric format is turned into its name first; the parameter is skipped if that name
        // is empty.
        String formatValue = AdRequestInfo.formatName(adFormat);
        this.putNonEmpty("ad_format", formatValue);
    }

    public final boolean isFlagSet(int index) {
        // The argument is used as a key into the SparseBooleanArray; SparseBooleanArray returns
        // false for keys it does not hold.
        return ((SparseKeyList) this.holder).array.get(index);
    }

    public void dispatchPending() {
        ConfigService configService;
        configService = (ConfigService) this.payload;
        // Runs a RefreshTask wrapping this object on the config service's executor, off the
        // calling thread.
        configService.executor.execute(new RefreshTask(this, (byte) 0));
    }

    @Override
    public void deliverResult(Object o) {
        // Sends event code 0 to the given listener, using the buffer of the holder's ListenerList
        // as allocator and the payload as load data.
        Allocator allocator = (Allocator) ((ListenerList) this.holder).buffer;
        MediaLoadData adMediaInfo = (MediaLoadData) this.payload;
        ((SourceEventListener) o).onMediaEvent(0, allocator, adMediaInfo);
    }
}
