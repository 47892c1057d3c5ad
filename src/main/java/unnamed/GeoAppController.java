/*
 * Builds the coordinate formats a user can pick for showing a point, chooses the default one from
 * shared preferences and renders a latitude/longitude pair in a chosen format. The activity
 * constructor fills secondary with five fixed CoordinateItems and tertiary with one Proj4 item per
 * supported CRS code, each labelled through getCrsLabel. findFormat searches only secondary, so
 * getDefaultFormat returns those shared items for the standard choices and builds fresh Proj4
 * items for the rest. formatCoordinate picks a formatter from the item's format ordinal and reads
 * no stored state.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/GeoAppController.java: only kind 7 (the
// coordinate formats of the add-from-coordinates screen and the coordinates dialog) and getDefaultFormat (the waypoints'
// text share), with its obfuscated calls written as the
// app's classes, until the whole file comes in and replaces it.

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Four untyped slots carry the state, and the only constructor sets kind to 7: primary holds the
 * settings helper's overlay cache, secondary the standard format list, tertiary the projection
 * list and quaternary an empty map.
 */
public final class GeoAppController {
    public byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    public GeoAppController(androidx.fragment.app.FragmentActivity activity) {
        this.kind = 7;
        CoordinateItem[] formats = new CoordinateItem[5];
        String latLonLabel = activity.getApplicationContext().getString(R.string.coords_latlon);
        CoordinateFormat latLon = CoordinateFormat.LatLon;
        // The boolean is true for the three latitude/longitude forms and false for the grid forms;
        // -1 fills the last slot, where Proj4 items keep their CRS code.
        formats[0] = new CoordinateItem(latLon, latLonLabel, true, -1);
        CoordinateFormat latLonDegMin = CoordinateFormat.LatLonDegMin;
        formats[1] = new CoordinateItem(latLonDegMin, "DDD MMM.MM", true, -1);
        String latLonDmsLabel = activity.getApplicationContext().getString(R.string.coords_latlon_dms);
        CoordinateFormat latLonDegMinSec = CoordinateFormat.LatLonDegMinSec;
        formats[2] = new CoordinateItem(latLonDegMinSec, latLonDmsLabel, true, -1);
        CoordinateFormat utm = CoordinateFormat.UTM;
        formats[3] = new CoordinateItem(utm, "UTM (WGS84)", false, -1);
        CoordinateFormat mgrs = CoordinateFormat.MGRS;
        formats[4] = new CoordinateItem(mgrs, "MGRS/USNG (WGS84)", false, -1);
        // Copying into an ArrayList gives a growable list instead of the fixed-size view that
        // Arrays.asList returns; this order is also the order findFormat scans.
        this.secondary = new ArrayList<>(Arrays.asList(formats));
        this.tertiary = new ArrayList<>();
        this.quaternary = new HashMap<>();
        Context applicationContext = activity.getApplicationContext();
        LayerDatabaseHelper settings = CoroutineScopes.getHelper(applicationContext);
        this.primary = settings.getOverlayCache(applicationContext);
        // A null array leaves tertiary empty. Otherwise each code becomes a Proj4 item labelled
        // with getCrsLabel's text, e.g. a code whose datum is 83 gets its name followed by "
        // (NAD83)".
        Integer[] codes = settings.getSupportedZooms();
        if (codes != null) {
            for (Integer code : codes) {
                int value = code;
                String label = getCrsLabel(applicationContext, value);
                ArrayList projections = (ArrayList) this.tertiary;
                CoordinateFormat proj4 = CoordinateFormat.Proj4;
                projections.add(new CoordinateItem(proj4, label, false, value));
            }
        }
        ListenerRegistry layers = settings.getLayerCache(applicationContext);
        Application application = activity.getApplication();
        // The flag is static, so once it is true it is not checked again for the life of the
        // process; BillingManager is consulted only while it is false.
        if (!ModifierUtils.premiumUnlocked) {
            Context appContext = application.getApplicationContext();
            BillingManager checker = BillingFactory.holder.getInstance(application);
            if (checker.isPremium(appContext)) {
                ModifierUtils.premiumUnlocked = true;
            }
        }
        ArrayList list = new ArrayList<>();
        Iterator iterator = layers.listeners.values().iterator();
        if (iterator.hasNext()) {
            Object item = iterator.next();
            throw new ClassCastException(String.valueOf(item));
        }
        if (!list.isEmpty() && kotlin.collections.CollectionsKt.firstOrNull(list) != null) {
            PluginSupport.unsupported();
            throw null;
        }
    }

    /**
     * Returns the first item in secondary with the given type, or null. Secondary holds only the
     * five standard types, so Proj4 always yields null.
     */
    public final CoordinateItem findFormat(CoordinateFormat type) {
        for (CoordinateItem format : (List<CoordinateItem>) this.secondary) {
            if (format.format == type) {
                return format;
            }
        }
        return null;
    }

