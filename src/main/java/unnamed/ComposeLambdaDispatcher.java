package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// PARTIAL copy of src/pending/java/unnamed/ComposeLambdaDispatcher.java: indexes 13 to 15 (the MBTiles
// conversion screen's stop question, title and back icon), mended in place (v92.o -> Function2.invoke,
// ec2 -> Composer, N -> shouldExecute, Q -> skipToGroupEnd, ym6.b -> Sender.text, x37/z37.a -> Typography,
// e43.A -> painterResource, j23.I -> stringResource, ro2.b -> IconComposables.icon). The other indexes stay
// in the pending file.

// Bundles several two-argument lambdas; the index picks which body runs.
public final class ComposeLambdaDispatcher implements Function2 {
    public final byte index;

    public ComposeLambdaDispatcher(byte index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The switch runs on a copy of the field, so each instance always takes the same branch.
        byte index = this.index;
        int flag = 0;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 13:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : flag != 0, intValue & 1)) {
                        Sender.text("Are you sure you want to stop the currently running conversion process?", null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : flag != 0, intValue & 1)) {
                        Sender.text("Convert Map", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(),
                                composer, 6, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    // This case passes the comparison result directly instead of going through the
                    // flag ternary; the effect is the same because flag is 0.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        IconComposables.icon(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_back_daynight_24dp, composer, 0), StringResources_androidKt.stringResource(R.string.back, composer, 0), null, 0L,
                                composer, 8, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                return unit;
        }
    }
}
