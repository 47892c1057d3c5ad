/*
 * Runs one of twenty background jobs, chosen by the state byte, over up to four captured
 * arguments: copying a picked map file, saving a waypoint, fetching elevation data, uploading a
 * PDF map, inserting layers or shapes, exporting or sharing items, routing a map selection,
 * snapshotting the map, filling track charts and starting a track recording. A caller holds a
 * configured instance and calls invoke with a scope and a completion. invoke has create copy the
 * arguments into a fresh instance with the same state, then runs that copy's invokeSuspend.
 * invokeSuspend switches on the state and hands states 14, 16 and 18 to private helpers. Any
 * Throwable from a branch reaches the caller unchanged through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.backup.JPCRestoreActivity;
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;
import com.miberen.mapapp.ui.AxisView;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.mapapp.wizard.ImportGeoDataActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a two-argument function (scope, completion) and as a suspendable block; one class serves
 * all jobs, so the meaning of arg1 to arg4 depends on state, and every branch casts them to the
 * types that create uses for the same state.
 */
public final class TaskCoroutine extends SuspendBlock implements BinaryFunction {
    /**
     * Selects the job: 0 to 18 have their own branches, and any other value runs the default
     * track-recording branch, which create copies with state 19.
     */
    public final byte state;
    /**
     * Not final because create assigns it after construction for state 5, where it holds the
     * TaskScope passed to invoke rather than a constructor argument.
     */
    public Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Generic constructor for every state except 5; argument order must match the casts used for
     * the same state in both create and invokeSuspend, or a ClassCastException is thrown when the
     * job runs.
     */
    public TaskCoroutine(Object first, Object second, Object third, Object fourth, Completion completion, byte state) {
        super(2, completion);
        this.state = state;
        arg1 = first;
        arg2 = second;
        arg3 = third;
        arg4 = fourth;
    }

    /**
     * Constructor for state 5 only; it leaves arg1 null, and create fills it with the scope so the
     * branch can launch child jobs into it.
     */
    public TaskCoroutine(SessionState sessionState, SessionListener listener, SessionEvents events, Completion completion) {
        super(2, completion);
        state = 5;
        arg2 = sessionState;
        arg3 = listener;
        arg4 = events;
    }