    /**
     * Reads the chosen format key and coordinate reference from default shared preferences,
     * falling back to latlon and epsg:4326 when a key is absent or stored as null. The result may
     * be a shared item from secondary, a new Proj4 item, or null.
     */
    public final CoordinateItem getDefaultFormat(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String formatKey = defaultSharedPreferences.getString("pref_def_coord_format", "pref_def_coords_latlon");
        if (formatKey == null) {
            formatKey = "pref_def_coords_latlon";
        }
        String reference = defaultSharedPreferences.getString("pref_def_coord_ref", "epsg:4326");
        if (reference == null) {
            reference = "epsg:4326";
        }
        int hashCode = formatKey.hashCode();
        CoordinateFormat proj4 = CoordinateFormat.Proj4;
        // The hash comparison only narrows the choice, and equals confirms the key. UTM and MGRS
        // come from secondary, and NZTM becomes a new Proj4 item with code 2193, whatever the
        // reference.
        if (hashCode != -331880058) {
            if (hashCode != -331831952) {
                if (hashCode == 1097680931 && formatKey.equals("pref_def_coords_utm")) {
                    return findFormat(CoordinateFormat.UTM);
                }
            } else if (formatKey.equals("pref_def_coords_nztm")) {
                return new CoordinateItem(proj4, "", false, 2193);
            }
        } else if (formatKey.equals("pref_def_coords_mgrs")) {
            return findFormat(CoordinateFormat.MGRS);
        }
        // The lat/lon variants are honoured only with the epsg:4326 reference; with any other
        // reference, or an unmatched key, the reference's code decides. Example: key
        // pref_def_coords_latlon.dm with reference epsg:4267 skips this block and yields a Proj4
        // item with code 4267.
        if ("epsg:4326".equals(reference)) {
            int latLonHashCode = formatKey.hashCode();
            if (latLonHashCode != -1769385645) {
                if (latLonHashCode != -1143269705) {
                    if (latLonHashCode == -57076960 && formatKey.equals("pref_def_coords_latlon.dm")) {
                        return findFormat(CoordinateFormat.LatLonDegMin);
                    }
                } else if (formatKey.equals("pref_def_coords_latlon")) {
                    return findFormat(CoordinateFormat.LatLon);
                }
            } else if (formatKey.equals("pref_def_coords_latlon.dms")) {
                return findFormat(CoordinateFormat.LatLonDegMinSec);
            }
        }
        CoroutineScopes.getHelper(context).getOverlayCache(context);
        int code;
        switch (reference) {
            case "epsg:27700":
                code = 27700;
                break;
            case "epsg:4267":
                code = 4267;
                break;
            case "epsg:4283":
                code = 4283;
                break;
            case "epsg:4326":
                code = 4326;
                break;
            default:
                code = -1;
                break;
        }
        // An unlisted reference leaves code at -1 and the method returns null, so callers must
        // handle the case where there is no default.
        if (code != -1) {
            boolean geographic = !Provider2.isProjected(code);
            return new CoordinateItem(proj4, "", geographic, code);
        }
        return null;
    }

    /** The point in one of the formats: the standard ones by their type, a projection by its CRS code. */
    public final String formatCoordinate(Context context, CoordinateItem format, double latitude, double longitude) {
        int ordinal = format.format.ordinal();
        CoordinateFormatter4j formatter;
        // Ordinals 0 to 5 each map to a built-in formatter; any other gives the unknown-type label.
        if (ordinal == 0) {
            formatter = new ProjFormatter(context, "epsg:4326");
        } else if (ordinal == 1) {
            formatter = new CoordinateFormatter2(context, "epsg:4326", (byte) 0);
        } else if (ordinal == 2) {
            formatter = new CoordinateFormatter2(context, "epsg:4326", (byte) 1);
        } else if (ordinal == 3) {
            formatter = new GridFormatter((byte) 1);
        } else if (ordinal == 4) {
            formatter = new GridFormatter((byte) 0);
        } else if (ordinal == 5) {
            formatter = new ProjFormatter(context, format.code);
        } else {
            formatter = null;
        }
        if (formatter != null) {
            return formatter.formatCoordinates(latitude, longitude, " ");
        }
        return context.getString(R.string.unknown_type);
    }

    /**
     * Appends a datum suffix to the CRS name only when datumOf returns a non-zero value: 27, 83
     * and 84 map to NAD27, NAD83 and WGS84, giving "Name (WGS84)" for 84.
     */
    public final String getCrsLabel(Context context, int code) {
        String name = Provider2.getName(context, code);
        StringBuilder builder = new StringBuilder(name);
        int datum = Provider2.datumOf(code);
        if (datum != 0) {
            builder.append(" (");
            String label;
            if (datum == 27) {
                label = "NAD27";
            } else if (datum == 83) {
                label = "NAD83";
            } else if (datum == 84) {
                label = "WGS84";
            } else {
                label = null;
            }
            builder.append(label);
            builder.append(")");
        }
        return builder.toString();
    }
}
