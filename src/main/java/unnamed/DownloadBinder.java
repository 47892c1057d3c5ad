/*
 * Binder subclass that carries one ADownloadService reference, fixed at construction, for whoever
 * receives the binder.
 */
package unnamed;

import android.os.Binder;

import com.miberen.mapapp.download.ADownloadService;

public final class DownloadBinder extends Binder {
    public final ADownloadService service;

    public DownloadBinder(ADownloadService aDownloadService) {
        super();
        this.service = aDownloadService;
    }
}
