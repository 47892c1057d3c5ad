package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Constants of this release: the store the build is made for, and the WMTS wizard's fixed contents
 * (the footer's back icon, the name field's label, the URL field's placeholder).
 */
public final class ReleaseConstants {
    public static final TargetMarket TARGET_MARKET = TargetMarket.GOOGLE;

    public static final Function3<RowScope, Composer, Integer, Unit> BACK_CONTENT = (scope, c, changed) -> {
        IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.back, c, 0), null, 0L, c, 0, 12);
        return Unit.INSTANCE;
    };

    public static final Function2<Composer, Integer, Unit> URL_LABEL = (c, changed) -> {
        Sender.text("layername", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
        return Unit.INSTANCE;
    };

    public static final Function2<Composer, Integer, Unit> FORM_PLACEHOLDER = (c, changed) -> {
        Sender.text("https://sgx.geodatenzentrum.de/wmts_basemapde/1.0.0/WMTSCapabilities.xml", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
        return Unit.INSTANCE;
    };

    private ReleaseConstants() {
    }

    /** The stores a build can target. */
    public enum TargetMarket {
        GOOGLE,
        AMAZON
    }
}
