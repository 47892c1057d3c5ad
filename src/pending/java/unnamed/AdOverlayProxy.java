/*
 * Forwards activity lifecycle calls to a remote overlay object over Binder. Each method gets a
 * fresh parcel from the base class, writes its arguments in a fixed order and sends it under its
 * own transaction code. Only onSaveInstanceState and onBackPressed read a reply: they use
 * transactForResult and recycle the returned parcel themselves. The other methods call transact
 * and read nothing back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BinderProxyBase implements IActivityProxy {

	public AdOverlayProxy(IBinder iBinder) {
		// The transaction codes used below (1 to 15) must match the ones the remote side
		// dispatches on, and the argument order in each parcel must match how it reads them.
		super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", (byte) 3);
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeValue(parcel, bundle);
		Parcel parcel2 = transactForResult(parcel, 6);
		// The reply starts with an int flag. A nonzero value means a bundle follows, and it is
		// read into the caller's own bundle so the remote side's saved state reaches it. A zero
		// value leaves the bundle unchanged.
		if (parcel2.readInt() != 0) {
			bundle.readFromParcel(parcel2);
		}
		// The reply parcel comes from transactForResult, so this method must recycle it.
		parcel2.recycle();
	}

	@Override
	public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
		Parcel parcel = obtainParcel();
		parcel.writeInt(i);
		parcel.writeStringArray(strArr);
		parcel.writeIntArray(iArr);
		transact(parcel, 15);
	}

	@Override
	public final void onResume() {
		transact(obtainParcel(), 14);
	}

	@Override
	public final void onDestroy() {
		transact(obtainParcel(), 10);
	}

	@Override
	public final void setCallback(RemoteCallback remoteCallback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeStrongBinder(parcel, remoteCallback);
		transact(parcel, 13);
	}

	@Override
	public final void onStart() {
		transact(obtainParcel(), 5);
	}

	@Override
	public final void onPause() {
		transact(obtainParcel(), 8);
	}

	@Override
	public final void onActivityResult(int i, int i2, Intent intent) {
		Parcel parcel = obtainParcel();
		parcel.writeInt(i);
		parcel.writeInt(i2);
		ParcelUtils.writeValue(parcel, intent);
		transact(parcel, 12);
	}

	@Override
	public final boolean onBackPressed() {
		Parcel parcel = transactForResult(obtainParcel(), 11);
		ClassLoader classLoader = ParcelUtils.classLoader;
		// The remote result is sent as an int: any nonzero value means true.
		boolean z = parcel.readInt() != 0;
		parcel.recycle();
		return z;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeValue(parcel, bundle);
		transact(parcel, 1);
	}

	@Override
	public final void onStop() {
		transact(obtainParcel(), 2);
	}

	@Override
	public final void onRestart() {
		transact(obtainParcel(), 4);
	}

	@Override
	public final void onUserLeaveHint() {
		transact(obtainParcel(), 7);
	}

	@Override
	public final void onPostCreate() {
		transact(obtainParcel(), 3);
	}

	@Override
	public final void onDestroyPrep() {
		transact(obtainParcel(), 9);
	}

}