    /**
     * Casts p1 to TaskScope and p2 to Completion, runs a fresh copy, and returns its result;
     * states 3, 4, 5, 7, 8, 11 and 18 return NoResult.INSTANCE whatever the branch produced.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = state;
        NoResult done = NoResult.INSTANCE;
        TaskScope scope = (TaskScope) p1;
        Completion completion = (Completion) p2;
        switch (kind) {
            case 0:
                // create builds a new instance bound to the given completion, so the receiver
                // itself is never run and can be invoked again; NoResult.INSTANCE stands in as the
                // resumed value, which throwIfFailure lets through.
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 1:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 2:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 3: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            case 4: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            case 5: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            case 6:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 7: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            case 8: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            case 9:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 10:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 11: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            case 12:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 13:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 14:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 15:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 16:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 17:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
            case 18: {
                ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
                return done;
            }
            default:
                return ((TaskCoroutine) create(completion, scope)).invokeSuspend(done);
        }
    }

    /**
     * Almost every branch first calls ResultUtil.throwIfFailure so a failed resume value is thrown
     * before any work starts; states 14, 16 and 18 make that call inside their helpers.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Checked exceptions such as IOException and JSONException escape from the branches; the
        // outer catch passes them to rethrow, so invokeSuspend needs no throws clause.
        try {
            byte kind = state;
            NoResult done = NoResult.INSTANCE;
            Object fourth = arg4;
            Object third = arg3;
            Object second = arg2;
            switch (kind) {
                // Copies the content behind a picked URI into dir/name, records that file on the
                // activity, then reads back its first three lines as a header; returns the header,
                // or null when the URI cannot be opened.
                case 0: {
                    // Line counter kept outside the read loop; each pass reads it into index and
                    // advances it before the line is assigned.
                    int lineIndex = 0;
                    ResultUtil.throwIfFailure(result);
                    AddMapAssistantActivity activity = (AddMapAssistantActivity) arg1;
                    ContentResolver contentResolver = activity.getContentResolver();
                    Uri uri = (Uri) second;
                    InputStream stream = contentResolver.openInputStream(uri);
                    // openInputStream can return null; that case is reported with the URI and ends
                    // the job with null, leaving mapData untouched.
                    if (stream != null) {
                        File dir = (File) third;
                        String name = ((FileInfo) fourth).name;
                        File file = new File(dir, name);
                        // Each stream follows the same pattern: on failure closeFinally closes it
                        // and the original throwable is rethrown; on success it is closed normally
                        // right after the block.
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                StreamUtils.copy(stream, out);
                            } catch (Throwable e2) {
                                try {
                                    throw e2;
                                } finally {
                                    MapUiUtils.closeFinally(out, e2);
                                }
                            }
                            out.close();
                        } catch (Throwable e1) {
                            try {
                                throw e1;
                            } finally {
                                MapUiUtils.closeFinally(stream, e1);
                            }
                        }
                        stream.close();
                        // sourceFile is set before the header is read, so a failure while reading
                        // still leaves the copied file recorded on the activity.
                        activity.mapData.sourceFile = file;
                        // The copy is opened again from disk; closing bufferedReader later also
                        // closes this stream through the reader chain.
                        FileInputStream fileStream = new FileInputStream(file);
                        LineTriple header = new LineTriple();
                        InputStreamReader reader = new InputStreamReader(fileStream);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            // only the first three lines of the copied file are kept
                            Iterator iterator = ((LineList) ResourceUtils.lines(bufferedReader)).iterator();
                            while (true) {
                                // index is the position of the line about to be read: 0 goes to
                                // first, 1 to second, 2 to third, and any later line is consumed
                                // and ignored, so a five-line file fills all three fields and
                                // drops lines four and five.
                                int index = lineIndex;
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                lineIndex = index + 1;
                                String line = (String) iterator.next();
                                if (index != 0) {
                                    if (index != 1) {
                                        if (index == 2) {
                                            header.third = line;
                                        }
                                        continue;
                                    }
                                    header.second = line;
                                    continue;
                                }
                                header.first = line;
                            }
                        } catch (Throwable e2) {
                            try {
                                throw e2;
                            } finally {
                                MapUiUtils.closeFinally(bufferedReader, e2);
                            }
                        }
                        bufferedReader.close();
                        // The header is stored only after the reader closes without error; a read
                        // failure propagates and leaves the old header in place.
                        activity.mapData.header = header;
                        return header;
                    }
                    ErrorReporter.report(ConcatHelpers.concat(uri, "can't be read "));
                    return null;
                }
                // Creates a waypoint at the given coordinates, timestamped now, with the given
                // name; it is stored through WaypointStore and also returned.
                case 1: {
                    ResultUtil.throwIfFailure(result);
                    String name = (String) arg1;
                    Coordinates coordinates = (Coordinates) second;
                    double latitude = coordinates.latitude;
                    double longitude = coordinates.longitude;
                    long currentTimeMillis = System.currentTimeMillis();
                    Waypoint waypoint = new Waypoint(latitude, longitude, currentTimeMillis, name);
                    String description = (String) fourth;
                    AddWaypointFromCoordinatesActivity activity = (AddWaypointFromCoordinatesActivity) third;
                    // A blank description counts as none, so whitespace-only text never replaces
                    // the waypoint's default description.
                    if (description != null && !StringUtils.isBlank(description)) {
                        waypoint.description = description;
                    }
                    // The activity's preset is applied only when hasPreset is set, after the
                    // description, so the preset runs on top of it.
                    if (activity.hasPreset) {
                        waypoint.applyPreset(activity.preset);
                    }
                    long parentId = activity.parentId;
                    // -1 marks "no parent"; only a real parent id is copied onto the waypoint.
                    if (parentId != -1L) {
                        waypoint.parentId = parentId;
                    }
                    waypoint.source = 12;
                    ((WaypointStore) WaypointStore.holder.getInstance(activity)).insert(waypoint, false);
                    return waypoint;
                }
                // Loads elevation data for a request, either from local storage or from the
                // elevation service; the branch returns null except when a valid response is
                // saved, and local data comes back through localResult.value.
                case 2: {
                    ErrorCode unknownError = ErrorCode.ERR_UNKNOWN;
                    ErrorCode noNetwork = ErrorCode.ERR_NO_NETWORK_RETRY;
                    Context context = (Context) third;
                    ErrorCallback callback = (ErrorCallback) fourth;
                    ComputeState localResult = (ComputeState) second;
                    DownloadRequest request = (DownloadRequest) arg1;
                    ResultUtil.throwIfFailure(result);
                    try {
                        // Offline requests only read local data; a null result here is neither
                        // reported nor retried.
                        if (!request.online) {
                            localResult.value = request.loadLocal();
                        } else {
                            // fetch returns null when no response arrives; that case, like an
                            // invalid response, falls back to local data and reports
                            // ERR_NO_NETWORK_RETRY only when nothing local exists.
                            String response = ElevationService.fetch(context, ElevationService.instance.buildRequestUrl(context, request.area));
                            if (response == null) {
                                if ((localResult.value = request.loadLocal()) != null) {
                                    return null;
                                }
                                callback.onError(request, noNetwork, null);
                            } else {
                                // A malformed response makes JSONObject throw JSONException, which
                                // is reported as ERR_UNKNOWN without trying local data.
                                JSONObject object = new JSONObject(response);
                                if (ElevationService.isValid(object)) {
                                    String fileName = request.fileName;
                                    // A valid response is saved only when the request names a
                                    // file; the file goes into the app data directory and
                                    // Indexer.save's result becomes the job result.
                                    if (fileName != null) {
                                        File dir = StorageDirs.getDataDir(context);
                                        return Indexer.save(object, new File(dir, fileName));
                                    }
                                    return null;
                                }
                                if ((localResult.value = request.loadLocal()) != null) {
                                    return null;
                                }
                                callback.onError(request, noNetwork, null);
                            }
                        }
                        return null;
                    } catch (JSONException e1) {
                        callback.onError(request, unknownError, null);
                    } catch (ConnectException e1) {
                        if ((localResult.value = request.loadLocal()) == null) {
                            callback.onError(request, noNetwork, null);
                        }
                    } catch (Exception e1) {
                        callback.onError(request, unknownError, null);
                    }
                    return null;
                }
                // Sends a single request built from the elevation service's server URL and three
                // query values; the response is not examined, and the job always ends with
                // NoResult.
                case 3: {
                    ResultUtil.throwIfFailure(result);
                    String baseUrl = ElevationService.instance.getServer((Context) arg1).getUrl(8);
                    String urlParam = (String) second;
                    String typeParam = (String) third;
                    String appParam = (String) fourth;
                    // Appends url, type and app in that order as query parameters, for example
                    // base + "url=U&type=T&app=A"; the values are inserted exactly as passed.
                    String requestUrl = baseUrl.concat(EmptyMarker.builderOf("url=", urlParam, "&type=", typeParam, "&app=").append(appParam).toString());
                    HttpFetcher.request((HttpFetcher) ElevationService.httpFetcher.getValue(), requestUrl, 1000, 8);
                    return done;
                }
                // Pushes the prepared position, enabled flag and item list into the view model in
                // that order; observers may see the position change before the items do.
                case 4: {
                    ResultUtil.throwIfFailure(result);
                    ItemsViewModel model = (ItemsViewModel) arg1;
                    model.position.set(((IntValue) second).value);
                    model.enabled.setValue(((FlagHolder) third).value);
                    model.items.setValue((ArrayList) fourth);
                    return done;
                }
                // Starts two child jobs in the scope held in arg1: the action run first, then a
                // ResumeCoroutine for the session events, both with LaunchMode.UNDISPATCHED; the
                // branch itself returns at once with NoResult.
                case 5: {
                    ResultUtil.throwIfFailure(result);
                    TaskScope scope = (TaskScope) arg1;
                    SessionState sessionState = (SessionState) second;
                    SessionListener listener = (SessionListener) third;
                    ActionRunContinuation actionRun = new ActionRunContinuation(sessionState, listener, null, (byte) 0);
                    LaunchMode mode = LaunchMode.UNDISPATCHED;
                    Launcher.launch(scope, null, mode, actionRun, 1);
                    SessionEvents events = (SessionEvents) fourth;
                    Launcher.launch(scope, null, mode, new ResumeCoroutine(sessionState, events, null, (byte) 18), 1);
                    return done;
                }
                // Counts the items to export, reads whether route instructions are supported, and
                // passes both with the export options to EventSource.copyDefault, whose result
                // becomes the job result.
                case 6: {
                    ResultUtil.throwIfFailure(result);
                    Context context = (Context) arg1;
                    EventSource source = (EventSource) second;
                    ArrayList list = (ArrayList) third;
                    int count = FileExporter2.countItems(context, source, list);
                    boolean supportsInstructions = context.getResources().getBoolean(R.bool.supports_route_instructions);
                    return EventSource.copyDefault((EventSource) second, context, (ExportOptions) fourth, list, count, supportsInstructions, 96);
                }
                // Loads each shape entry by id from the content source and adds it to the sink;
                // entries whose shape cannot be loaded are skipped without error.
                case 7: {
                    ResultUtil.throwIfFailure(result);
                    Iterable entries = (List) arg1;
                    ContentSource source = (ContentSource) second;
                    Context context = (Context) third;
                    LayerOptionsSink sink = (LayerOptionsSink) fourth;
                    for (ShapeEntry entry : (Iterable<ShapeEntry>) entries) {
                        FeatureStore feature = source.loadShape(context, entry.id);
                        if (feature != null) {
                            sink.add(feature);
                        }
                    }
                    return done;
                }
                // Opens the screen that matches the import type and closes the current activity;
                // the chosen URI is set as the intent data in every case.
                case 8: {
                    Activity activity = (Activity) fourth;
                    ImportRequest request = (ImportRequest) third;
                    Context context = (Context) second;
                    ResultUtil.throwIfFailure(result);
                    int ordinal = ((ImportType) arg1).ordinal();
                    Intent intent;
                    // Ordinal mapping: 1 opens the geodata import, 2 the single-shape import, 3
                    // the multiple-shape import, 4 the backup restore, and any other ordinal, 0
                    // included, the add-map assistant.
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    intent = new Intent(context, AddMapAssistantActivity.class);
                                } else {
                                    // The restore screen also gets the URI as the
                                    // "backup_file_uri" extra, besides the intent data set below.
                                    intent = new Intent(context, JPCRestoreActivity.class);
                                    intent.putExtra("backup_file_uri", request.uri);
                                }
                            } else {
                                intent = new Intent(context, JPCImportMultipleShapesActivity.class);
                            }
                        } else {
                            intent = new Intent(context, JPCImportShapeActivity.class);
                        }
                    } else {
                        intent = new Intent(context, ImportGeoDataActivity.class);
                    }
                    intent.setData(request.uri);
                    activity.startActivity(intent);
                    // finish runs right after startActivity, so the current activity leaves the
                    // back stack as the import screen opens.
                    activity.finish();
                    return done;
                }
                // Uploads the document behind a content URI as a multipart form to the model's
                // server, then parses the returned map description into a MapInfo; any failure is
                // turned into model.errorMessage and a null result.
                case 9: {
                    Uri uri = (Uri) second;
                    Context context = (Context) arg1;
                    PdfMapViewModel model = (PdfMapViewModel) third;
                    ResultUtil.throwIfFailure(result);
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        String type = contentResolver.getType(uri);
                        // When the resolver cannot name a type, the upload is labelled
                        // application/octet-stream.
                        if (type == null) {
                            type = "application/octet-stream";
                        }
                        // Asks the provider for display name and size; when the cursor is null,
                        // empty or lacks a column, the defaults "upload" and -1 stay in effect.
                        String[] projection = {"_display_name", "_size"};
                        String uploadName = "upload";
                        LongValue size = new LongValue();
                        size.value = -1L;
                        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int nameIndex = cursor.getColumnIndex("_display_name");
                                    int sizeIndex = cursor.getColumnIndex("_size");
                                    if (nameIndex != -1) {
                                        String displayName = cursor.getString(nameIndex);
                                        if (displayName != null) {
                                            uploadName = displayName;
                                        }
                                    }
                                    // A size column that holds SQL NULL is skipped, so -1 keeps
                                    // meaning "size unknown" for ContentUriSource.
                                    if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                                        size.value = cursor.getLong(sizeIndex);
                                    }
                                }
                            } catch (Throwable e2) {
                                try {
                                    throw e2;
                                } finally {
                                    MapUiUtils.closeFinally(cursor, e2);
                                }
                            }
                            cursor.close();
                        }
                        ContentUriSource source = new ContentUriSource(type, size, contentResolver, uri);
                        IntValue progress = new IntValue();
                        // Progress starts at -1 so the first reported value always differs from
                        // the stored one; the listener built here wraps the caller's progress
                        // callback.
                        progress.value = -1;
                        ProgressCallback callback = (ProgressCallback) fourth;
                        ComposeLambda2 listener = new ComposeLambda2(progress, callback, (byte) 22);
                        CountingBody body = new CountingBody(source, listener);
                        // A random UUID string serves as the multipart boundary, so it is very
                        // unlikely to appear inside the uploaded bytes.
                        String boundaryText = UUID.randomUUID().toString();
                        ByteBlock boundary = ByteStrings.encodeUtf8(boundaryText);
                        ArrayList parts = new ArrayList<>();
                        ContentType formType = MultipartContent.FORM;
                        if (!formType.type.equals("multipart")) {
                            String message = ("multipart != " + formType).toString();
                            throw new IllegalArgumentException(message);
                        }
                        parts.add(FormPart.create(uploadName, body));
                        // The list was given one form part just above, so it is never empty at
                        // this point.
                        if (parts.isEmpty()) {
                            throw new IllegalStateException("Multipart body must have at least one part.");
                        }
                        List partList = ImmutableLists.copyOf(parts);
                        MultipartContent multipart = new MultipartContent(boundary, formType, partList);
                        BundleBuilder builder = new BundleBuilder((byte) 16);
                        // The request goes to serverUrl + "/addpdfmap" as a POST carrying the
                        // multipart body; execute runs it on the current thread and blocks until
                        // the response arrives.
                        builder.setUrl(model.serverUrl + "/addpdfmap");
                        builder.setMethod("POST", multipart);
                        BuiltRequest request = new BuiltRequest(builder);
                        HttpClient client = model.httpClient;
                        HttpResponse response = new HttpCall(client, request).execute();
                        MapInfo mapInfo;
                        try {
                            // The body is read before the status is checked so a failed upload's
                            // message can include the server's text, e.g. "Upload failed: 500
                            // <body>".
                            String responseText = response.body.readText();
                            if (!response.isSuccessful) {
                                String message = "Upload failed: " + response.code + " " + responseText;
                                throw new IOException(message);
                            }
                            // Expects a top-level "mapInfo" object holding name, layerId, bbox,
                            // maxZoom and baseUrl; a missing key or an invalid UUID throws and
                            // lands in the outer catch.
                            JSONObject jsonObject = new JSONObject(responseText).getJSONObject("mapInfo");
                            ObservableValue mapName = model.mapName;
                            String name = jsonObject.getString("name");
                            // The map name is published before the remaining fields are parsed, so
                            // a later parse error leaves the new name visible along with the error
                            // message.
                            mapName.setValue(name);
                            UUID uuid = UUID.fromString(jsonObject.getString("layerId"));
                            String bbox = jsonObject.getString("bbox");
                            int maxZoom = jsonObject.getInt("maxZoom");
                            GeoBounds bounds = Lists.parse(bbox);
                            String baseUrl = jsonObject.getString("baseUrl");
                            mapInfo = new MapInfo(uuid, bounds, maxZoom, baseUrl);
                        } catch (Throwable e2) {
                            try {
                                throw e2;
                            } finally {
                                MapUiUtils.closeFinally(response, e2);
                            }
                        }
                        response.close();
                        return mapInfo;
                    } catch (Exception e1) {
                        model.errorMessage.setValue(StreamUtils.errorMessage(e1, context));
                        return null;
                    }
                }
                // Inserts a user-defined WMTS layer row built from the config and options, then
                // reads the row back and returns it as a LayerInfo, or null when it cannot be
                // found.
                case 10: {
                    ResultUtil.throwIfFailure(result);
                    LayerManager manager = (LayerManager) arg1;
                    Context context = (Context) second;
                    WmtsLayerConfig config = (WmtsLayerConfig) third;
                    WmtsLayerOptions options = (WmtsLayerOptions) fourth;
                    LayerDatabase layerDatabase = (LayerDatabase) manager;
                    UUID uuid = UUID.randomUUID();
                    ContentValues values = new ContentValues();
                    // The stored class name tells layer loading to build a CustomWMTSTiledMapLayer
                    // for this row.
                    values.put("class", CustomWMTSTiledMapLayer.class.getName());
                    Integer one = 1;
                    values.put("user_defined", one);
                    values.put("burl", config.baseUrl);
                    GeoBounds bounds = config.bounds;
                    // A config without bounds is stored with world bounds so the bbox column
                    // always holds a value.
                    values.put("bbox", (bounds == null ? GeoBounds.WORLD : bounds).toBboxString());
                    String label = (String) options.label;
                    // Option values override the config: label falls back to config.getLabel, and
                    // the layer name to config.layerName, only when the option is null.
                    values.put("label", label == null ? config.getLabel(context) : label);
                    String layerName = (String) options.layerName;
                    values.put("lc_name", layerName == null ? config.layerName : layerName);
                    values.put("img_ext", config.imageExtension);
                    values.put("min_zoom", Integer.valueOf(config.minZoom));
                    values.put("max_zoom", Integer.valueOf(config.maxZoom));
                    values.put("tilesize", Integer.valueOf(config.tileSize));
                    values.put("overlay", Boolean.valueOf(config.overlay));
                    values.put("bulkdownload", one);
                    values.put("category", "WMTS");
                    values.put("uuid", uuid.toString());
                    // If the options cannot be serialized, the row is inserted without the extra
                    // column instead of failing the job.
                    try {
                        values.put("extra", options.toJson());
                    } catch (JSONException e1) {
                    }
                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, which is
                    // why the id is checked before it is used.
                    long id = layerDatabase.db.insert("layers", "_id", values);
                    if (id != -1L) {
                        // Reads the row back by its new id so the returned LayerInfo reflects the
                        // stored values.
                        ArrayList list = layerDatabase.query("_id=?", new String[]{String.valueOf(id)}, "_id ASC");
                        if (!list.isEmpty()) {
                            return (LayerInfo) CollectionUtils.first(list);
                        }
                    }
                    // Fallback lookup by the generated UUID when the id lookup finds nothing;
                    // UUID.toString never returns null, so this query always runs in that case.
                    String uuidText = uuid.toString();
                    if (uuidText != null) {
                        ArrayList list = layerDatabase.query("uuid=?", new String[]{uuidText}, "_id ASC");
                        if (!list.isEmpty()) {
                            return (LayerInfo) CollectionUtils.first(list);
                        }
                    }
                    return null;
                }
                // Points the layer config at a tile source for the chosen service, matrix set,
                // layer and style, stamps the update time, and refreshes the map view when one is
                // given.
                case 11: {
                    ResultUtil.throwIfFailure(result);
                    WmtsService service = (WmtsService) arg1;
                    WmtsSelection selection = (WmtsSelection) second;
                    String matrixSet = selection.matrixSet.identifier;
                    WmtsLayer layer = selection.layer;
                    String layerId = layer.identifier;
                    WmtsStyle style = layer.style;
                    String styleId;
                    // A missing style, or a style without an identifier, uses the style name
                    // "default".
                    if (style == null || (styleId = style.identifier) == null) {
                        styleId = "default";
                    }
                    WmtsTileUrlBuilder urlBuilder = new WmtsTileUrlBuilder(service, matrixSet, layerId, styleId);
                    WmtsTileSource tileSource = new WmtsTileSource(urlBuilder);
                    WmtsLayerConfig config = (WmtsLayerConfig) third;
                    config.tileSource = tileSource;
                    // lastUpdate is set to now after the new tile source is assigned.
                    config.lastUpdate = System.currentTimeMillis();
                    ScreenTileMapView2 view = (ScreenTileMapView2) fourth;
                    // The view is optional; resetTiles drops tiles from the old source, and
                    // postInvalidate queues a redraw, which can be requested from a background
                    // thread.
                    if (view != null) {
                        view.resetTiles();
                        view.postInvalidate();
                    }
                    return done;
                }
                // Stores imported shapes as rows of the shapes table in one transaction and
                // returns the new row ids; an empty list returns EmptyItems.INSTANCE without
                // touching the database.
                case 12: {
                    ResultUtil.throwIfFailure(result);
                    ContentSource store = (ContentSource) arg1;
                    JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) second;
                    ArrayList list = (ArrayList) third;
                    String folderName;
                    // A folder name is used only when more than one shape is imported; a single
                    // shape is stored at top level.
                    if (list.size() > 1) {
                        folderName = (String) ((ImportViewModel) fourth).folderName.getValue();
                    } else {
                        folderName = null;
                    }
                    SQLiteDatabase db = store.db;
                    if (!list.isEmpty()) {
                        long parentId;
                        // The folder is created before the transaction begins, so it stays even if
                        // the inserts are rolled back.
                        if (folderName != null) {
                            parentId = store.createFolder(activity, folderName);
                        } else {
                            parentId = -1L;
                        }
                        ArrayList ids = new ArrayList<>();
                        // All inserts share one transaction, so either every row commits or none
                        // does when an exception escapes.
                        db.beginTransaction();
                        try {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                FeatureStore feature = (FeatureStore) iterator.next();
                                ShapeEntry entry = feature.entry;
                                // Features without an entry are skipped, so the returned id list
                                // can be shorter than the input list.
                                if (entry != null) {
                                    GeoBounds bounds = feature.getBounds();
                                    ContentValues values = new ContentValues();
                                    // Each row gets a fresh UUID, the current time, the centre of
                                    // the feature's bounds as cLat/cLon and the bounds as bbox
                                    // text.
                                    values.put("uuid", UUID.randomUUID().toString());
                                    values.put("name", entry.name);
                                    String description = entry.description;
                                    if (description != null) {
                                        values.put("desc", description);
                                    }
                                    values.put("time", Long.valueOf(System.currentTimeMillis()));
                                    LatLon center = GeoBounds.center(bounds);
                                    values.put("cLat", Double.valueOf(center.lat));
                                    values.put("cLon", Double.valueOf(center.lon));
                                    values.put("bbox", bounds.toBboxString());
                                    String geoJson = feature.toGeoJson().toString();
                                    byte[] bytes = geoJson.getBytes(CharsetConstants.UTF8);
                                    // large shapes are stored gzip-compressed when enabled
                                    int compressed;
                                    // Both conditions must hold: with compressLarge on and a
                                    // threshold of 1000, a 1500-byte GeoJSON is gzipped and stored
                                    // with compressed=1, while a 900-byte one is stored raw with
                                    // compressed=0.
                                    if (store.compressLarge && (long) bytes.length >= store.compressThreshold) {
                                        compressed = 1;
                                    } else {
                                        compressed = 0;
                                    }
                                    if (compressed != 0) {
                                        values.put("geojson_blob", Charsets2.gzip(bytes));
                                    } else {
                                        values.put("geojson_blob", bytes);
                                    }
                                    values.put("compressed", Integer.valueOf(compressed));
                                    if (parentId != -1L) {
                                        values.put("parentId", Long.valueOf(parentId));
                                    }
                                    // insert returns -1 for a row that fails without throwing, and
                                    // that -1 is kept in the id list.
                                    ids.add(Long.valueOf(db.insert("shapes", "name", values)));
                                }
                            }
                            // Marking success only after the loop means any exception thrown
                            // mid-loop skips this call and endTransaction rolls back.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        return ids;
                    }
                    return EmptyItems.INSTANCE;
                }
                // Exports the exporter's items to a file and returns a DownloadResult holding the
                // file, on API 29 and later also a content URI, or the caught exception; failures
                // are stored in the result, not thrown.
                case 13: {
                    String fileName = (String) fourth;
                    File file = (File) third;
                    ResultUtil.throwIfFailure(result);
                    DownloadResult exportResult = new DownloadResult();
                    ShareExporter exporter = (ShareExporter) arg1;
                    int itemType = exporter.itemType;
                    Context context = (Context) second;
                    // Item type 0 exports waypoints through WaypointStore; any other type uses the
                    // exporter that ShareExporter.exporterFor returns for that type.
                    if (itemType == 0) {
                        ArrayList list = exporter.loadWaypoints(context);
                        if (list != null && !list.isEmpty()) {
                            try {
                                WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(context);
                                FileFormat format = exporter.format;
                                File exported = store.exportToFile(context, format, file, fileName, list);
                                // On API 29 and later the result also carries a content URI for
                                // the exported file.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    exportResult.uri = ShareExporter.toContentUri(context, exported);
                                }
                                exportResult.file = exported;
                            } catch (Exception e1) {
                                exportResult.error = e1;
                            }
                        }
                    } else {
                        // No exporter for the type, null item ids or a null exported file all
                        // yield a result with no file and no error.
                        ItemExporter itemExporter = ShareExporter.exporterFor(context, exporter.itemType);
                        if (itemExporter != null) {
                            try {
                                long[] itemIds = exporter.itemIds;
                                if (itemIds != null) {
                                    FileFormat format = exporter.format;
                                    File exported = itemExporter.export(context, format, file, fileName, itemIds);
                                    if (exported != null) {
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            exportResult.uri = ShareExporter.toContentUri(context, exported);
                                        }
                                        exportResult.file = exported;
                                    }
                                }
                            } catch (Exception e1) {
                                exportResult.error = e1;
                            }
                        }
                    }
                    return exportResult;
                }
                // Waypoint sharing as text, a link or a file; see buildShareText.
                case 14:
                    return buildShareText(result);
                case 15:
                    // Exports the map state as JSON: the view state comes from the map view of the
                    // activity in third, and the name and location are passed through unchanged.
                    ResultUtil.throwIfFailure(result);
                    return new JsonExporter().export((BaseMapActivity) arg1, (String) second, MapViewUtils.toViewState(((BaseMapActivity) third).getMapView()), (Location) fourth);
                case 16:
                    return dispatchSelectedItems(result);
                // Renders the map into the given bitmap and writes it as PNG to the file; returns
                // true on success, or stores the exception in the fourth argument and returns
                // false.
                case 17: {
                    Bitmap bitmap = (Bitmap) second;
                    ResultUtil.throwIfFailure(result);
                    boolean saved;
                    try {
                        ((BaseMapActivity) arg1).getMapView().renderInto(bitmap);
                        File file = (File) third;
                        FileOutputStream stream = new FileOutputStream(file);
                        // compress returns false instead of throwing when it cannot write; the
                        // stream is closed first, then false becomes an IOException so both
                        // failure paths end in the catch.
                        boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                        if (!written) {
                            throw new IOException("PNG could not be written");
                        }
                        // The bitmap is recycled only after a successful write; on failure it
                        // stays usable by the caller.
                        bitmap.recycle();
                        saved = true;
                    } catch (Exception e1) {
                        ((ComputeState) fourth).value = e1;
                        saved = false;
                    }
                    return saved;
                }
                case 18:
                    return updateTrackCharts(result);
                // Starts recording a new track for the tracking service: the track is named from
                // the current local time, inserted, read back, and its id returned.
                default: {
                    ResultUtil.throwIfFailure(result);
                    SingletonHolder holder = TrackDatabase.holder;
                    Context applicationContext = ((TrackingService) arg1).getApplicationContext();
                    TrackDatabase database = (TrackDatabase) holder.getInstance(applicationContext);
                    ComputeState nameResult = (ComputeState) second;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The name uses the pattern yyyy-MM-dd HH:mm:ss in the default locale and time
                    // zone, and is handed to the caller through nameResult as well as stored.
                    String trackName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTimeMillis));
                    nameResult.value = trackName;
                    String activityName = (String) third;
                    // The id passed in is -1, so the database assigns the new track's id, which
                    // insertTrack returns.
                    long trackId = database.insertTrack(new TrackInfo(-1L, trackName, "", activityName, -1.0, -1, -1, -1, 0L));
                    // When the new track can be read back, a TrackRecordingState for it is handed
                    // out through the fourth argument; otherwise that holder is left unchanged.
                    TrackRecord record = database.getTrack(trackId, -1);
                    if (record != null) {
                        ((ComputeState) fourth).value = new TrackRecordingState(record);
                    }
                    // The returned value is the boxed track id.
                    return new Long(trackId);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows every caught Throwable unchanged, checked exceptions included, instead of
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds what is needed to share the exporter's waypoints: a file for most formats, a link
     * carrying Base64 JSON for ordinal 10, or readable text for ordinal 4; a null or empty
     * waypoint list gives an empty result.
     */
    private final Object buildShareText(Object result) throws JSONException {
        ResultUtil.throwIfFailure(result);
        DownloadResult shareResult = new DownloadResult();
        ShareExporter exporter = (ShareExporter) arg1;
        FragmentActivity activity = (FragmentActivity) arg2;
        ArrayList list = exporter.loadWaypoints(activity);
        if (list != null && !list.isEmpty()) {
            WaypointStore store = (WaypointStore) WaypointStore.holder.getInstance(activity);
            int ordinal = exporter.format.ordinal();
            int index = 0;
            // Any format ordinal other than 4 or 10 is written to a file at arg3 under the name in
            // arg4, as the format dictates.
            if (ordinal != 4) {
                if (ordinal != 10) {
                    shareResult.file = store.exportToFile(activity, exporter.format, (File) arg3, (String) arg4, list);
                    return shareResult;
                }
                // Ordinal 10 puts every waypoint into a JSON object under "waypoints", then
                // Base64-encodes its UTF-8 bytes by hand.
                JSONArray array = new JSONArray();
                for (Waypoint waypoint : (ArrayList<Waypoint>) list) {
                    array.put(ExportFormatWriter.toJson(waypoint));
                }
                JSONObject object = new JSONObject();
                object.put("waypoints", array);
                String json = object.toString();
                byte[] bytes = json.getBytes(CharsetConstants.UTF8);
                // Base64-encode the JSON and strip the trailing padding
                int length = bytes.length;
                byte[] table = Base64Tables.encodeTable;
                // Output size is four characters per started group of three bytes: 10 input bytes
                // give (12 / 3) << 2 = 16.
                int encodedLength = (length + 2) / 3 << 2;
                // encodedLength / Integer.MAX_VALUE adds one byte per Integer.MAX_VALUE output
                // characters; it is 0 for any shorter output.
                int outSize = encodedLength / Integer.MAX_VALUE + encodedLength;
                byte[] out = new byte[outSize];
                // limit = length - 2 lets the loop take only complete three-byte groups; with 10
                // bytes it encodes offsets 0, 3 and 6 and stops at 9.
                int limit = length - 2;
                int offset = 0;
                int pos = 0;
                int lineLength = 0;
                while (offset < limit) {
                    // Each byte is shifted left 24 then right unsigned so it counts as 0 to 255
                    // before landing in bits 16 to 23, 8 to 15 or 0 to 7 of a 24-bit group, which
                    // is then cut into four 6-bit table indexes.
                    int bits = bytes[offset] << 24 >>> 8 | bytes[offset + 1] << 24 >>> 16 | bytes[offset + 2] << 24 >>> 24;
                    out[pos] = table[bits >>> 18];
                    int next = pos + 1;
                    out[next] = table[bits >>> 12 & 0x3f];
                    out[pos + 2] = table[bits >>> 6 & 0x3f];
                    out[pos + 3] = table[bits & 0x3f];
                    lineLength += 4;
                    if (lineLength == Integer.MAX_VALUE) {
                        pos += 4;
                        out[pos] = 10;
                        lineLength = 0;
                        pos = next;
                    }
                    offset += 3;
                    pos += 4;
                }
                // Encodes the one or two bytes the loop left over; missing bytes count as zero.
                if (offset < length) {
                    int remaining = length - offset;
                    int bits = (remaining > 0 ? bytes[offset] << 24 >>> 8 : 0) | (remaining > 1 ? bytes[offset + 1] << 24 >>> 16 : 0)
                            | (remaining > 2 ? bytes[offset + 2] << 24 >>> 24 : 0);
                    // One leftover byte gives two characters plus two padding bytes (61), two
                    // leftover bytes give three characters plus one; with 10 input bytes one byte
                    // remains, so the block ends in two padding bytes.
                    if (remaining != 1) {
                        if (remaining != 2) {
                            if (remaining == 3) {
                                out[pos] = table[bits >>> 18];
                                out[pos + 1] = table[bits >>> 12 & 0x3f];
                                out[pos + 2] = table[bits >>> 6 & 0x3f];
                                out[pos + 3] = table[bits & 0x3f];
                            }
                        } else {
                            out[pos] = table[bits >>> 18];
                            out[pos + 1] = table[bits >>> 12 & 0x3f];
                            out[pos + 2] = table[bits >>> 6 & 0x3f];
                            out[pos + 3] = 61;
                        }
                    } else {
                        out[pos] = table[bits >>> 18];
                        out[pos + 1] = table[bits >>> 12 & 0x3f];
                        out[pos + 2] = 61;
                        out[pos + 3] = 61;
                    }
                    if (lineLength + 4 == Integer.MAX_VALUE) {
                        pos += 4;
                        out[pos] = 10;
                    }
                }
                // Trailing padding is trimmed from the end, so the 16 characters for 10 bytes
                // become 14.
                for (; outSize > 0 && out[outSize - 1] == 61; outSize--) {}
                // The trimmed Base64 text is appended to the share link as its d parameter.
                shareResult.text = "https://www.share-host.example/share?d=".concat(new String(out, 0, outSize));
                return shareResult;
            }
            // Ordinal 4 builds a readable text: for each waypoint its name, description, altitude,
            // a map link and, when enabled, its coordinates in several formats, followed by a
            // footer with the app name and version.
            GeoAppController controller = new GeoAppController(activity);
            Context applicationContext = activity.getApplicationContext();
            LocationFix formatter = ClassIdMapper.getFormatter(applicationContext);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            // Preference defaults: coordinates are included unless switched off, and all formats
            // are listed unless the list preference holds something other than "all".
            boolean includeCoordinates = preferences.getBoolean("cb_share_wp_text_include_coordinates", true);
            boolean allFormats = Checks.areEqual(preferences.getString("pref_list_share_wp_coordinate_formats", "all"), "all");
            int size = list.size();
            // Entries are numbered "1. ", "2. " and so on only when more than one waypoint is
            // shared.
            boolean numbered = size > 1;
            StringBuilder builder = new StringBuilder();
            for (; index < size; index++) {
                Waypoint waypoint = (Waypoint) list.get(index);
                Location location = waypoint.location;
                if (numbered) {
                    builder.append(index + 1 + ". ");
                }
                StringBuilder entry = new StringBuilder();
                entry.append(waypoint.name);
                String description = waypoint.description;
                // The description is added in parentheses after the name only when it is not
                // blank.
                if (description != null && !StringUtils.isBlank(description)) {
                    entry.append(" (" + description + ")");
                }
                entry.append("\n");
                // The altitude line appears only when the location has an altitude, and is
                // formatted as a length.
                if (location.hasAltitude()) {
                    entry.append(applicationContext.getString(R.string.altitude));
                    entry.append(": ");
                    entry.append(CompassFormat.forLength(waypoint.getAltitude(), null).format(applicationContext, DistanceUnit.NORMAL));
                }
                builder.append(entry.toString().concat("\n\n"));
                // Latitude and longitude go into the map link as a "lat,lon" query, each formatted
                // by GeoUtils.formatCoordinate.
                builder.append("https://maps.google.com/maps?q=" + GeoUtils.formatCoordinate(location.getLatitude()) + ","
                        + GeoUtils.formatCoordinate(location.getLongitude()));
                builder.append("\n\n");
                // The coordinate block starts with the location in the primary formatter's format,
                // followed by a blank line.
                if (includeCoordinates) {
                    builder.append(applicationContext.getString(R.string.coordinates));
                    builder.append(":\n\n");
                    builder.append(LocationFix.format(formatter, applicationContext, location));
                    builder.append("\n\n");
                    // The selected format and the combined built-in and custom list are fetched
                    // again for every waypoint.
                    CoordinateItem selectedFormat = controller.getSelectedFormat(applicationContext);
                    ArrayList coordinateItems = new ArrayList<>();
                    coordinateItems.addAll((List) controller.builtinFormats);
                    coordinateItems.addAll((ArrayList) controller.customFormats);
                    // With "all" chosen, every other format is listed with its name in
                    // parentheses; the selected one is skipped since the primary formatter line
                    // already covers it.
                    if (allFormats) {
                        Iterator iterator = coordinateItems.iterator();
                        while (iterator.hasNext()) {
                            CoordinateItem item = (CoordinateItem) iterator.next();
                            if (!item.equals(selectedFormat)) {
                                builder.append(controller.format(applicationContext, item, location.getLatitude(), location.getLongitude()));
                                builder.append(" (" + item.name + ")\n\n");
                            }
                        }
                    }
                }
            }
            // The footer follows a "---" line: app name, then the app version from
            // StorageDirs.getAppVersion.
            shareResult.text = builder.append("\n---\n").append(applicationContext.getString(R.string.app_name)).append("\n")
                    .append(StorageDirs.getAppVersion(applicationContext, true)).toString();
        }
        return shareResult;
    }

