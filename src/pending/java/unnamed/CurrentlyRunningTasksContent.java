package unnamed;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.northamerica.free.R;

/**
 * One class stands for several composable bodies of the running-tasks screen, and kind picks which
 * body runs.
 */
public final class CurrentlyRunningTasksContent implements Function2 {

	public final byte kind;
    public final JPCCurrentlyRunningTasksActivity activity;

		/**
		 * The int argument is ignored and kind is always set to 4, which selects the default
		 * branch that recomposes Content.
		 */
		public CurrentlyRunningTasksContent(JPCCurrentlyRunningTasksActivity activity, int i) {
			this.kind = 4;
			this.activity = activity;
		}

	@Override
	public final Object invoke(Object start, Object progress) {
		switch (this.kind) {
            case 0: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                // The low bits of the changed mask decide whether this group must run; otherwise
                // composer.Q skips it and reuses the last output.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer.h(activity);
                    Object remembered = composer.K();
                    // The back action is rebuilt only when the activity changes or nothing has
                    // been stored yet, so recomposition keeps the same callback instance.
                    if (changed || remembered == EmptyMarker.INSTANCE) {
                        remembered = new CurrentlyRunningTasksAction(activity, (byte) 1);
                        composer.f0(remembered);
                    }
                    MapUiUtils.backHandler(false, (Callback) remembered, composer, 0, 1);
                    // The integer keys passed to rememberLambda identify each lambda slot and must
                    // stay stable and distinct, or remembered state can attach to the wrong
                    // lambda.
                    ThemeComposables.activityTheme(activity, false, ComposableLambdas.rememberLambda(-197809200, new CurrentlyRunningTasksContent(activity, (byte) 1), composer), composer, 384);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ScaffoldComposables.scaffold(null, ComposableLambdas.rememberLambda(-1615978356, new CurrentlyRunningTasksContent(activity, (byte) 2), composer), null, null, null, 0, 0L, 0L, null,
                            ComposableLambdas.rememberLambda(894635489, new CurrentlyRunningTasksBody(activity, (byte) 1), composer), composer, 805306416, 509);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    activity.Content(0, composer);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    VectorIcon icon = BackIcons.arrowBack();
                    String description = ComposeStates.stringResource(R.string.back, composer);
                    Modifier modifier = PaddingModifiers.padding(NoopModifier.INSTANCE, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    boolean changed = composer.h(activity);
                    Object remembered = composer.K();
                    if (changed || remembered == EmptyMarker.INSTANCE) {
                        remembered = new CurrentlyRunningTasksAction(activity, (byte) 0);
                        composer.f0(remembered);
                    }
                    // The 8-unit start padding is applied before clickable, so the padded area
                    // also responds to taps.
                    IconComposables.icon(icon, description, Clickables.clickable(modifier, false, null, (Callback) remembered, 15), 0L, composer, 0, 8);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) start;
                ((Integer) progress).intValue();
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                // The default branch does not check the skip flags and always recomposes Content
                // with updated changed flags.
                activity.Content(Bits.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
        }
	}

    public CurrentlyRunningTasksContent(JPCCurrentlyRunningTasksActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
