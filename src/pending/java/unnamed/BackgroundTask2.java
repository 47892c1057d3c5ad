/*
 * Runs one job on its own thread, chosen by taskType, with payload cast to the type that job
 * needs. Kind 0 loads the current track's points into a live track icon overlay. Kind 1 runs a
 * DispatchTask. Kind 2 sends a GET request to a fixed URL with the payload map as query parameters
 * and logs any failure. Any other kind passes a string payload to QueryService.query.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class BackgroundTask2 extends Thread {
    /**
     * Chooses the switch case; a payload of the wrong type for that case makes run throw
     * ClassCastException.
     */
    public final byte taskType;
    public final Object payload;

    public BackgroundTask2(Object payload, byte taskType) {
        super();
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte taskType = this.taskType;
        Object payload = this.payload;
        switch (taskType) {
            case 0: {
                LiveTrackIconOverlay overlay = (LiveTrackIconOverlay) payload;
                try {
                    TrackDatabase trackDb = (TrackDatabase) TrackDatabase.INSTANCE.get(overlay.context);
                    TileSource2 currentTrack = trackDb.getCurrentTrack();
                    ArrayList points;
                    // With a recording track, its stored route goes to the selection overlay, and
                    // only points with _id above the track's largest tpStopId are read. Without
                    // one, all of the track's points are read.
                    if (currentTrack != null) {
                        ((SelectionOverlay) overlay.selectionOverlay.getValue())
                                .addRoute(currentTrack, overlay.colorProvider.getColor(), null);
                        String[] args = new String[2];
                        args[0] = "64558";
                        // The statement is closed in finally, even when the query throws.
                        SQLiteStatement statement = trackDb.database.compileStatement("SELECT Max(tpStopId) FROM tracksegments where track_id=?");
                        statement.bindLong(1, 64558L);
                        try {
                            args[1] = String.valueOf(statement.simpleQueryForLong());
                        } finally {
                            statement.close();
                        }
                        points = trackDb.queryTracks("track_id=? AND _id>?", args);
                    } else {
                        points = trackDb.queryTracks("track_id =?", new String[]{String.valueOf(64558L)});
                    }
                    if (points != null) {
                        // The points go to a TierBucket with the overlay as listener; lastPoint is
                        // set only when there are two or more points.
                        new TierBucket().requestLoad(points, overlay);
                        if (points.size() > 1) {
                            overlay.lastPoint = (GeoPoint4) CollectionUtils.last(points);
                        }
                    }
                } finally {
                    // Set in finally, so the overlay is marked done even when loading throws.
                    overlay.done = true;
                }
                return;
            }
            case 1:
                ((DispatchTask) payload).run();
                return;
            case 2: {
                HashMap map = (HashMap) payload;
                // One query parameter is appended per map entry; keys and values must be strings.
                Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                        .buildUpon();
                for (String key : (Set<String>) map.keySet()) {
                    builder.appendQueryParameter(key, (String) map.get(key));
                }
                String url = builder.build().toString();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int responseCode = connection.getResponseCode();
                        // Responses outside 200..299 are only logged.
                        if (responseCode < 200 || responseCode >= 300) {
                            // The capacity is only a size hint for the StringBuilder.
                            int capacity = String.valueOf(url).length() + 65;
                            Log.w("HttpUrlPinger",
                                    new StringBuilder(capacity).append("Received non-success response code ")
                                            .append(responseCode).append(" from pinging URL: ").append(url).toString());
                        }
                    } finally {
                        // Disconnecting in finally releases the connection whatever the outcome.
                        connection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Caught before the broader clause, which would otherwise take it as a
                    // RuntimeException; it is logged as a parse error.
                    String message = e.getMessage();
                    int capacity = String.valueOf(url).length() + 32;
                    int totalCapacity = String.valueOf(message).length() + capacity;
                    Log.w("HttpUrlPinger",
                            new StringBuilder(totalCapacity).append("Error while parsing ping URL: ").append(url).append(". ")
                                    .append(message).toString(), e);
                } catch (IOException | RuntimeException e) {
                    // Other failures are logged and swallowed, so the thread ends normally.
                    String message = e.getMessage();
                    int capacity = String.valueOf(url).length() + 27;
                    int totalCapacity = String.valueOf(message).length() + capacity;
                    Log.w("HttpUrlPinger",
                            new StringBuilder(totalCapacity).append("Error while pinging URL: ").append(url).append(". ")
                                    .append(message).toString(), e);
                }
                return;
            }
            default:
                new QueryService(null).query((String) payload);
                return;
        }
    }
}
