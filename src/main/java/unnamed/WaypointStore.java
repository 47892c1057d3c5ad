/*
 * Keeps waypoints and folders as rows of one SQLite table, "waypoints", and their photo paths in
 * "wp_photos", all through the single writable database opened in the constructor. Rows become
 * Waypoint objects in readWaypoints, and the lookup, export, delete and import paths build on that
 * reader. Imports go from a format-specific parser, through saveImported, into folders. Exports go
 * from loadWaypoints, through writeExport, to a format-specific exporter. Registered listeners are
 * told of added, changed or removed ids after writes. Multi-row writes run inside a database
 * transaction, and some listener calls happen before that transaction ends.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.xml.sax.SAXException;

public final class WaypointStore implements DatabaseProvider, DatabaseHolder {
   public static final FolderHelper folderHelper;
   public static final List formats;
   public static final String[] columns;
   /** The one store of the process. */
   public static final InstanceHolder holder = new InstanceHolder(context -> new WaypointStore((Context) context));
   public static final WaypointStoreCompanion companion = new WaypointStoreCompanion();
   /**
    * Holds the application context rather than the caller's, so the store does not keep an
    * activity alive.
    */
   public final Context context;
   /**
    * Opened once, at construction, and shared by every query and write below; getWritableDatabase
    * may create or upgrade the file, so construction does disk work.
    */
   public final SQLiteDatabase database;
   /**
    * Only insertWaypoint calls dataChanged on it, so updates and deletes alone do not signal a
    * backup.
    */
   public final BackupManager backupManager;
   /**
    * addListener and removeListener synchronize on this list itself.
    */
   public final ArrayList listeners;
   /**
    * Only passed on to the FolderPathResolver that saveImported builds.
    */
   public final PhotoLinker photoLinker;

   static {
      FolderHelper helper = new FolderHelper();
      helper.config = FolderConfig.DEFAULT;
      folderHelper = helper;
      // The export formats offered, in this order.
      formats = kotlin.collections.ArraysKt.toList(new ExportFormat[]{ExportFormat.GPX, ExportFormat.KML, ExportFormat.KMZ, ExportFormat.CSV});
      // Projection for readWaypoints, which looks each column up by name, so the order here does
      // not matter.
      columns = new String[]{"_id", "uuid", "name", "desc", "lat", "lon", "timestamp", "zoom", "icon", "hasAlt", "alt", "itemType", "isPinned", "autostop", "parentId"};
   }

   public WaypointStore(Context context) {
      this.context = context.getApplicationContext();
      this.database = new DatabaseHelper(context, "waypoints.db", null, 15, (byte) 7).getWritableDatabase();
      this.backupManager = new BackupManager(context);
      this.listeners = new ArrayList<>();
      this.photoLinker = new PhotoLinker(this, context, false, (byte) 27);
   }

   // Bit 4 drops the order clause, bit 8 drops the "1" row limit.
   public static ArrayList findWaypoints$default(WaypointStore store, String selection, String[] selectionArgs, String orderBy, int flags) {
      // Worked flags: 12 sets both bits, giving every matching row in database order; 4 drops only
      // the order, giving at most one row; 0 keeps orderBy and the one-row limit.
      return store.readWaypoints(selection, (flags & 4) != 0 ? null : orderBy, (flags & 8) == 0 ? "1" : null, selectionArgs);
   }

   /**
    * Writes only the autostop column of the row whose _id is waypoint.id, and tells no listener.
    */
   public final void updateAutostop(Waypoint waypoint) {
      ContentValues values = new ContentValues();
      values.put("autostop", Boolean.valueOf(waypoint.autostop));
      String[] args = new String[]{String.valueOf(waypoint.id)};
      database.update("waypoints", values, "_id=?", args);
   }

   /**
    * Overwrites an existing row with the waypoint's name, description, position and altitude flag,
    * then points waypoint.id at that row; saveImported uses it to merge a re-imported waypoint by
    * uuid.
    */
   public final void updateWaypointParent(long id, Waypoint waypoint, Long parentId) {
      ContentValues values = new ContentValues();
      // A null parentId leaves the row's current parent as it was.
      if (parentId != null) {
         values.put("parentId", parentId);
      }

      Location location = waypoint.location;
      values.put("name", waypoint.name);
      values.put("desc", waypoint.description);
      values.put("lat", location.getLatitude());
      values.put("lon", location.getLongitude());
      if (location.hasAltitude()) {
         values.put("hasAlt", 1);
         values.put("alt", waypoint.getAltitude());
      } else {
         values.put("hasAlt", 0);
      }

      String[] args = new String[]{String.valueOf(id)};
      database.update("waypoints", values, "_id=?", args);
      waypoint.id = id;
   }

   /**
    * Writes only isPinned for waypoint.id, with no listener call.
    */
   public final void updatePinned(Waypoint waypoint) {
      ContentValues values = new ContentValues();
      values.put("isPinned", Boolean.valueOf(waypoint.isPinned));
      String[] args = new String[]{String.valueOf(waypoint.id)};
      database.update("waypoints", values, "_id=?", args);
   }

   @Override
   public final File exportWaypoints(Context context, ExportFormat format, File dir, String name, long[] ids) {
      ArrayList waypoints = this.loadWaypoints(ids);
      return waypoints == null ? null : this.writeExport(context, format, dir, name, waypoints);
   }

   @Override
   public final SQLiteDatabase getDatabase() {
      return database;
   }

   public final void addListener(WaypointListener listener) {
      synchronized (listeners) {
         listeners.add(listener);
      }
   }

   /**
    * Inserts a new row and returns its id, also writing the id and the uuid actually used back
    * into the waypoint. A photo named by the "img_path" extra is copied along with it.
    */
   public final long insertWaypoint(Waypoint waypoint, boolean fromSource) {
      try {
         Location location = waypoint.location;
         String uuid = waypoint.tag;
         Object imagePath = null;
         SQLiteDatabase database = this.database;
         // A uuid is reused only when it is non-blank and absent from the table; a null, blank or
         // duplicate one becomes a random UUID, so uuids stay unique across rows.
         if (uuid != null) {
            if (!StringUtils.isBlank(uuid)) {
               SQLiteStatement statement = database.compileStatement("SELECT COUNT(_id) FROM waypoints WHERE uuid=?");
               boolean exists;
               try {
                  statement.bindString(1, uuid);
                  exists = statement.simpleQueryForLong() > 0L;
               } catch (Throwable t) {
                  try {
                     throw t;
                  } finally {
                     kotlin.io.CloseableKt.closeFinally(statement, t);
                  }
               }
               statement.close();
               // An uuid already in the table gets replaced by a fresh one
               if (exists) {
                  uuid = null;
               }
            } else {
               uuid = null;
            }

            if (uuid == null) {
               uuid = UUID.randomUUID().toString();
            }
         } else {
            uuid = UUID.randomUUID().toString();
         }

         ContentValues values = new ContentValues();
         values.put("uuid", uuid);
         values.put("name", waypoint.name);
         values.put("desc", waypoint.description);
         values.put("lat", location.getLatitude());
         values.put("lon", location.getLongitude());
         if (location.hasAltitude()) {
            values.put("hasAlt", 1);
            values.put("alt", waypoint.getAltitude());
         } else {
            values.put("hasAlt", 0);
         }

         // The stored timestamp is the insert time, not the fix time; updateRecord later writes
         // the location's time instead.
         values.put("timestamp", System.currentTimeMillis());
         // sourceType is stored in the zoom column and sequence in the icon column; readWaypoints
         // reads them back the same way.
         values.put("zoom", waypoint.sourceType);
         values.put("icon", waypoint.sequence);
         values.put("source", fromSource ? 1 : 0);
         values.put("itemType", waypoint.isFolder ? 1 : 0);
         values.put("parentId", waypoint.parentId);
         // "name" is the null-column hack, letting an otherwise empty row still be inserted.
         long id = waypoint.id = database.insert("waypoints", "name", values);
         waypoint.tag = uuid;
         // Folders never get a photo; the image is looked up as a file under the cache directory.
         if (!waypoint.isFolder && waypoint.hasExtra("img_path")) {
            Context appContext = this.context.getApplicationContext();
            File cacheDir = appContext.getCacheDir();
            HashMap extras = waypoint.extras;
            if (extras != null) {
               imagePath = extras.get("img_path");
            }

            File imageFile = new File(cacheDir, (String) imagePath);
            if (imageFile.exists()) {
               // Prefixing the new row id keeps copies of same-named images for different
               // waypoints apart, e.g. id 42 and "a.jpg" give "42_a.jpg".
               String targetName = waypoint.id + "_" + imageFile.getName();
               File picturesDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
               File target = new File(picturesDir, targetName);
               // Overwrites any existing target and copies with an 8192-byte buffer, then records
               // the copy as the waypoint's photo.
               kotlin.io.FilesKt.copyTo(imageFile, target, true, 8192);
               this.savePhoto(waypoint.id, target);
            }
         }

         this.backupManager.dataChanged();
         return id;
      } catch (Throwable thrown) {
         // Rethrows the original throwable unwrapped, checked or not.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Removes each photo file of the waypoint along with its cached "thumb_wp_" thumbnail, then
    * every wp_photos row for it. The rows go even when no files were found.
    */
   public final void deletePhotos(long waypointId) {
      ArrayList photos = this.findPhotos(waypointId);
      if (!photos.isEmpty()) {
         for (PhotoRecord photo : (ArrayList<PhotoRecord>) photos) {
            File photoFile = new File(photo.localPath);
            String fileName = photoFile.getName();
            File thumbsDir = new File(this.context.getCacheDir(), "thumbs");
            // Creates the thumbs directory when absent, so this call can leave an empty directory
            // behind.
            if (!thumbsDir.exists()) {
               thumbsDir.mkdir();
            }

            File thumbFile = new File(thumbsDir, "thumb_wp_".concat(fileName));
            if (thumbFile.exists()) {
               thumbFile.delete();
            }

            photoFile.delete();
         }
      }

      String[] args = new String[]{String.valueOf(waypointId)};
      database.delete("wp_photos", "fk_wp_id=?", args);
   }

   /**
    * Deletes the given rows, and for folders everything under them, in one transaction; the plain
    * waypoints go first, with their photos, then the folders.
    */
   public final void deleteWaypoints(long[] ids) {
      ArrayList waypoints = this.loadWaypoints(ids);
      if (waypoints != null && !waypoints.isEmpty()) {
         ArrayList folders = new ArrayList<>();
         // The TreeSet orders the waypoints by the comparator and keeps just one of any two that
         // compare equal, so a waypoint picked both directly and through its folder is deleted
         // once.
         java.util.TreeSet toDelete = new java.util.TreeSet(new WaypointComparator((byte) 17));
         Iterator iterator = waypoints.iterator();
         while (iterator.hasNext()) {
            FolderItem item = (Waypoint) iterator.next();
            if (item.isFolder) {
               folders.add(item);
               continue;
            }
            toDelete.add(item);
         }

         if (!folders.isEmpty()) {
            // folders.size() is read on every pass, so subfolders appended during the loop are
            // also visited. Example: folder A holds folder B, which holds waypoint w; pass 0
            // appends B, and pass 1 adds w.
            for (int i = 0; i < folders.size(); i++) {
               String[] args = new String[]{String.valueOf(((Waypoint) folders.get(i)).id)};
               // Flags 12: every child row, with no order and no limit.
               ArrayList children = findWaypoints$default(this, "parentId=?", args, null, 12);
               // A subfolder is searched in turn, so the contents of nested folders go too.
               for (Object child : children) {
                  if (((Waypoint) child).isFolder) {
                     folders.add(child);
                  } else {
                     toDelete.add(child);
                  }
               }
            }
         }

         ArrayList deletedIds = new ArrayList<>();
         SQLiteDatabase database = this.database;
         database.beginTransaction();
         try {
            Iterator itemIterator = toDelete.iterator();
            while (itemIterator.hasNext()) {
               FolderItem item = (Waypoint) itemIterator.next();
               String[] args = new String[]{String.valueOf(item.id)};
               database.delete("waypoints", "_id=?", args);
               // Photos are removed only for plain waypoints; folders carry none.
               this.deletePhotos(item.id);
               deletedIds.add(Long.valueOf(item.id));
            }

            Iterator folderIterator = folders.iterator();
            while (folderIterator.hasNext()) {
               FolderItem folder = (Waypoint) folderIterator.next();
               String[] args = new String[]{String.valueOf(folder.id)};
               database.delete("waypoints", "_id=?", args);
               deletedIds.add(Long.valueOf(folder.id));
            }

            long[] deleted = kotlin.collections.CollectionsKt.toLongArray(deletedIds);
            // Listeners are told inside the transaction, before it commits; an exception from a
            // listener rolls back every delete in this batch. A copy is walked, since a listener
            // may unregister as it is told (the waypoint's sheet closes).
            Iterator listenerIterator = new ArrayList(listeners).iterator();
            while (listenerIterator.hasNext()) {
               ((WaypointListener) listenerIterator.next()).onBatchRemoved(ChangeType.WAYPOINT, deleted);
            }

            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      }
   }

   /**
    * Puts each waypoint's first photo file under the "wp_photo_file" extra and reports whether any
    * waypoint got one.
    */
   public final boolean attachPhotoPaths(List waypoints) {
      Iterator iterator = waypoints.iterator();
      boolean attached = false;

      while (iterator.hasNext()) {
         FolderItem item = (Waypoint) iterator.next();
         ArrayList photos = this.findPhotos(item.id);
         if (!photos.isEmpty()) {
            String localPath = ((PhotoRecord) kotlin.collections.CollectionsKt.first(photos)).localPath;
            item.putExtra("wp_photo_file", new File(localPath));
            attached = true;
         }
      }

      return attached;
   }

   /**
    * Writes the waypoints to dir in the given format and returns the file, or null for a format
    * with no case here.
    */
   public final File writeExport(Context context, ExportFormat format, File dir, String name, ArrayList waypoints) {
      List sorted = kotlin.collections.CollectionsKt.sortedWith(waypoints, new WaypointOrder(this, (byte) 0));
      // The second sort is a stable list sort, so order 1 becomes the main key and order 0 only
      // breaks its ties.
      kotlin.collections.CollectionsKt.sortWith(sorted, new WaypointOrder(this, (byte) 1));
      String fileName = MapUiUtils.buildFileName(name, format);
      File file = new File(dir, fileName);
      FileExporter2 exporter;
      // Cases follow the ExportFormat ordinal, so reordering that enum's constants changes which
      // exporter a format gets.
      switch (format.ordinal()) {
         case 0:
            exporter = new GpxFileExporter(Objects.requireNonNull(context.getString(R.string.app_name)), (byte) 1);
            break;
         case 1:
            exporter = new KmlExporter(context);
            break;
         case 2:
            // Only the KMZ exporter is told whether any photo was attached.
            boolean hasPhotos = this.attachPhotoPaths(sorted);
            exporter = new KmzExporter(context, hasPhotos);
            break;
         case 5:
            exporter = new CsvExporter();
            break;
         case 8:
            // Photos are attached here too, but the result is not passed on.
            this.attachPhotoPaths(sorted);
            exporter = new ExportFormatWriter((byte) 0);
            break;
         default:
            ErrorReporter.report("unsupported format");
            return null;
      }

      // The exporter receives the sorted copy, not the caller's list.
      exporter.exportToFile(context, file, sorted, name);
      return file;
   }

   /**
    * The Text share of waypoints: each one's name, description, altitude when its fix has one and a
    * map link, numbered when more than one, then its coordinates as the Share waypoints settings
    * say, and a footer with the app name and version.
    */
   public static String shareText(androidx.fragment.app.FragmentActivity activity, ArrayList list) {
      int index = 0;
      GeoAppController controller = new GeoAppController(activity);
      Context applicationContext = activity.getApplicationContext();
      LocationFix formatter = ClassIdMapper.resolveCoordinates(applicationContext);
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
      boolean includeCoordinates = preferences.getBoolean("cb_share_wp_text_include_coordinates", true);
      boolean allFormats = kotlin.jvm.internal.Intrinsics.areEqual(preferences.getString("pref_list_share_wp_coordinate_formats", "all"), "all");
      int size = list.size();
      // Example: with three waypoints the entries start "1. ", "2. ", "3. "; a single waypoint
      // gets no number.
      boolean numbered = size > 1;
      StringBuilder builder = new StringBuilder();
      for (; index < size; index++) {
         Waypoint waypoint = (Waypoint) list.get(index);
         Location location = waypoint.location;
         if (numbered) {
            // index + 1 is added as numbers before the string, so index 0 yields "1. ", not "01.
            // ".
            builder.append(index + 1 + ". ");
         }
         StringBuilder entry = new StringBuilder();
         entry.append(waypoint.name);
         String description = waypoint.description;
         if (description != null && !StringUtils.isBlank(description)) {
            entry.append(" (" + description + ")");
         }
         entry.append("\n");
         if (location.hasAltitude()) {
            entry.append(applicationContext.getString(R.string.altitude));
            entry.append(": ");
            entry.append(CompassFormat.formatAltitude(waypoint.getAltitude(), null).format(applicationContext, TextSize.NORMAL));
         }
         // The entry already ends in a newline, so this leaves two blank lines before the map
         // link.
         builder.append(entry.toString().concat("\n\n"));
         builder.append("https://maps.google.com/maps?q=" + GeoUtils.formatDegrees(location.getLatitude()) + ","
               + GeoUtils.formatDegrees(location.getLongitude()));
         builder.append("\n\n");
         if (includeCoordinates) {
            builder.append(applicationContext.getString(R.string.coordinates));
            builder.append(":\n\n");
            // The main coordinate line comes from the resolved formatter, whatever the formats
            // setting says.
            builder.append(LocationFix.formatLocation(formatter, applicationContext, location));
            builder.append("\n\n");
            CoordinateItem selectedFormat = controller.getDefaultFormat(applicationContext);
            ArrayList coordinateItems = new ArrayList<>();
            coordinateItems.addAll((List) controller.secondary);
            coordinateItems.addAll((ArrayList) controller.tertiary);
            // Only the "all" setting lists extra formats, skipping the one equal to the default so
            // it is not printed twice.
            if (allFormats) {
               Iterator iterator = coordinateItems.iterator();
               while (iterator.hasNext()) {
                  CoordinateItem item = (CoordinateItem) iterator.next();
                  if (!item.equals(selectedFormat)) {
                     builder.append(controller.formatCoordinate(applicationContext, item, location.getLatitude(), location.getLongitude()));
                     builder.append(" (" + item.label + ")\n\n");
                  }
               }
            }
         }
      }
      // The footer is appended once, after all entries, even for an empty list.
      return builder.append("\n---\n").append(applicationContext.getString(R.string.app_name)).append("\n")
            .append(ModifierUtils.getVersionName(applicationContext)).toString();
   }

   /**
    * Tells every listener, through onBatchAdded, about the ids; changed rows are reported this way
    * as well as new ones.
    */
   public final void notifyChanged(long[] ids) {
      Iterator iterator = listeners.iterator();
      while (iterator.hasNext()) {
         ((WaypointListener) iterator.next()).onBatchAdded(ChangeType.WAYPOINT, ids);
      }
   }

   /**
    * Returns the lowest three-digit name from "001" that no row uses, or fallback when all are
    * taken.
    */
   public final String nextFreeName(String fallback) {
      try {
         ArrayList names = new ArrayList<>();
         String[] projection = new String[]{"_id", "name"};
         Cursor cursor = database.query("waypoints", projection, null, null, null, null, null);
         try {
            while (cursor.moveToNext()) {
               String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
               // Names are trimmed and lowercased before comparison, so a row named " 007 " counts
               // as taken.
               names.add(kotlin.text.StringsKt.trim((CharSequence) name).toString().toLowerCase(Locale.ROOT));
            }
         } catch (Throwable t) {
            try {
               throw t;
            } finally {
               kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
         }
         cursor.close();
         // First three-digit number not yet used as a name
         NumberFormat format = new DecimalFormat("#000");
         // The loop stops below 999, so "998" is the last name tried before the fallback.
         for (int i = 1; i < 999; i++) {
            String candidate = format.format(i);
            if (!names.contains(candidate)) {
               return candidate;
            }
         }
         return fallback;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Lists folder rows (itemType 1) sorted by name, keeping only each one's id and name.
    */
   public final ArrayList listFolders() {
      try {
         ArrayList folders = new ArrayList<>();
         String[] projection = new String[]{"_id", "name", "desc", "timestamp", "icon", "itemType", "global_id"};
         String[] args = new String[]{"1"};
         Cursor cursor = database.query("waypoints", projection, "itemType=?", args, null, null, "name ASC");
         try {
            while (cursor.moveToNext()) {
               long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
               String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
               folders.add(new FolderItem(id, name, true));
            }
         } catch (Throwable t) {
            try {
               throw t;
            } finally {
               kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
         }
         cursor.close();
         return folders;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final Waypoint getWaypoint(long id) {
      // Flags 12 ask for every row with this _id, unordered and unlimited; the first is returned,
      // or null when none exists.
      return (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(findWaypoints$default(this, "_id=?", new String[]{String.valueOf(id)}, null, 12));
   }

   public final long countWaypoints() {
      // The statement is closed by try-with-resources; any failure yields -1, which an empty table
      // (0) cannot.
      try (SQLiteStatement statement = database.compileStatement("SELECT COUNT(_id) FROM waypoints")) {
         return statement.simpleQueryForLong();
      } catch (Exception e) {
         return -1L;
      }
   }

   public final ArrayList findPhotos(long waypointId) {
      return this.queryPhotos("fk_wp_id=?", new String[]{String.valueOf(waypointId)});
   }

   /**
    * Returns one PhotoRecord per matching wp_photos row; only the path is kept.
    */
   public final ArrayList queryPhotos(String selection, String[] selectionArgs) {
      try {
         ArrayList photos = new ArrayList<>();
         String[] projection = new String[]{"_id", "fk_wp_id", "localFilePath"};
         Cursor cursor = database.query("wp_photos", projection, selection, selectionArgs, null, null, null);
         try {
            while (cursor.moveToNext()) {
               cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
               cursor.getLong(cursor.getColumnIndexOrThrow("fk_wp_id"));
               String localPath = cursor.getString(cursor.getColumnIndexOrThrow("localFilePath"));
               // A null path throws here; the cursor is closed and the exception passes out
               // through sneakyThrow.
               photos.add(new PhotoRecord(Objects.requireNonNull(localPath)));
            }
         } catch (Throwable t) {
            try {
               throw t;
            } finally {
               kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
         }
         cursor.close();
         return photos;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Runs the query with the given selection, order and limit and maps each row to a Waypoint; no
    * rows give an empty list.
    */
   public final ArrayList readWaypoints(String selection, String orderBy, String limit, String[] selectionArgs) {
      try {
         ArrayList waypoints = new ArrayList<>();
         Cursor cursor = database.query("waypoints", columns, selection, selectionArgs, null, null, orderBy, limit);
         try {
            // moveToFirst with do-while visits every row once and skips the loop on an empty
            // cursor.
            if (cursor.moveToFirst()) {
               do {
                  long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                  String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                  String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                  String desc = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
                  double lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"));
                  double lon = cursor.getDouble(cursor.getColumnIndexOrThrow("lon"));
                  long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                  int icon = cursor.getInt(cursor.getColumnIndexOrThrow("icon"));
                  int zoom = cursor.getInt(cursor.getColumnIndexOrThrow("zoom"));
                  int itemType = cursor.getInt(cursor.getColumnIndexOrThrow("itemType"));
                  long parentId = cursor.getLong(cursor.getColumnIndexOrThrow("parentId"));
                  boolean pinned = cursor.getInt(cursor.getColumnIndexOrThrow("isPinned")) > 0;
                  boolean autostop = cursor.getInt(cursor.getColumnIndexOrThrow("autostop")) > 0;
                  Waypoint waypoint = new Waypoint(id, name, lat, lon, false, timestamp, zoom);
                  waypoint.tag = uuid;
                  waypoint.description = desc;
                  waypoint.sequence = icon;
                  // Only itemType 1 marks a folder; any other value reads as a waypoint.
                  waypoint.isFolder = itemType == 1;
                  waypoint.isPinned = pinned;
                  waypoint.autostop = autostop;
                  waypoint.parentId = parentId;
                  // Altitude is set only when hasAlt is positive, so a stale alt value is not read
                  // back.
                  if (cursor.getInt(cursor.getColumnIndexOrThrow("hasAlt")) > 0) {
                     waypoint.setAltitude(cursor.getFloat(cursor.getColumnIndexOrThrow("alt")));
                  }
                  waypoints.add(waypoint);
               } while (cursor.moveToNext());
            }
         } catch (Throwable t) {
            try {
               throw t;
            } finally {
               kotlin.io.CloseableKt.closeFinally(cursor, t);
            }
         }
         cursor.close();
         return waypoints;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reads the rows for ids in the given order inside one transaction; ids with no row are left
    * out, and null ids give null.
    */
   public final ArrayList loadWaypoints(long[] ids) {
      if (ids == null) {
         return null;
      } else {
         ArrayList waypoints = new ArrayList<>();
         SQLiteDatabase database = this.database;
         database.beginTransaction();

         try {
            for (long id : ids) {
               Waypoint waypoint = this.getWaypoint(id);
               if (waypoint != null) {
                  waypoints.add(waypoint);
               }
            }

            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }

         return waypoints;
      }
   }

   public final long[] importFile(Context context, ExportFormat format, Uri uri, String folderName, ResultCallback5 loadable, ThreadGuard threadGuard) throws FileNotFoundException {
      Distribution parser;
      // The format is mapped through a switch table to parser cases 1 to 5; any other format
      // yields a null result without reading the uri.
      switch (FormatSwitchMap.$SwitchMap$unnamed$ExportFormat[format.ordinal()]) {
         case 1:
            parser = new XmlTrackParser((byte) 0, true);
            break;
         case 2:
            parser = new KmlParser();
            break;
         case 3:
            parser = new XmlTrackParser((byte) 1, true);
            break;
         case 4:
            parser = new WaypointLoader((byte) 1);
            break;
         case 5:
            parser = new WaypointLoader((byte) 0);
            break;
         default:
            parser = null;
      }

      if (parser != null) {
         try {
            TrackBuilder builder = new TrackBuilder();
            // The parser fills the builder, and its collected waypoints are then saved as one
            // import.
            parser.parse(context, builder, uri, loadable);
            return this.saveImported(folderName, builder.waypoints);
         } catch (SAXException e) {
            // The parse error's message goes to CryptoHelper.throwIoException; null is returned
            // only if that call comes back.
            CryptoHelper.throwIoException(e.getLocalizedMessage());
            return null;
         }
      }

      return null;
   }

   /**
    * Saves imported waypoints in one transaction and returns the ids of the rows inserted or
    * updated, in input order, or null for a null or empty list. A newly created folder's own id is
    * not in the result.
    */
   public final long[] saveImported(String folderName, ArrayList waypoints) {
      if (waypoints != null && !waypoints.isEmpty()) {
         String newFolderName;
         if (folderName != null && !StringUtils.isBlank(folderName)) {
            newFolderName = kotlin.text.StringsKt.trim((CharSequence) folderName).toString();
         } else {
            newFolderName = null;
         }

         // Example: one waypoint with name "Trip" is renamed "Trip" and gets no folder; three
         // waypoints with a blank name go into a folder named by the formatted current time.
         if (waypoints.size() == 1) {
            // A single waypoint takes the given name instead of getting a folder
            if (newFolderName != null) {
               FolderItem item = (Waypoint) waypoints.get(0);
               item.name = newFolderName;
            }
            newFolderName = null;
         } else if (waypoints.size() > 1) {
            if (newFolderName == null) {
               newFolderName = TimeFormatter.format(System.currentTimeMillis());
            }
         } else {
            newFolderName = null;
         }

         ArrayList savedIds = new ArrayList<>();
         ArrayList updatedIds = new ArrayList<>();
         SQLiteDatabase database = this.database;
         database.beginTransaction();
         try {
            String timestamp = TimeFormatter.format(System.currentTimeMillis());
            // Resolves each waypoint's "folder_path" extra to a parent folder id, sharing one
            // resolver across the loop; the formatted time is passed along to it.
            FolderPathResolver resolver = new FolderPathResolver(this.photoLinker, true, timestamp);
            Iterator iterator = waypoints.iterator();
            // -1 means the import folder has not been created yet.
            long createdFolderId = -1L;
            while (iterator.hasNext()) {
               Waypoint waypoint = (Waypoint) iterator.next();
               HashMap extras = waypoint.extras;
               Object folderPathValue;
               if (extras == null) {
                  folderPathValue = null;
               } else {
                  folderPathValue = extras.get("folder_path");
               }

               List folderPath;
               // Only a non-empty List counts as a folder path; any other value is ignored.
               if (folderPathValue instanceof List) {
                  folderPath = (List) folderPathValue;
               } else {
                  folderPath = null;
               }

               if (folderPath == null || folderPath.isEmpty()) {
                  folderPath = null;
               }

               Long parentId;
               if (folderPath != null) {
                  parentId = resolver.resolveFolder(folderPath);
               } else {
                  parentId = null;
               }

               String uuid = waypoint.tag;
               FolderItem existing;
               if (uuid != null && !StringUtils.isBlank(uuid)) {
                  // A non-blank uuid matching a plain waypoint row (flags 4: unordered, one row)
                  // means the waypoint was imported before, so that row is updated instead of a
                  // new one being added.
                  existing = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(findWaypoints$default(this, "uuid=? AND itemType=?", new String[]{uuid, "0"}, null, 4));
               } else {
                  existing = null;
               }

               if (existing != null) {
                  this.updateWaypointParent(existing.id, waypoint, parentId);
                  savedIds.add(Long.valueOf(existing.id));
                  updatedIds.add(Long.valueOf(existing.id));
               } else if (parentId != null) {
                  waypoint.parentId = parentId;
                  savedIds.add(Long.valueOf(this.insertWaypoint(waypoint, false)));
               } else {
                  // The import folder is made lazily, on the first waypoint that needs it, so an
                  // import that only merges or has folder paths creates none.
                  if (newFolderName != null && createdFolderId == -1L) {
                     createdFolderId = this.insertWaypoint(FolderHelper.createFolder(this.context, newFolderName), false);
                  }

                  if (createdFolderId != -1L) {
                     waypoint.parentId = createdFolderId;
                  }

                  savedIds.add(Long.valueOf(this.insertWaypoint(waypoint, false)));
               }
            }

            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }

         // Only merged rows are reported, after the transaction ends; newly inserted ids are just
         // returned.
         if (!updatedIds.isEmpty()) {
            this.notifyChanged(kotlin.collections.CollectionsKt.toLongArray(updatedIds));
         }

         return kotlin.collections.CollectionsKt.toLongArray(savedIds);
      }

      return null;
   }

   /**
    * Overwrites name, description, position, the location's time, icon and parent for waypoint.id.
    * It does not touch altitude and tells no listener.
    */
   public final void updateRecord(Waypoint waypoint) {
      ContentValues values = new ContentValues();
      values.put("name", waypoint.name);
      values.put("desc", waypoint.description);
      Location location = waypoint.location;
      values.put("lat", location.getLatitude());
      values.put("lon", location.getLongitude());
      // Unlike insertWaypoint, this stores the fix time rather than the current time.
      values.put("timestamp", location.getTime());
      values.put("icon", waypoint.sequence);
      values.put("parentId", waypoint.parentId);
      String[] args = new String[]{String.valueOf(waypoint.id)};
      database.update("waypoints", values, "_id=?", args);
   }

   public final void removeListener(WaypointListener listener) {
      synchronized (listeners) {
         listeners.remove(listener);
      }
   }

   /**
    * Keeps one photo path per waypoint. With no row yet it inserts one; otherwise it deletes the
    * old files and points every existing row for the waypoint at the new file. Any exception is
    * dropped.
    */
   public final void savePhoto(long waypointId, File file) {
      try {
         ContentValues values = new ContentValues();
         values.put("fk_wp_id", waypointId);
         values.put("localFilePath", file.getAbsolutePath());
         ArrayList photos = this.findPhotos(waypointId);
         if (photos.isEmpty()) {
            this.database.insert("wp_photos", "_id", values);
         } else {
            for (PhotoRecord photo : (ArrayList<PhotoRecord>) photos) {
               File photoFile = new File(photo.localPath);
               if (photoFile.exists()) {
                  photoFile.delete();
               }
            }

            String[] args = new String[]{String.valueOf(waypointId)};
            database.update("wp_photos", values, "fk_wp_id=?", args);
         }
      } catch (Exception e) {
      }
   }

   /**
    * Writes the row, then reports its id to listeners through onBatchAdded.
    */
   public final void updateAndNotify(Waypoint waypoint) {
      this.updateRecord(waypoint);
      this.notifyChanged(new long[]{waypoint.id});
   }

   /**
    * Writes all waypoints in one transaction and reports their ids to listeners in input order.
    */
   public final void updateAll(List waypoints) {
      SQLiteDatabase database = this.database;
      database.beginTransaction();

      try {
         try {
            Iterator iterator = waypoints.iterator();

            while (iterator.hasNext()) {
               this.updateRecord((Waypoint) iterator.next());
            }
            // Marked only once every update is in, so a failed update commits none of them.
            database.setTransactionSuccessful();

            // Ids are built only when someone listens; exceptions from listeners are swallowed.
            if (!this.listeners.isEmpty()) {
               int size = waypoints.size();
               long[] ids = new long[size];

               for (int i = 0; i < size; ++i) {
                  ids[i] = ((Waypoint) waypoints.get(i)).id;
               }

               // Listeners run before endTransaction, and since the transaction is already marked
               // successful, a listener failure still lets the updates commit.
               this.notifyChanged(ids);
            }
         } catch (Exception e) {
         }
      } finally {
         // Commits only when marked successful above, otherwise rolls every update back.
         database.endTransaction();
      }
   }

   /**
    * Applies arbitrary column values to one row and reports it to listeners only when a row was
    * actually changed; an unknown id gives false and no call.
    */
   public final boolean updateById(long id, ContentValues values) {
      String[] args = new String[]{String.valueOf(id)};
      boolean updated;
      if (this.database.update("waypoints", values, "_id=?", args) > 0) {
         updated = true;
      } else {
         updated = false;
      }

      if (updated) {
         this.notifyChanged(new long[]{id});
      }

      return updated;
   }

   /**
    * The cast to the erased T does nothing at run time, so the original throwable propagates
    * unwrapped; the return type only lets callers write "throw sneakyThrow(...)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
