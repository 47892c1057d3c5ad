package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.miberen.mapapp.wizard.ImportSwitchActivity;

/**
 * Result of a file picker. Kind 1 (a list screen's import): a picked file goes to the import
 * screen that fits it.
 */
public final class ImportResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ItemListActivity activity;
    public final byte kind;

    public ImportResultCallback(ItemListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == -1 && data != null && data.getData() != null) {
            Intent intent = new Intent(activity, ImportSwitchActivity.class);
            intent.setData(data.getData());
            intent.putExtra("start_from_app", true);
            activity.startActivity(intent);
        }
    }
}
