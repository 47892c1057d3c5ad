/*
 * A background job that decodes one tile file with a decoder built from the key's hasher and
 * reports the outcome to the disk cache. An outcome is reported only while running is false, and
 * done stays true only for the duration of run.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileLoadTask extends RunnableTask {
    public final File file;
    public final DiskTileCache listener;
    public final Decoder loader;
    public final MapViewControl request;

    public FileLoadTask(Context context, DiskTileCache listener, CacheKey4 key, File file, MapViewControl request) {
        super(key);
        // The getClass calls throw NullPointerException straight away on a null context, key or
        // request.
        context.getClass();
        key.getClass();
        request.getClass();
        this.listener = listener;
        this.file = file;
        this.request = request;
        this.loader = key.hasher.createDecoder(context);
    }

    @Override
    public final void run() {

        RequestMeta info = RequestMeta.LoadFail;
        MapViewControl request = this.request;
        DiskTileCache listener = this.listener;
        CacheKey4 task = this.task;

        try {

            this.done = true;

            boolean loaded = false;

            Decoder loader = this.loader;
            if (loader != null) {
                // A null decoder leaves loaded false, so the job reports LoadFail.
                loaded = loader.decodeTile(task.seedA, task.seedB, task.bits, this.file);
            }

            if (!this.running) {
                RequestMeta info2;

                if (loaded) {
                    info2 = RequestMeta.LoadSuccess;
                }else {
                    info2 = info;
                }

                listener.onJobFinished(request, info2, task);

            }

        } catch (Exception e) {
            // An exception thrown while decoding is reported as LoadFail, under the same running
            // check.
            if (!this.running) {
                listener.onJobFinished(request, info, task);
            }
        }finally {
            // The finally block removes the job from the cache and clears done whether decoding
            // succeeded, failed or threw.
            listener.cancelJob(task);
            this.done = false;
        }
    }
}
