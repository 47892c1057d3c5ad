package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.miberen.mapapp.backup.JPCRestoreActivity;
import com.miberen.mapapp.backup.RestoreActivity;
import com.miberen.northamerica.free.R;

/**
 * Result callback whose target depends on kind. Kind 23 (kind 15 the Compose one): the restore screen after the licence
 * check; with a writable storage folder it scans the backup file the screen was opened with, otherwise it
 * tells the user and closes. Kind 17: a text report built line by line (the system check report), its
 * content a StringBuilder; styled lines are Markdown headings of the given level. Kind 27: the map
 * screen's zoom controls (target the BaseMapActivity): the buttons zoom one level, a long press
 * goes to the layer's last level that way, a click on the level opens the zoom slider.
 */
public final class TextListener implements ResultCallback, OnZoomClickListener {
    public final Object target;
    public final byte kind;

    public TextListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public TextListener(byte kind) {
        this(new StringBuilder(), kind);
    }

    public Object getContent() {
        return target;
    }

    public void appendStyledLine(int level, String text) {
        StringBuilder sb = (StringBuilder) target;
        for (int i = 0; i < level; i++) {
            sb.append('#');
        }
        sb.append(' ').append(text).append('\n');
    }

    public void appendLine(String text) {
        ((StringBuilder) target).append(text).append('\n');
    }

    @Override
    public void onResult(Object result) {
        android.app.Activity activity = (android.app.Activity) this.target;
        LoadStatus status = ((PurchaseResult) result).status;
        if (status != LoadStatus.ERROR && ModifierUtils.getCacheRoot(activity).canWrite()) {
            Intent intent = activity.getIntent();
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                if (kind == 15) {
                    ((JPCRestoreActivity) activity).getViewModel().scanBackupFile(activity, data);
                } else {
                    ((RestoreActivity) activity).loadBackupFile(data);
                }
            }
            return;
        }
        Toast.makeText(activity.getApplicationContext(), R.string.err_no_storage, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onZoomIn() {
        ((BaseMapActivity) target).getMapView().zoomIn(null);
    }

    @Override
    public void onZoomOut() {
        ((BaseMapActivity) target).getMapView().zoomOut();
    }

    @Override
    public void onZoomLevelClick() {
        ((BaseMapActivity) target).showZoomSelectorIfIdle();
    }

    @Override
    public boolean onZoomLongClick(boolean zoomIn) {
        BaseMapActivity activity = (BaseMapActivity) target;
        TiledMapLayer layer = activity.getMapView().getTiledMapLayer();
        if (layer == null) {
            return false;
        }
        activity.setZoomLevel(zoomIn ? layer.getMaxZoomLevel() : layer.getMinZoomLevel());
        return true;
    }
}