    /**
     * Shows a map selection by kind: waypoints (type 1) are highlighted, tracks (2) and routes (3)
     * are shown, and all other items go to the search results overlay; then returns a result for
     * one item, zooms to several, or returns null when the list is empty.
     */
    private final Object dispatchSelectedItems(Object result) {
        FlagHolder flag = (FlagHolder) arg2;
        BaseMapActivity activity = (BaseMapActivity) arg3;
        ResultUtil.throwIfFailure(result);
        List items = (List) arg1;
        ArrayList waypointItems = new ArrayList<>();
        ArrayList others = new ArrayList<>();
        // Partitioning runs in three passes, each taking its type out of the leftovers, so every
        // item lands in exactly one group.
        for (Object item : items) {
            if (((PlaceDetails) item).type == 1) {
                waypointItems.add(item);
                continue;
            }
            others.add(item);
        }
        // Any waypoint, track or route in the selection sets the shared flag to false; a selection
        // of only search items leaves it unchanged.
        if (!waypointItems.isEmpty()) {
            flag.value = false;
            ArrayList waypoints = new ArrayList<>();
            for (PlaceDetails details : (ArrayList<PlaceDetails>) waypointItems) {
                // Waypoints that the manager no longer knows are dropped, so the highlighted list
                // can be shorter than the selection.
                Waypoint waypoint = activity.getWaypointManager().getWaypoint(details.itemId);
                if (waypoint != null) {
                    waypoints.add(waypoint);
                }
            }
            Layer overlays = activity.overlays;
            // Overlay 2 is cast to WaypointLayer; when there are no overlays or no such overlay,
            // highlighting is skipped.
            WaypointLayer overlay = (WaypointLayer) (overlays != null ? overlays.getOverlay(2) : null);
            if (overlay != null) {
                overlay.setHighlighted(waypoints);
            }
            // Action mode opens only when exactly one waypoint resolves, not merely when one was
            // selected.
            if (waypoints.size() == 1) {
                ActionModeHelper actionMode = activity.actionMode;
                if (actionMode != null) {
                    actionMode.selectWaypoint(((Waypoint) CollectionUtils.first(waypoints)).id);
                }
            }
        }
        ArrayList trackItems = new ArrayList<>();
        ArrayList remaining = new ArrayList<>();
        for (Object item : others) {
            if (((PlaceDetails) item).type == 2) {
                trackItems.add(item);
                continue;
            }
            remaining.add(item);
        }
        if (!trackItems.isEmpty()) {
            flag.value = false;
            // The id list is sized from the track items, falling back to 10 as sizeOrDefault's
            // default.
            ArrayList trackIds = new ArrayList<>(CollectionUtil.sizeOrDefault(trackItems, 10));
            Iterator iterator = trackItems.iterator();
            while (iterator.hasNext()) {
                long itemId = ((PlaceDetails) iterator.next()).itemId;
                trackIds.add(new Long(itemId));
            }
            long[] ids = CollectionUtils.toLongArray(trackIds);
            // Selected tracks are shown by id with false as the second argument; a single track
            // also selects that track in action mode.
            activity.showTracks(ids, false);
            if (trackIds.size() == 1) {
                ActionModeHelper actionMode = activity.actionMode;
                if (actionMode != null) {
                    actionMode.selectTrack(((Number) CollectionUtils.first(trackIds)).longValue());
                }
            }
        }
        // Whatever is not a waypoint or track is split into routes and the remaining search items.
        ArrayList routeItems = new ArrayList<>();
        ArrayList searchItems = new ArrayList<>();
        for (Object item : remaining) {
            if (((PlaceDetails) item).type == 3) {
                routeItems.add(item);
                continue;
            }
            searchItems.add(item);
        }
        // Routes are only shown; unlike waypoints and tracks, a single route does not open action
        // mode.
        if (!routeItems.isEmpty()) {
            flag.value = false;
            ArrayList routeIds = new ArrayList<>(CollectionUtil.sizeOrDefault(routeItems, 10));
            Iterator iterator = routeItems.iterator();
            while (iterator.hasNext()) {
                long itemId = ((PlaceDetails) iterator.next()).itemId;
                routeIds.add(new Long(itemId));
            }
            activity.showRoutes(CollectionUtils.toLongArray(routeIds));
        }
        // Overlay 28 is cast to SearchResultsOverlay and is skipped when absent.
        if (!searchItems.isEmpty()) {
            Layer overlays = activity.overlays;
            SearchResultsOverlay search = (SearchResultsOverlay) (overlays != null ? overlays.getOverlay(28) : null);
            if (search != null) {
                // The search overlay receives searchItems, which is every item that is not a
                // waypoint, track or route.
                search.setResults(searchItems);
            }
        }
        // The checks below use the whole selection, not one group: exactly one item is stored in
        // arg4 and returned as an ItemResult, so [waypoint] returns an ItemResult while [waypoint,
        // track, search item] zooms to all three.
        if (items.size() == 1) {
            PlaceDetails details = (PlaceDetails) CollectionUtils.first(items);
            ((ComputeState) arg4).value = details;
            return new ItemResult(details, 16);
        }
        if (items.size() > 1) {
            return activity.zoomTo(Lists.fromItems(items), -1);
        }
        // An empty selection touches no overlay and returns null.
        return null;
    }

