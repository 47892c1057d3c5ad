package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1: a list screen follows whether a folder is open; the folder header (with its name and the
 * up button) and the left border show only inside a folder, and the menu is rebuilt (new folder is
 * offered only at the root).
 */
public final class ObsCallback implements Function1 {
    public final RouteViewModel viewModel;
    public final ItemListActivity activity;
    public final byte kind;

    public ObsCallback(RouteViewModel viewModel, ItemListActivity activity, byte kind) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean inFolder = Boolean.TRUE.equals(value);
        int visibility = inFolder ? View.VISIBLE : View.GONE;
        activity.folderHeader.setVisibility(visibility);
        activity.folderBorder.setVisibility(visibility);
        FolderItem folder = viewModel.currentFolder;
        activity.folderTitle.setText(inFolder && folder != null ? folder.name : null);
        activity.invalidateOptionsMenu();
        return Unit.INSTANCE;
    }
}
