/*
 * Contract for opening a Storage over a file, and for naming its database and the files it needs.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public interface StorageProvider {
    Storage openDatabase(Context context, File file, Provider2 provider);

    String getDatabaseName();

    String[] getRequiredFiles();
}
