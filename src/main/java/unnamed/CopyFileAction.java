package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import java.io.File;

/**
 * Action that copies a file into the app's internal folder.
 */
public final class CopyFileAction extends MapAssistantHandler {

    public final Uri sourceUri;
    public final FileInfo target;
    public final File outDir;
    public final int labelRes;

    /**
     * @param uri The input file to copy.
     * @param target The meta information about the file to copy.
     * @param outDir The output directory to copy to.
     */
    public CopyFileAction(Uri uri, FileInfo target, File outDir) {
        super();
        this.sourceUri = uri;
        this.target = target;
        this.outDir = outDir;
        this.labelRes = android.R.string.copy;
    }

    @Override
    public int getLabelResId() {
        return labelRes;
    }

    @Override
    public Spanned getDescription(Context ctx) {
        return FeatureFlag3.formatHtml(ctx, R.string.file_0_needs_to_be_copied_to_app_internal_folder_1,
                this.target.name, this.outDir.getName());

    }

    @Override
    public void showDialog(FragmentActivity activity) {
        Uri uri = this.sourceUri;
        uri.getClass();
        File dir = this.outDir;
        dir.getClass();
        CopyFileDialogFragment copyFileDialogFragment = new CopyFileDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("inUri", uri);
        bundle.putString("outDir", dir.getAbsolutePath());
        copyFileDialogFragment.setArguments(bundle);
        copyFileDialogFragment.show(activity.getSupportFragmentManager(), "dialog");
    }


}