    /**
     * Prepares a track's detail charts from its points: stores a WalkState and WalkStats on the
     * fragment, adds or re-enables elevation, speed and acceleration graphs as the track's data
     * allows, and shows the track on the preview map.
     */
    private final Object updateTrackCharts(Object result) {
        Context context = (Context) arg3;
        ArrayList points = (ArrayList) arg2;
        ResultUtil.throwIfFailure(result);
        TrackDetailsFragment fragment = (TrackDetailsFragment) arg1;
        TrackPoint trackPoint = fragment.trackPoint;
        // An elevation curve exists only when the fragment already holds elevation stats; without
        // one no elevation graph is added.
        ElevationCurve curve = null;
        ElevationStats stats = fragment.elevationStats;
        if (stats != null) {
            curve = new ElevationCurve(stats);
        }
        // walkState is always created with speed and acceleration on, whatever the track contains;
        // only walkStats below follows the track's flags.
        WalkState walkState = new WalkState(points);
        walkState.elevationCurve = curve;
        walkState.includeSpeed = true;
        walkState.includeAcceleration = true;
        fragment.walkState = walkState;
        // walkStats starts with the fragment's current track point added at 0.
        WalkStats walkStats = new WalkStats(points);
        TrackInfo track = (TrackInfo) arg4;
        walkStats.add(0L, trackPoint);
        // A track without points gets no graphs at all, but walkStats and the map are still set up
        // below.
        if (track.hasPoints) {
            // Each graph is reused by setting enabled when it already exists; otherwise a new one
            // starts at the current point's value and is added to its axis view.
            if (curve != null) {
                walkStats.elevationCurve = curve;
                AxisGraphData elevationGraph = fragment.elevationGraph;
                if (elevationGraph != null) {
                    elevationGraph.enabled = true;
                } else {
                    ElevationProfileView view = fragment.axisViewElevation;
                    if (view != null) {
                        float value = (float) trackPoint.elevation;
                        AxisGraphData graph = new AxisGraphData(context, value);
                        view.graphs.add(graph);
                        fragment.elevationGraph = graph;
                    } else {
                        // A view still unset when a graph is needed throws through
                        // throwUninitialized, which names the field.
                        Checks.throwUninitialized("axisViewElevation");
                        throw null;
                    }
                }
            }
            // A speed graph is needed when the track has timestamps or speed data of either kind.
            if (!track.withoutTime || track.hasSpeed || track.hasRecordedSpeed) {
                walkStats.includeSpeed = true;
                AxisGraphData speedGraph = fragment.speedGraph;
                if (speedGraph != null) {
                    speedGraph.enabled = true;
                } else {
                    AxisView view = fragment.axisViewSpeed;
                    if (view != null) {
                        float value = (float) trackPoint.speed;
                        AxisGraphData graph = new AxisGraphData(context, value);
                        view.graphs.add(graph);
                        fragment.speedGraph = graph;
                    } else {
                        Checks.throwUninitialized("axisViewSpeed");
                        throw null;
                    }
                }
            }
            // Acceleration is charted only for tracks that carry timestamps.
            if (!track.withoutTime) {
                walkStats.includeAcceleration = true;
                AxisGraphData accGraph = fragment.accGraph;
                if (accGraph != null) {
                    accGraph.enabled = true;
                } else {
                    AxisView view = fragment.axisViewAcc;
                    if (view != null) {
                        float value = trackPoint.acceleration;
                        AxisGraphData graph = new AxisGraphData(context, value);
                        view.graphs.add(graph);
                        fragment.accGraph = graph;
                    } else {
                        Checks.throwUninitialized("axisViewAcc");
                        throw null;
                    }
                }
            }
        }
        // walkStats is stored after the graph flags are settled, while walkState was stored before
        // them.
        fragment.walkStats = walkStats;
        TileMapPreviewFragment mapFragment = fragment.mapFrag;
        if (mapFragment != null) {
            // The preview map shows the track and locks the returned position.
            TrackPosition position = mapFragment.showTrack(context, trackPoint.track);
            position.locked = true;
            fragment.trackPosition = position;
            DateFormats dateUtils = fragment.dateUtils;
            if (dateUtils != null) {
                // The fragment shows the current point together with its time formatted by
                // dateUtils; a missing dateUtils or map fragment throws through throwUninitialized
                // instead.
                fragment.showTrackInfo(trackPoint, dateUtils.formatDate(trackPoint.time));
                return NoResult.INSTANCE;
            }
            Checks.throwUninitialized("dateUtils");
            throw null;
        }
        Checks.throwUninitialized("mapFrag");
        throw null;
    }

