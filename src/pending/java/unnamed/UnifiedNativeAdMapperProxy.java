/*
 * Client proxy over an IBinder that talks to the remote object under a fixed interface descriptor.
 * Every method builds a data parcel with obtainData and sends it with a numeric transaction code.
 * Getters use transactWithReply and read one value from the reply, and most of them recycle it
 * themselves. The setters and clearOverlays use transactNoReply and read nothing back. The remote
 * side interprets each call by the same code and by the order in which values were written.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends BinderProxyBase implements IStreetViewDelegate {

    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper", (byte) 3);
    }

    @Override
    public final String getAddress() {
        // Code 2; the reply is recycled only after the string has been read out of it.
        Parcel parcel = transactWithReply(obtainData(), 2);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final boolean isEnabled() {
        // Code 17; the boolean arrives as an int, and any nonzero value reads as true.
        Parcel parcel = transactWithReply(obtainData(), 17);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final ProjectionInterface getProjection() {
        // Code 12; the reply carries a binder, which ProjectionStub.asInterface wraps as a
        // ProjectionInterface.
        Parcel parcel = transactWithReply(obtainData(), 12);
        ProjectionInterface projection = ProjectionStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return projection;
    }

    @Override
    public final double getZoomLevel() {
        // Code 8 returns a double, unlike the float getters on codes 23, 24 and 25.
        Parcel parcel = transactWithReply(obtainData(), 8);
        double readDouble = parcel.readDouble();
        parcel.recycle();
        return readDouble;
    }

    @Override
    public final float getBearing() {
        Parcel parcel = transactWithReply(obtainData(), 23);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final Bundle getOptions() {
        // Code 16; the Bundle is read through ParcelUtils.readTyped with Bundle.CREATOR.
        Parcel parcel = transactWithReply(obtainData(), 16);
        Bundle bundle = (Bundle) ParcelUtils.readTyped(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final float getTilt() {
        Parcel parcel = transactWithReply(obtainData(), 24);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final float getMinZoom() {
        Parcel parcel = transactWithReply(obtainData(), 25);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override
    public final VideoControllerInterface getUiSettings() {
        // Code 11; the returned binder is wrapped as a VideoControllerInterface.
        Parcel parcel = transactWithReply(obtainData(), 11);
        VideoControllerInterface controller = VideoControllerStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return controller;
    }

    @Override
    public final boolean isReady() {
        // Code 18 works like isEnabled: an int in which nonzero means true.
        Parcel parcel = transactWithReply(obtainData(), 18);
        ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override
    public final void setCallback(ObjectHandle callback) {
        // Code 22, sent one-way: the handle is written as an interface, and no reply is read.
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        transactNoReply(data, 22);
    }

    @Override
    public final ControllerInterface getController() {
        // Code 5; the returned binder becomes a ControllerInterface.
        Parcel parcel = transactWithReply(obtainData(), 5);
        ControllerInterface controller = ControllerStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return controller;
    }

    @Override
    public final ObjectHandle getWrappedView() {
        // Codes 15, 13 and 14 return handles that HashUtil.readObjectHandle extracts from the
        // reply.
        return HashUtil.readObjectHandle(transactWithReply(obtainData(), 15));
    }

    @Override
    public final ObjectHandle getContentView() {
        return HashUtil.readObjectHandle(transactWithReply(obtainData(), 13));
    }

    @Override
    public final ObjectHandle getWrappedMap() {
        return HashUtil.readObjectHandle(transactWithReply(obtainData(), 14));
    }

    @Override
    public final String getTag() {
        // Code 7; strings are fetched the same way on codes 4, 6, 9 and 10.
        Parcel parcel = transactWithReply(obtainData(), 7);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final String getTitleText() {
        Parcel parcel = transactWithReply(obtainData(), 4);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final String getSnippet() {
        Parcel parcel = transactWithReply(obtainData(), 6);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final String getLocale() {
        Parcel parcel = transactWithReply(obtainData(), 9);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final void setPadding(ObjectHandle left, ObjectHandle top, ObjectHandle right) {
        // Code 21; the three handles are written in the order left, top, right, which is the order
        // the remote side receives them.
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, left);
        ParcelUtils.writeInterface(data, top);
        ParcelUtils.writeInterface(data, right);
        transactNoReply(data, 21);
    }

    @Override
    public final void setOnClickListener(ObjectHandle listener) {
        // Code 20, one-way, carrying a single listener handle.
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, listener);
        transactNoReply(data, 20);
    }

    @Override
    public final String getToken() {
        Parcel parcel = transactWithReply(obtainData(), 10);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final void clearOverlays() {
        // Code 19, one-way, sending only what obtainData prepares and reading no reply.
        transactNoReply(obtainData(), 19);
    }

    @Override
    public final List getMarkers() {
        // Code 3; the list is read with ParcelUtils.CLASS_LOADER and returned without a type
        // parameter.
        Parcel parcel = transactWithReply(obtainData(), 3);
        ArrayList readArrayList = parcel.readArrayList(ParcelUtils.CLASS_LOADER);
        parcel.recycle();
        return readArrayList;
    }
}
