package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * The list screen side of its dialogs: the folder picker asks for the folders of a level
 * (loadItems) and moves the selection into the picked one (moveSelectedToFolder); message dialogs
 * report their result, dismissal or cancel with their request code; back leaves a folder first.
 */
public interface TrackOrderingCallback {
    void onCancelled(int requestCode);

    void onResult(int requestCode, Intent intent);

    void onDismissed(int requestCode);

    void handleBack();

    List loadItems(long folderId);

    void moveSelectedToFolder(long parentId);
}
