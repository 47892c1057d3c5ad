/*
 * Holds the layer types the app ships as two constant arrays of class literals: base map sources
 * in alternateClasses and overlays drawn over them in extraClasses. Both arrays are public static,
 * and code elsewhere reads them directly. The class holds data only. It builds no layer objects
 * and runs no logic, so adding or dropping a built-in layer means adding or deleting its line
 * here.
 */
package unnamed;

import com.miberen.mapapp.FAAVFRSectionAeroChartsLayer;
import com.miberen.mapapp.FSTopoForestMapsTileCacheInfo;
import com.miberen.mapapp.Mexico20k50kMapLayer;
import com.miberen.mapapp.NauticalChartsRNCTileCacheInfo;
import com.miberen.mapapp.USGSNAIPPlusMapLayer;
import com.miberen.mapapp.USNatMapLidarHillshadeLayer;
import com.miberen.mapapp.USNationalMapUSGSTopoTCInfo;
import com.miberen.mapapp.USTopoTileCacheInfo;
import com.miberen.mapapp.USTopoTileCacheInfo2;
import com.miberen.mapapp.overlays.AirportsOverlay;
import com.miberen.mapapp.overlays.FourWDRoadsOverlay;
import com.miberen.mapapp.overlays.MVUMOverlay;
import com.miberen.mapapp.overlays.NMElevationContours;
import com.miberen.mapapp.overlays.RailRoadsOverlay;
import com.miberen.mapapp.overlays.RoadsOverlay;
import com.miberen.mapapp.overlays.TrailsOverlay;
import com.miberen.mapapp.overlays.USGSHydroTiledOverlay;
import com.miberen.mapapp.overlays.USGSTrailsOverlay;

/** The built-in layer classes the app specifics list; the first base layer is the map of a fresh install. */
public final class GroupFilter {
    /**
     * The private constructor stops anyone from creating an instance, so only the two static
     * arrays are used.
     */
    private GroupFilter() {
    }

    /** The built-in base layers. */
    public static final Class<?>[] alternateClasses = {
            USNationalMapUSGSTopoTCInfo.class,
            USTopoTileCacheInfo.class,
            USTopoTileCacheInfo2.class,
            USNatMapLidarHillshadeLayer.class,
            USGSNAIPPlusMapLayer.class,
            NauticalChartsRNCTileCacheInfo.class,
            Mexico20k50kMapLayer.class,
            FSTopoForestMapsTileCacheInfo.class,
            FAAVFRSectionAeroChartsLayer.class,
    };

    /** The built-in overlays. */
    public static final Class<?>[] extraClasses = {
            USGSTrailsOverlay.class,
            NMElevationContours.class,
            TrailsOverlay.class,
            RoadsOverlay.class,
            RailRoadsOverlay.class,
            FourWDRoadsOverlay.class,
            AirportsOverlay.class,
            MVUMOverlay.class,
            USGSHydroTiledOverlay.class,
    };
}
