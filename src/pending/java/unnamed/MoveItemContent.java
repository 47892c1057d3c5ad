package unnamed;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;

/**
 * Compose content lambdas for the move-item screen, with type choosing which part of the screen is
 * drawn.
 */
public final class MoveItemContent implements v92 {
	public final byte type;
	public final JPCMoveDBItemActivity activity;

	/**
	 * The int argument is ignored, and this constructor always uses type 3, the item row.
	 */
	public MoveItemContent(JPCMoveDBItemActivity jPCMoveDBItemActivity, int i) {
		this.type = 3;
		this.activity = jPCMoveDBItemActivity;
	}

	@Override
	public final Object o(Object composerArg, Object changedArg) {
		byte b = this.type;
		EmptyMarker emptyMarker = ComposerEmpty.a;
		t47 unit = t47.a;
		boolean z = false;
		JPCMoveDBItemActivity jPCMoveDBItemActivity = this.activity;
		switch (b) {
			case 0:
				ec2 composer = (ec2) composerArg;
				int intValue = ((Integer) changedArg).intValue();
				int i = JPCMoveDBItemActivity.DEFAULT_FLAG;
				// Bit 1 of the changed flags plus the (flags & 3) != 2 test let the composer skip
				// work when nothing changed.
				if (composer.N(intValue & 1, (intValue & 3) != 2)) {
					boolean changed = composer.h(jPCMoveDBItemActivity);
					Object remembered = composer.K();
					// Each callback is remembered and rebuilt only when the activity changes or
					// nothing has been stored yet.
					if (changed || remembered == emptyMarker) {
						remembered = new JPCMoveDBItemActions(jPCMoveDBItemActivity, (byte) 2);
						composer.f0(remembered);
					}
					// A back handler is installed, and the themed body is drawn from type 4.
					MapUiUtils.BackHandler(false, (Callback) remembered, composer, 0, 1);
					ActivityTheme.apply(jPCMoveDBItemActivity, false, ComposableLambdas.y(2014301393, new MoveItemContent(jPCMoveDBItemActivity, (byte) 4), composer), composer, 384);
					// The confirm dialog is composed only while showDialog is true; the two W
					// group keys keep both branches apart.
					if (((Boolean) jPCMoveDBItemActivity.getViewModel().showDialog.getValue()).booleanValue()) {
						composer.W(-1535640746);
						boolean changed2 = composer.h(jPCMoveDBItemActivity);
						Object remembered2 = composer.K();
						if (changed2 || remembered2 == emptyMarker) {
							remembered2 = new JPCMoveDBItemActions(jPCMoveDBItemActivity, (byte) 3);
							composer.f0(remembered2);
						}
						Callback callback = (Callback) remembered2;
						boolean changed3 = composer.h(jPCMoveDBItemActivity);
						Object remembered3 = composer.K();
						if (changed3 || remembered3 == emptyMarker) {
							remembered3 = new SwitchLambda(jPCMoveDBItemActivity, (byte) 10);
							composer.f0(remembered3);
						}
						JsonUtils.confirmDialog(callback, (h92) remembered3, composer, 0);
					} else {
						composer.W(-1542758780);
					}
					composer.p(false);
				} else {
					composer.Q();
				}
				return unit;
			case 1:
				ec2 composer2 = (ec2) composerArg;
				int intValue2 = ((Integer) changedArg).intValue();
				int i2 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
					Sender.b((String) jPCMoveDBItemActivity.getViewModel().title.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
				} else {
					composer2.Q();
				}
				return unit;
			case 2:
				ec2 composer3 = (ec2) composerArg;
				int intValue3 = ((Integer) changedArg).intValue();
				int i3 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer3.N(intValue3 & 1, (intValue3 & 3) != 2 ? true : z)) {
					boolean changed4 = composer3.h(jPCMoveDBItemActivity);
					Object remembered4 = composer3.K();
					if (changed4 || remembered4 == emptyMarker) {
						remembered4 = new JPCMoveDBItemActions(jPCMoveDBItemActivity, (byte) 1);
						composer3.f0(remembered4);
					}
					// Top bar navigation icon that calls action 1 of the activity.
					Lists2.c((Callback) remembered4, null, false, null, null, MapLayerHost.iconContent, composer3, 1572864, 62);
				} else {
					composer3.Q();
				}
				return unit;
			case 3:
				ec2 composer4 = (ec2) composerArg;
				((Integer) changedArg).getClass();
				int i4 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				jPCMoveDBItemActivity.showItemRow(Bits.H(1), composer4);
				return unit;
			case 4:
				ec2 composer5 = (ec2) composerArg;
				int intValue4 = ((Integer) changedArg).intValue();
				int i5 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer5.N(intValue4 & 1, (intValue4 & 3) != 2)) {
					// Scaffold whose top bar is type 5 and whose body is MoveScreenContent.
					LazyFactory2.j(null, ComposableLambdas.y(-789547379, new MoveItemContent(jPCMoveDBItemActivity, (byte) 5), composer5), null, null, null, 0, 0L, 0L, null, ComposableLambdas.y(1165627810, new MoveScreenContent(jPCMoveDBItemActivity, (byte) 0), composer5), composer5, 805306416, 509);
				} else {
					composer5.Q();
				}
				return unit;
			default:
				ec2 composer6 = (ec2) composerArg;
				int intValue5 = ((Integer) changedArg).intValue();
				int i6 = JPCMoveDBItemActivity.DEFAULT_FLAG;
				if (composer6.N(intValue5 & 1, (intValue5 & 3) != 2 ? true : z)) {
					// Default (type 5) is the top bar, with the title from type 1 and the
					// navigation icon from type 2.
					ot.b(ComposableLambdas.y(-1239164335, new MoveItemContent(jPCMoveDBItemActivity, (byte) 1), composer6), null, ComposableLambdas.y(-672630701, new MoveItemContent(jPCMoveDBItemActivity, (byte) 2), composer6), null, 0.0f, null, null, composer6, 390, 250);
				} else {
					composer6.Q();
				}
				return unit;
		}
	}

	public MoveItemContent(JPCMoveDBItemActivity jPCMoveDBItemActivity, byte b) {
		this.type = b;
		this.activity = jPCMoveDBItemActivity;
	}
}