    /**
     * Copies the four arguments and the state into a new instance bound to the given completion;
     * value is used only for state 5, where it becomes arg1.
     */
    @Override
    public final Completion create(Completion completion, Object value) {
        Completion created;
        byte kind = state;
        Object fourth = arg4;
        Object third = arg3;
        Object second = arg2;
        switch (kind) {
            case 0:
                created = new TaskCoroutine((AddMapAssistantActivity) arg1, (Uri) second, (File) third, (FileInfo) fourth, completion, (byte) 0);
                break;
            case 1:
                created = new TaskCoroutine((String) arg1, (Coordinates) second, (AddWaypointFromCoordinatesActivity) third, (String) fourth, completion, (byte) 1);
                break;
            case 2:
                created = new TaskCoroutine((DownloadRequest) arg1, (ComputeState) second, (Context) third, (ErrorCallback) fourth, completion, (byte) 2);
                break;
            case 3:
                created = new TaskCoroutine((Context) arg1, (String) second, (String) third, (String) fourth, completion, (byte) 3);
                break;
            case 4:
                created = new TaskCoroutine((ItemsViewModel) arg1, (IntValue) second, (FlagHolder) third, (ArrayList) fourth, completion, (byte) 4);
                break;
            // State 5 uses the dedicated constructor and then sets arg1 to value, the scope its
            // branch launches children into.
            case 5: {
                TaskCoroutine coroutine = new TaskCoroutine((SessionState) second, (SessionListener) third, (SessionEvents) fourth, completion);
                coroutine.arg1 = value;
                created = coroutine;
                break;
            }
            case 6:
                created = new TaskCoroutine((Context) arg1, (EventSource) second, (ArrayList) third, (ExportOptions) fourth, completion, (byte) 6);
                break;
            case 7:
                created = new TaskCoroutine((List) arg1, (ContentSource) second, (Context) third, (LayerOptionsSink) fourth, completion, (byte) 7);
                break;
            case 8:
                created = new TaskCoroutine((ImportType) arg1, (Context) second, (ImportRequest) third, (Activity) fourth, completion, (byte) 8);
                break;
            case 9:
                created = new TaskCoroutine((Context) arg1, (Uri) second, (PdfMapViewModel) third, (ProgressCallback) fourth, completion, (byte) 9);
                break;
            case 10:
                created = new TaskCoroutine((LayerManager) arg1, (Context) second, (WmtsLayerConfig) third, (WmtsLayerOptions) fourth, completion, (byte) 10);
                break;
            case 11:
                created = new TaskCoroutine((WmtsService) arg1, (WmtsSelection) second, (WmtsLayerConfig) third, (ScreenTileMapView2) fourth, completion, (byte) 11);
                break;
            case 12:
                created = new TaskCoroutine((ContentSource) arg1, (JPCImportMultipleShapesActivity) second, (ArrayList) third, (ImportViewModel) fourth, completion, (byte) 12);
                break;
            case 13:
                created = new TaskCoroutine((ShareExporter) arg1, (Context) second, (File) third, (String) fourth, completion, (byte) 13);
                break;
            case 14:
                created = new TaskCoroutine((ShareExporter) arg1, (FragmentActivity) second, (File) third, (String) fourth, completion, (byte) 14);
                break;
            case 15:
                created = new TaskCoroutine((BaseMapActivity) arg1, (String) second, (BaseMapActivity) third, (Location) fourth, completion, (byte) 15);
                break;
            case 16:
                created = new TaskCoroutine((List) arg1, (FlagHolder) second, (BaseMapActivity) third, (ComputeState) fourth, completion, (byte) 16);
                break;
            case 17:
                created = new TaskCoroutine((BaseMapActivity) arg1, (Bitmap) second, (File) third, (ComputeState) fourth, completion, (byte) 17);
                break;
            case 18:
                created = new TaskCoroutine((TrackDetailsFragment) arg1, (ArrayList) second, (Context) third, (TrackInfo) fourth, completion, (byte) 18);
                break;
            // Any state outside 0 to 18 is copied with state 19, which invokeSuspend handles in
            // its default branch.
            default:
                created = new TaskCoroutine((TrackingService) arg1, (ComputeState) second, (String) third, (ComputeState) fourth, completion, (byte) 19);
                break;
        }

        return created;
    }

    /**
     * Type erasure makes the cast to T unchecked, so any Throwable is thrown without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...), as the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
