/*
 * Keeps saved measurements in an SQLite table and offers the database and a single-measurement
 * file export to other components. Saving goes through buildContentValues, which builds a
 * PolygonFeature from the points to get both the stored centre and the points JSON. Reading goes
 * through queryMeasurements, which parses each row's points_json with MapProjection and keeps the
 * first feature's points. The constructor opens the database once.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class MeasurementStore implements DatabaseProvider, DatabaseHolder {
    
    public final Context appContext;
    
    public final SQLiteDatabase database;
    
    public static final FolderHelper emptyCounter;

    static {
        // Created once when the class loads, with ContextFactory2.INSTANCE as its factory.
        FolderHelper helper = new FolderHelper();
        helper.factory = ContextFactory2.INSTANCE;
        emptyCounter = helper;
    }

    public MeasurementStore( Context ctx ) {
        Context applicationContext = ctx.getApplicationContext();
        appContext = applicationContext;
        SQLiteDatabase writableDatabase = new DatabaseHelper(appContext, "measurements.db", (SQLiteDatabase.CursorFactory) null, 1, (byte) 5).getWritableDatabase();
        database = writableDatabase;
    }

    @Override
    public final File exportMeasurement( Context sys, ExportFormat export, File outputFolder, String fileName, long[] ids ) {
        // Looks up the id that ActivityEnhancer.firstOf picks from ids. When no measurement
        // matches, the method returns null and writes nothing.
        SampleSeries ms = findMeasurementById( ActivityEnhancer.firstOf( ids ) );
        if( ms != null ) {
            ExportFormatWriter exFmt = new ExportFormatWriter( (byte) 3 );
            File destFile = new File( outputFolder, fileName.concat( "" ) );
            // The file holds exactly one measurement, passed as a one-item list.
            exFmt.exportFile( sys, destFile, Lists3.listOf( ms ), null );
            return destFile;
        } else {
            return null;
        }
    }

    @Override
    public final SQLiteDatabase getDatabase() {
        return this.database;
    }

    public final ContentValues buildContentValues( SampleSeries series ) {
        // The polygon, built with id -1, exists only to compute the centre and the JSON. Every
        // point must be a GeoPoint2, or the cast below throws.
        PolygonFeature polygon = new PolygonFeature( -1L, new ProjectionSource( appContext, (byte) 1 ) );
        Iterator it = series.points.iterator();
        while( it.hasNext() ) {
            polygon.addPoint( (GeoPoint2) it.next() );
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put( "name", series.name );
        contentValues.put( "desc", series.label );
        // count and precision are cast to int before they are stored.
        contentValues.put( "type", (int) series.count );
        contentValues.put( "time", Long.valueOf( System.currentTimeMillis() ) );
        // The stored centre comes from the points through the polygon, not from any field of the
        // series.
        contentValues.put( "centerLat", Double.valueOf( polygon.getCenter().lat ) );
        contentValues.put( "centerLon", Double.valueOf( polygon.getCenter().lon ) );
        contentValues.put( "zoom", (int) series.precision );
        contentValues.put( "points_json", polygon.toJsonObject().toString() );
        return contentValues;
    }

    public final SampleSeries findMeasurementById( long j ) {
        return (SampleSeries) CollectionUtils.firstOrNull( queryMeasurements( "", new String[] { String.valueOf( j ) } ) );
    }

    public final ArrayList queryMeasurements( String selection, String[] selectionArgs ) {
        ArrayList series = new ArrayList();
        // One projection is built per query and reused for every row.
        MapProjection projection = new MapProjection( appContext );
        Cursor query = database.query( "measurements", new String[]{
                "",
                "name",
                "desc",
                "time",
                "type",
                "centerLat",
                "centerLon",
                "zoom",
                "points_json"}, selection, selectionArgs, null, null, "" );
        try {
            while( query.moveToNext() ) {
                // Columns are found by name, so the order of the projection array does not matter
                // here.
                String string = query.getString( query.getColumnIndexOrThrow( "points_json" ) );
                PolygonFeature polygon = (PolygonFeature) CollectionUtils.first( MapProjection.parse( projection, appContext, string, 12 ).features );
                // requireNonNull throws on a null name, which ends the whole query rather than
                // skipping that row.
                series.add( new SampleSeries( query.getLong( query.getColumnIndexOrThrow( "" ) ),
                        Objects.requireNonNull( query.getString( query.getColumnIndexOrThrow( "name" ) ) ),
                        query.getString( query.getColumnIndexOrThrow( "desc" ) ), query.getLong( query.getColumnIndexOrThrow( "time" ) ),
                        query.getInt( query.getColumnIndexOrThrow( "type" ) ),
                        query.getDouble( query.getColumnIndexOrThrow( "centerLat" ) ),
                        query.getDouble( query.getColumnIndexOrThrow( "centerLon" ) ),
                        query.getInt( query.getColumnIndexOrThrow( "zoom" ) ), polygon.points ) );
            }
        } catch( Throwable th ) {
            // close the cursor, keeping the original failure, then rethrow it
            CloseableUtils.closeFinally( query, th );
            throw th;
        }
        // On success the cursor is closed only after every row has been read.
        query.close();
        return series;
    }

    public final long countMeasurements() {
        try {
            // Any failure returns -1, which callers can tell apart from an empty table (0).
            return this.database.compileStatement( "SELECT COUNT(_id) FROM measurements" ).simpleQueryForLong();
        } catch( Exception unused ) {
            return -1;
        }
    }
}
