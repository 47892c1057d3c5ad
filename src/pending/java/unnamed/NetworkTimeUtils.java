/*
 * Collects unrelated helpers behind one class whose byte kind picks the behaviour of the instance
 * methods now and toString. The static helpers encode and decode NTP packets, fill quadtree child
 * tiles, map geometry types to labels, run HTTP requests and set up a CSI reporter. queryNtpTime
 * builds a 48-byte request with writeNtpTimestamp and sends it over UDP to pool.ntp.org port 123.
 * It decodes the reply with readNtpTimestamp and readUInt32, checks it and returns the timings in
 * a long array. executeRequest turns the connection's header map into a list with toHeaderList.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.miberen.northamerica.free.R;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkTimeUtils implements CreationExtrasKey, ObjectSupplier, ExtensionConstructorSupplier,
        StreamSeeker, SharingStartedPolicy, TimeSource {
    public static NetworkTimeUtils instance;
    /**
     * Picks the branch in now() and toString(): 15 selects elapsedRealtime, while 2, 6 and 16
     * select labels.
     */
    public final byte kind;

    /**
     * The config argument is not read; instances built this way get kind 10, which now() answers
     * with wall-clock time and toString() with the Object default.
     */
    public NetworkTimeUtils(ExtensionConfig config) {
        kind = 10;
    }

    public NetworkTimeUtils(byte kind) {
        this.kind = kind;
    }

    // Reads an unsigned big-endian 32-bit value.
    public static long readUInt32(int i, byte[] bArr) {
        // Each byte is masked with 0xff so it is not sign-extended: bytes FF 00 00 00 give
        // 4278190080 rather than a negative value. bArr must hold at least i + 4 bytes, or an
        // ArrayIndexOutOfBoundsException is thrown.
        return ((long) (bArr[i] & 0xff) << 24) + ((long) (bArr[i + 1] & 0xff) << 16)
                + ((long) (bArr[i + 2] & 0xff) << 8) + (bArr[i + 3] & 0xff);
    }

    // Converts an NTP timestamp (seconds since 1900 plus fraction) to epoch milliseconds.
    public static long readNtpTimestamp(int i, byte[] bArr) {
        long jReadUInt32 = readUInt32(i, bArr);
        // 2208988800 is the number of seconds from 1900 to 1970, and the 32-bit fraction is scaled
        // by 1000 / 2^32, so a fraction of 2147483648 adds 500 ms and 2208988801 seconds give 1000
        // ms.
        return ((readUInt32(i + 4, bArr) * 1000L) / 4294967296L) + ((jReadUInt32 - 2208988800L) * 1000L);
    }

    // Writes the transmit timestamp into bytes 40..47 of the NTP packet.
    public static void writeNtpTimestamp(byte[] bArr, long j3) {
        long j6 = 1000;
        // Splits the millis into whole seconds (j7) and a remainder, then moves the seconds to the
        // 1900 base; the byte casts keep only the low 32 bits.
        long j7 = j3 / j6;
        long j12 = j7 + 2208988800L;
        bArr[40] = (byte) (j12 >> 24);
        bArr[41] = (byte) (j12 >> 16);
        bArr[42] = (byte) (j12 >> 8);
        bArr[43] = (byte) j12;
        // For j3 = 1500 the remainder is 500, so j16 = 2147483648 and bytes 44..46 become 0x80, 0,
        // 0; byte 47 takes a random value instead of the lowest fraction byte.
        long j16 = ((j3 - (j6 * j7)) * 4294967296L) / j6;
        bArr[44] = (byte) (j16 >> 24);
        bArr[45] = (byte) (j16 >> 16);
        bArr[46] = (byte) (j16 >> 8);
        bArr[47] = (byte) (Math.random() * 255.0d);
    }

    // Fills the four child tiles of a quadtree tile on the next zoom level.
    public static void fillChildTiles(long j3, long j6, int i, TileNode[] tileNodes) {
        // Fewer than four slots logs and returns with nothing changed; with more than four, only
        // the first four are filled.
        if (tileNodes.length < 4) {
            Logger3.log("a tile has 4 children!");
            return;
        }
        int i16 = i + 1;
        TileNode tileNode = tileNodes[3];
        tileNode.zoom = i16;
        TileNode tileNode2 = tileNodes[2];
        tileNode2.zoom = i16;
        TileNode tileNode3 = tileNodes[1];
        tileNode3.zoom = i16;
        TileNode tileNode4 = tileNodes[0];
        tileNode4.zoom = i16;
        // Children double the parent coordinates: parent (3, 5) at zoom 2 gives zoom 3 children
        // [0] (6, 10), [1] (7, 10), [2] (6, 11), [3] (7, 11).
        long j17 = j3 << 1;
        tileNode4.x = j17;
        long j18 = j6 << 1;
        tileNode4.y = j18;
        tileNode3.x = j17 + 1;
        tileNode3.y = j18;
        tileNode2.x = j17;
        tileNode2.y = j18 + 1;
        tileNode.x = j17 + 1;
        tileNode.y = j18 + 1;
    }

    /**
     * Ordinals 0 to 3 map to the point, path, polygon and multipolygon strings; any other ordinal
     * calls Assertions.fail() and returns null. Each getClass() call throws NullPointerException
     * if the lookup gave null.
     */
    public static String getTypeName(Context context, GeometryType geometryType) {
        int i = geometryType.ordinal();
        if (i == 0) {
            String string = context.getString(R.string.point);
            string.getClass();
            return string;
        }
        if (i == 1) {
            String string2 = context.getString(R.string.path);
            string2.getClass();
            return string2;
        }
        if (i == 2) {
            String string3 = context.getString(R.string.polygon);
            string3.getClass();
            return string3;
        }
        if (i != 3) {
            Assertions.fail();
            return null;
        }
        String string4 = context.getString(R.string.multipolygon);
        string4.getClass();
        return string4;
    }

    public static HttpResponse executeRequest(HttpRequest httpRequest, Map map) throws IOException {
        String str = httpRequest.url;
        // The request's own headers are put last, so they replace entries with the same name from
        // map.
        HashMap map2 = new HashMap();
        map2.putAll(map);
        map2.putAll(httpRequest.headers());
        URL url = new URL(str);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        // The same value is used for both the connect timeout and the read timeout.
        int i = httpRequest.timeouts.timeoutMillis;
        httpURLConnection.setConnectTimeout(i);
        httpURLConnection.setReadTimeout(i);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        "https".equals(url.getProtocol());
        // Becomes true once an HttpResponse has been built, so the finally block disconnects only
        // when an exception left the connection unclaimed.
        boolean z2 = false;
        try {
            Iterator it = map2.keySet().iterator();
            while (it.hasNext()) {
                String str2 = (String) it.next();
                String str3 = (String) map2.get(str2);
                httpURLConnection.setRequestProperty(str2, str3);
            }
            if (httpRequest.isPost) {
                httpURLConnection.setRequestMethod("POST");
                byte[] bArrBody = httpRequest.body();
                // A POST with a null body sends no output; the form-encoded Content-Type is added
                // only when no Content-Type was set.
                if (bArrBody != null) {
                    httpURLConnection.setDoOutput(true);
                    if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
                        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(bArrBody);
                    dataOutputStream.close();
                }
            } else {
                httpURLConnection.setRequestMethod("GET");
            }
            int responseCode = httpURLConnection.getResponseCode();
            // -1 means the reply could not be read as valid HTTP.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            boolean z3 = 100 <= responseCode && responseCode < 200;
            // 1xx, 204 and 304 responses carry no body, so they get length -1, no stream, and an
            // immediate disconnect.
            if (z3 || responseCode == 204 || responseCode == 304) {
                HttpResponse httpResponse = new HttpResponse(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), -1, null);
                z2 = true;
                httpURLConnection.disconnect();
                return httpResponse;
            }
            // The connection stays open; the response stream owns it from here.
            HttpResponse httpResponse2 = new HttpResponse(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), httpURLConnection.getContentLength(), new HttpResponseStream(httpURLConnection));
            z2 = true;
            return httpResponse2;
        } finally {
            if (!z2) {
                httpURLConnection.disconnect();
            }
        }
    }

    public static void setupCsi(CsiReporter csiReporter, LayerSource layerSource) {
        Context context = (Context) layerSource.context;
        String str = (String) layerSource.afmaVersion;
        // A missing context or an empty afmaVersion logs and returns before the reporter is
        // changed.
        if (context == null) {
            Logger3.log("Context can't be null. Please set up context in CsiConfiguration.");
            return;
        }
        if (TextUtils.isEmpty(str)) {
            Logger3.log("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
            return;
        }
        String str2 = (String) layerSource.label;
        LinkedHashMap linkedHashMap = (LinkedHashMap) layerSource.parameters;
        HashMap map = (HashMap) csiReporter.paramValues;
        csiReporter.context = context;
        csiReporter.afmaVersion = str;
        csiReporter.label = str2;
        // The flag comes from CsiFlags.ENABLED; only when it is true is a data file placed at
        // sdk_csi_data.txt on external storage, and only if that directory exists.
        csiReporter.enabled = new AtomicBoolean(false);
        ((AtomicBoolean) csiReporter.enabled).set(((Boolean) CsiFlags.ENABLED.getValue()).booleanValue());
        if (((AtomicBoolean) csiReporter.enabled).get()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                csiReporter.dataFile = new File(new File(externalStorageDirectory, "sdk_csi_data.txt").getPath());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            ((LinkedHashMap) csiReporter.parameters).put(entry.getKey(), entry.getValue());
        }
        // The task is queued before the three default parameter values are put into the reporter's
        // own paramValues map.
        Executors2.executor.execute(new CsiTask(csiReporter, (byte) 10));
        map.put("action", CsiValue.DEFAULT);
        map.put("ad_format", CsiValue.DEFAULT);
        map.put("e", CsiValue.ALT);
    }

    /**
     * Entries with a null key, which HttpURLConnection uses for the status line, are skipped; a
     * key with two values gives two HttpHeader entries.
     */
    public static ArrayList toHeaderList(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                Iterator it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    arrayList.add(new HttpHeader((String) entry.getKey(), (String) it.next()));
                }
            }
        }
        return arrayList;
    }

    /**
     * Calls the AssetManager method addAssetPath by reflection with the file's path, then logs and
     * returns the integer it gives back.
     */
    public static final int addAssetPath(AssetManager assetManager, File file) {
        int iIntValue = (Integer) ReflectUtils.invokeMethod(assetManager, "addAssetPath", Integer.class, String.class, file.getPath());
        Log.d("SplitCompat", "addAssetPath completed with " + iIntValue);
        return iIntValue;
    }

    @Override
    public final Constructor getFlacConstructor() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // FlacExtractor's int constructor is returned only when FlacLibrary.isAvailable() is TRUE;
        // otherwise the result is null, and reflection failures propagate as the declared
        // exceptions.
        Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null)
                .invoke(null, null);
        if (Boolean.TRUE.equals(available)) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class)
                    .getConstructor(int.class);
        }
        return null;
    }

    @Override
    public final SeekMap createSeekMap() {
        // Reports an unseekable stream starting at position 0.
        return new UnseekableSeekMap(-9223372036854775807L, 0L);
    }

    /**
     * Left empty, because the stream cannot be seeked.
     */
    @Override
    public final void seek(long j3) {
    }

    /**
     * Kind 15 gives time since boot, which is monotonic; every other kind gives wall-clock millis.
     */
    public final long now() {
        switch (kind) {
            case 15:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    public final synchronized long[] queryNtpTime() throws IOException {
        try {
            DatagramSocket socket = null;
            try {
                byte[] bs = new byte[48];
                InetAddress address = InetAddress.getByName("pool.ntp.org");
                DatagramPacket packet = new DatagramPacket(bs, 48, address, 123);
                // Leap indicator 0, version 3, client mode
                bs[0] = 27;
                // Both clocks are read so that responseTime = requestTime + elapsed ticks does not
                // follow wall-clock changes: requestTime 1000000 with ticks 500 then 620 gives
                // 1000120.
                long requestTime = System.currentTimeMillis();
                long requestTicks = SystemClock.elapsedRealtime();
                writeNtpTimestamp(bs, requestTime);
                socket = new DatagramSocket();
                // receive throws SocketTimeoutException after 10 s without a reply.
                socket.setSoTimeout(10000);
                socket.send(packet);
                long[] ls = new long[8];
                // The reply overwrites the request bytes in bs.
                socket.receive(new DatagramPacket(bs, 48));
                long responseTicks = ls[7] = SystemClock.elapsedRealtime();
                // Reads the originate, receive and transmit stamps at offsets 24, 32 and 40.
                long originateTime = readNtpTimestamp(24, bs);
                long receiveTime = readNtpTimestamp(32, bs);
                long transmitTime = readNtpTimestamp(40, bs);
                long responseTime = responseTicks - requestTicks + requestTime;
                ls[0] = originateTime;
                ls[1] = receiveTime;
                ls[2] = transmitTime;
                ls[3] = responseTime;
                // Result layout: 0 originate, 1 receive, 2 transmit, 3 local response time, 4 and
                // 5 the raw root delay and root dispersion words, 6 stratum, 7 response ticks.
                ls[4] = readUInt32(4, bs);
                ls[5] = readUInt32(8, bs);
                byte header = bs[0];
                int mode = header & 7;
                // Only server mode (4) and broadcast mode (5) are accepted.
                if (mode != 4 && mode != 5) {
                    throw new NtpResponseException("untrusted mode value for TrueTime: " + mode);
                }
                int stratum = bs[1] & 0xff;
                ls[6] = stratum;
                if (stratum < 1 || stratum > 15) {
                    throw new NtpResponseException("untrusted stratum value for TrueTime: " + stratum);
                }
                // A leap indicator of 3 marks a server whose clock is not synchronized.
                if ((header >> 6 & 3) == 3) {
                    throw new NtpResponseException("unsynchronized server responded for TrueTime");
                }
                // Round-trip delay is (response − originate) − (transmit − receive): 1200 − 1000 −
                // (1150 − 1100) gives 150 ms.
                double delay = Math.abs(responseTime - originateTime - (transmitTime - receiveTime));
                if (delay >= 10000.0) {
                    throw new NtpResponseException((float) delay, 10000.0F);
                }
                // The echoed originate stamp must lie within 10 s of the current wall clock.
                long age = Math.abs(originateTime - System.currentTimeMillis());
                if (age >= 10000L) {
                    throw new NtpResponseException("Request was sent more than 10 seconds back " + age);
                }
                checkSyncData(ls);
                return ls;
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        } catch (Throwable thrown) {
            // The socket is already closed by the finally block; every failure, including
            // NtpResponseException, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Kinds 2 and 16 print the hash code in hex, so 255 prints as "ff", followed by the
        // qualified name of StateOwner or Application.
        switch (kind) {
            case 2: {
                int hashCode = hashCode();
                RadixUtils.checkRadix(16);
                String s = Integer.toString(hashCode, 16);
                return StringConcat.concat("CreationExtras.Key@", s, "<",
                        KotlinReflection.factory.getKotlinClass(StateOwner.class).getQualifiedName(), ">");
            }
            case 6:
                return "SharingStarted.Eagerly";
            case 16: {
                int hashCode = hashCode();
                RadixUtils.checkRadix(16);
                String s = Integer.toString(hashCode, 16);
                return StringConcat.concat("CreationExtras.Key@", s, "<",
                        KotlinReflection.factory.getKotlinClass(Application.class).getQualifiedName(), ">");
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes the array laid out by queryNtpTime, reading indices 0 to 3 and 7.
     */
    public final synchronized void checkSyncData(long[] jArr) {
        long j3 = jArr[1];
        long j6 = jArr[0];
        long j7 = jArr[2];
        long j12 = jArr[3];
        long j16 = jArr[7];
    }

    public final Resolution createTrackGroups(Timeline timeline, List list) {
        timeline.getClass();
        list.getClass();
        List segments = timeline.getSegments();
        segments.getClass();
        Segment first = (Segment) CollectionUtils.firstOrNull(segments);
        // An empty list or an unusable first segment leads to FixedResolution; otherwise the rules
        // are zipped with each segment's bounds into the map behind a LookupSource.
        if (first != null && first.isUsable()) {
            Iterable iterable = timeline.getSegments();
            ArrayList arrayList = new ArrayList(WeakCache.collectionSizeOrDefault(iterable, 10));
            for (Segment segment : (Iterable<Segment>) iterable) {
                arrayList.add(segment.getBounds());
            }
            Map map = MapUtils.toMap(CollectionUtils.zip(list, arrayList));
            return new LookupSource(map, (byte) 1);
        }
        return new FixedResolution((Segment[]) segments.toArray(new Segment[0]), (Rule[]) list.toArray(new Rule[0]), false);
    }

    @Override
    public final Object getFrameProcessorFactory() {
        // Reads a static of FrameProcessorFactory before the reflective lookup.
        int id = FrameProcessorFactory.id;
        try {
            Class<?> builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            Object builder = builderClass.getConstructor(null).newInstance(null);
            Object factory = builderClass.getMethod("build", null).invoke(builder, null);
            if (factory == null) {
                // throw null raises a NullPointerException, which the catch turns into a null
                // result after ExceptionHandler.handle.
                throw null;
            }
            return (FrameProcessorFactory) factory;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return null;
        }
    }

    @Override
    public final long getDurationUs(RangeItem rangeItem) {
        // The duration is always reported as unknown, -1, whatever the item.
        return -1L;
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
