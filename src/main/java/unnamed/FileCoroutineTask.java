/*
 * A coroutine that draws the map view into a bitmap before leaving the current thread, writes it
 * as a PNG on the IO dispatcher, then frees the screen orientation. If the write succeeded and the
 * activity is still alive, it starts sharing the image. label marks whether the job is before or
 * after the write. kind is carried into copies but not read here.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import com.miberen.mapapp.ScreenTileMapView2;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Map screen file jobs, by kind: 25 saves the map as shown into the given PNG file (drawn on the
 * main thread, written off it), then frees the locked screen orientation and hands the image to
 * the share action (menu 323).
 */
public final class FileCoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final File file;
    public final byte kind;
    public int label;

    public FileCoroutineTask(BaseMapActivity activity, File file, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FileCoroutineTask(activity, file, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileCoroutineTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                ScreenTileMapView2 mapView = activity.getMapView();
                // Bitmap.createBitmap rejects a zero width or height, so a map not yet laid out
                // just unlocks the orientation and ends without writing or sharing.
                if (mapView.getWidth() <= 0 || mapView.getHeight() <= 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    return Unit.INSTANCE;
                }
                final Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
                mapView.renderToBitmap(bitmap);
                label = 1;
                // label becomes 1 before the switch to IO, so a resume lands in case 1. There
                // result is the Boolean returned by this block.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        // Any failure while writing yields false instead of throwing. finally
                        // recycles the bitmap whether compress succeeded or not.
                        return Boolean.FALSE;
                    } finally {
                        bitmap.recycle();
                    }
                }, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Orientation is unlocked on both the direct and the resumed path, even when the write
        // failed.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Sharing is skipped if the activity began finishing while the file was being written.
        if (((Boolean) result).booleanValue() && !activity.isFinishing()) {
            activity.shareMapImage(323, 1);
        }
        return Unit.INSTANCE;
    }
}
