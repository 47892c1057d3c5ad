package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// PARTIAL copy of src/pending/java/unnamed/ComposeLambdaDispatcher.java: index 0 (the recovery
// start screen's notice), mended against the served Compose runtime. The other indexes stay in the
// pending file.

// Indexes 13 to 15 (the MBTiles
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
        Function0 provider = ComposeUiNode.Companion.getConstructor();
        // Stays 0 in every branch except the layout-direction case, where it is reused as the
        // direction value passed to the view.
        int flag = 0;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    // The second argument is a packed int: bit 0 is passed through, and the low
                    // two bits equal to 2 make the test depend on flag, which is 0 here, so that
                    // value alone can skip the body.
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : flag != 0, intValue & 1)) {
                        Modifier modifier = PaddingModifiers.paddingAll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 32.0F);
                        MeasurePolicy rememberedState = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), composer, 54);
                        int hashCode = Integer.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap bundle = composer.getCurrentCompositionLocalMap();
                        Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                        ComposeUiNode.Companion.getClass();
                        // The node setup below runs in a fixed order: open the node, create it or
                        // reuse the existing one, write the remembered state, bundle, hash and
                        // modifier, then close it with endNode.
                        composer.startReusableNode();
                        // getInserting selects the creation path; otherwise the existing node is reused
                        // through useNode.
                        if (composer.getInserting()) {
                            composer.createNode(provider);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rememberedState);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, bundle);
                        // The key hash is folded to an int by Integer.hashCode before it is boxed and
                        // stored.
                        Integer integer = hashCode;
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                        // This call sits between the hash write and the modifier write; moving it
                        // changes the order the node's values are written in.
                        ComposeNodeHelper.updateKeyHash(composer);
                        ComposeNodeHelper.update(ComposeUiNode.Companion.getSetModifier(), composer, resolvedModifier);
                        String text = StringResources_androidKt.stringResource(R.string.recovery_start, composer, 0);
                        TextStyle textSettings = composer.consume(TypographyKt.getLocalTypography()).getHeadlineMedium();
                        Sender.text(text, null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Error), 0L, null, 0L, null, 0L, 0, false, 0, 0, textSettings, composer, 0, 0,
                                131066);
                        // Closes the node opened by startReusableNode above; every one on the emitting
                        // path needs this matching call.
                        composer.endNode();
                    } else {
                        // When the check fails the group is skipped, with no content emitted and
                        // unit still returned.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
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
                        Sender.text("Convert Map", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getTitleLarge(),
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
