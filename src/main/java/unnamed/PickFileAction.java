package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.northamerica.free.R;

import java.io.File;

/**
 * Step asking the user to pick a file the map needs (the image of an OziExplorer map); the
 * assistant checks the picked name (request 1609) and copies it into outDir.
 */
public final class PickFileAction extends MapAssistantHandler {
    public final AddMapAssistantActivity activity;
    public final String fileName;
    public final File outDir;

    public PickFileAction(AddMapAssistantActivity activity, String fileName, File outDir) {
        this.activity = activity;
        this.fileName = fileName;
        this.outDir = outDir;
    }

    @Override
    public int getLabelResId() {
        return R.string.select_file;
    }

    @Override
    public Spanned getDescription(Context ctx) {
        return FeatureFlag3.formatHtml(ctx, R.string.file_0_is_needed_please_select_it, this.fileName);
    }

    @Override
    public void showDialog(FragmentActivity host) {
        this.activity.expectedFileName = this.fileName;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        host.startActivityForResult(intent, 1609);
    }
}
