/*
 * Supplies one of three ViewModel objects from a BackupActivity when called, picked by a mode byte
 * fixed at construction, so one callback class can serve as factory, store or extras source.
 */
package unnamed;

import com.miberen.mapapp.backup.BackupActivity;

public final class BackupViewModelSupplier implements Callback {
    public final byte mode;
    public final BackupActivity activity;

    public BackupViewModelSupplier(BackupActivity jPCBackupActivity, byte b) {
        this.mode = b;
        this.activity = jPCBackupActivity;
    }

    @Override
    public final Object provide() {
        byte mode = this.mode;
        BackupActivity jPCBackupActivity = this.activity;
        // Mode 0 gives the default factory and 1 the ViewModelStore; any other value, e.g. 2 or
        // -1, falls through to the default creation extras.
        switch (mode) {
            case 0:
                return jPCBackupActivity.getDefaultViewModelProviderFactory();
            case 1:
                return jPCBackupActivity.getViewModelStore();
            default:
                return jPCBackupActivity.getDefaultViewModelCreationExtras();
        }
    }
}
