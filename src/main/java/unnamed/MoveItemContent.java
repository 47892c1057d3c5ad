/*
 * Supplies the composable pieces of the move screen as one Function2, with the type byte choosing
 * the piece. Type 0 installs a back handler, wraps type 4 in the activity theme and shows a
 * confirm dialog while the view model's showDialog is true. Type 4 builds a scaffold whose second
 * argument is type 5 and whose body is MoveScreenContent. Type 5, which falls to the default case,
 * passes type 1 (the view model's title) and type 2 (an icon button) to ScaffoldLayout.render.
 * Type 3 composes the activity's item row. Every case except type 3 skips its body when the
 * composer allows it.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// The first commit's content of the move screen, mended against the served Compose runtime (v92.o
// -> Function2.invoke, ec2 -> Composer, N -> shouldExecute, Q -> skipToGroupEnd, h -> changed, K ->
// rememberedValue, f0 -> updateRememberedValue, W -> startReplaceGroup, p(false) ->
// endReplaceGroup, ComposerEmpty.a -> Composer.Companion.getEmpty(), t47.a -> Unit.INSTANCE,
// Callback -> Function0, h92 -> Function1, MapUiUtils.BackHandler -> BackHandlerKt.BackHandler,
// ActivityTheme.apply -> ThemeComposables.activityTheme, ComposableLambdas.y ->
// rememberComposableLambda, Sender.b -> Sender.text, Lists2.c -> IconButton, LazyFactory2.j ->
// ScaffoldComposables.scaffold, ot.b -> ScaffoldLayout.render, Bits.H -> updateChangedFlags).

public final class MoveItemContent implements Function2 {
	/**
	 * Chooses the case in invoke; any value outside 0 to 4 runs the default case.
	 */
	public final byte type;
	public final JPCMoveDBItemActivity activity;

	/**
	 * Always sets type 3 whatever the int argument is, so this overload only builds the item-row
	 * piece.
	 */
	public MoveItemContent(JPCMoveDBItemActivity jPCMoveDBItemActivity, int i) {
		this.type = 3;
		this.activity = jPCMoveDBItemActivity;
	}

	/**
	 * The first argument is the Composer and the second is the boxed changed-flags int; every case
	 * returns Unit.
	 */
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		byte type = this.type;
		Object emptyMarker = Composer.Companion.getEmpty();
		Unit unit = Unit.INSTANCE;
		boolean z = false;
		JPCMoveDBItemActivity jPCMoveDBItemActivity = this.activity;
		switch (type) {
			case 0:
				Composer composer = (Composer) composerArg;
				int intValue = ((Integer) changedArg).intValue();
				int i = JPCMoveDBItemActivity.DEFAULT_FLAG;
				// When the low two bits of the changed flags equal 2, shouldExecute may return
				// false and the body is skipped through skipToGroupEnd; bit 0 is passed on as its
				// second argument.
				if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					boolean changed = composer.changed(jPCMoveDBItemActivity);
					// The back action is created once and reused across recompositions. It is
					// rebuilt only when the activity instance changes or the slot still holds the
					// empty marker.
					Object remembered = composer.rememberedValue();
					if (changed || remembered == emptyMarker) {
						remembered = new JPCMoveDBItemActions(jPCMoveDBItemActivity, (byte) 2);
						composer.updateRememberedValue(remembered);
					}
					BackHandlerKt.BackHandler(false, (Function0) remembered, composer, 0, 1);
					// The themed content is a composable lambda remembered under a fixed key, so
					// the same type 4 piece is reused across recompositions.
					ThemeComposables.activityTheme(jPCMoveDBItemActivity, false, (Function2) ComposableLambdaKt.rememberComposableLambda(2014301393, true, new MoveItemContent(jPCMoveDBItemActivity, (byte) 4), composer, 54), composer, 384);
					// The new folder dialog is composed only while showDialog is true; the two
					// group keys keep both branches apart.
					if (jPCMoveDBItemActivity.getViewModel().showDialog.getValue().booleanValue()) {
						composer.startReplaceGroup(-1535640746);
						boolean changed2 = composer.changed(jPCMoveDBItemActivity);
						// Remembered slots are read in the same order on every composition, so
						// these two lookups must keep their order for each to get its own value
						// back.
						Object remembered2 = composer.rememberedValue();
						if (changed2 || remembered2 == emptyMarker) {
							remembered2 = new JPCMoveDBItemActions(jPCMoveDBItemActivity, (byte) 3);
							composer.updateRememberedValue(remembered2);
						}
						Function0 callback = (Function0) remembered2;
						boolean changed3 = composer.changed(jPCMoveDBItemActivity);
						Object remembered3 = composer.rememberedValue();
						if (changed3 || remembered3 == emptyMarker) {
							remembered3 = new SwitchLambda(jPCMoveDBItemActivity, (byte) 10);
							composer.updateRememberedValue(remembered3);
						}
						JsonUtils.confirmDialog(callback, (Function1) remembered3, composer, 0);
					} else {
						composer.startReplaceGroup(-1542758780);
					}
					// Closes the replace group opened by whichever branch ran; each branch opens
					// exactly one, which keeps the group stack balanced.
					composer.endReplaceGroup();
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			case 1:
				Composer composer2 = (Composer) composerArg;
				int intValue2 = ((Integer) changedArg).intValue();
				int i2 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer2.shouldExecute((intValue2 & 3) != 2 ? true : z, intValue2 & 1)) {
					// Reads the title's current value during composition and shows it as text.
					Sender.text(jPCMoveDBItemActivity.getViewModel().title.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
				} else {
					composer2.skipToGroupEnd();
				}
				return unit;
			case 2:
				Composer composer3 = (Composer) composerArg;
				int intValue3 = ((Integer) changedArg).intValue();
				int i3 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer3.shouldExecute((intValue3 & 3) != 2 ? true : z, intValue3 & 1)) {
					boolean changed4 = composer3.changed(jPCMoveDBItemActivity);
					Object remembered4 = composer3.rememberedValue();
					if (changed4 || remembered4 == emptyMarker) {
						remembered4 = new JPCMoveDBItemActions(jPCMoveDBItemActivity, (byte) 1);
						composer3.updateRememberedValue(remembered4);
					}
					// The click action is the remembered JPCMoveDBItemActions of kind 1, and the
					// content is MapLayerHost.iconContent.
					IconButtonKt.IconButton((Function0) remembered4, null, false, null, null, MapLayerHost.iconContent, composer3, 1572864, 62);
				} else {
					composer3.skipToGroupEnd();
				}
				return unit;
			case 3:
				Composer composer4 = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int i4 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				// Unlike the other cases, this one makes no shouldExecute check and always calls
				// showItemRow; the changed flags are only unboxed, which throws on null.
				jPCMoveDBItemActivity.showItemRow(RecomposeScopeImplKt.updateChangedFlags(1), composer4);
				return unit;
			case 4:
				Composer composer5 = (Composer) composerArg;
				int intValue4 = ((Integer) changedArg).intValue();
				int i5 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer5.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
					// The second argument is type 5 and the tenth is MoveScreenContent of kind 0,
					// each remembered under its own fixed key.
					ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-789547379, true, new MoveItemContent(jPCMoveDBItemActivity, (byte) 5), composer5, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1165627810, true, new MoveScreenContent(jPCMoveDBItemActivity, (byte) 0), composer5, 54), composer5, 805306416, 509);
				} else {
					composer5.skipToGroupEnd();
				}
				return unit;
			default:
				Composer composer6 = (Composer) composerArg;
				int intValue5 = ((Integer) changedArg).intValue();
				int i6 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer6.shouldExecute((intValue5 & 3) != 2 ? true : z, intValue5 & 1)) {
					// The first and third arguments are type 1 and type 2, each remembered under
					// its own fixed key so that recomposition reuses them.
					ScaffoldLayout.render((Function2) ComposableLambdaKt.rememberComposableLambda(-1239164335, true, new MoveItemContent(jPCMoveDBItemActivity, (byte) 1), composer6, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-672630701, true, new MoveItemContent(jPCMoveDBItemActivity, (byte) 2), composer6, 54), null, 0.0f, null, null, composer6, 390, 250);
				} else {
					composer6.skipToGroupEnd();
				}
				return unit;
		}
	}

	/**
	 * Main constructor; the byte selects the piece that invoke composes.
	 */
	public MoveItemContent(JPCMoveDBItemActivity activity, byte type) {
		this.type = type;
		this.activity = activity;
	}
}
