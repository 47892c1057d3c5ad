package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * switching_field picks the action run in invokeSuspend, and create passes it on unchanged to the
 * new instance.
 */
public final class FileDbTask extends SuspendBlock implements BinaryFunction {
    public final byte switching_field;
    public final File file;

    public FileDbTask(File file, ResumeHandle continuation, byte switching_field) {
        super(2, continuation);
        this.switching_field = switching_field;
        this.file = file;
    }

    @Override
    public final ResumeHandle create(ResumeHandle continuation, Object value) {
        byte kind = this.switching_field;
        File file = this.file;
        switch (kind) {
            case 0:
                return new FileDbTask(file, continuation, (byte) 0);
            case 1:
                return new FileDbTask(file, continuation, (byte) 1);
            case 2:
                return new FileDbTask(file, continuation, (byte) 2);
            default:
                return new FileDbTask(file, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        byte kind = this.switching_field;
        UnitValue unit = UnitValue.INSTANCE;
        ContentSource contentSource = (ContentSource) value;
        ResumeHandle handle = (ResumeHandle) continuation;
        switch (kind) {
            // Kind 0 discards the result and always returns the unit value.
            case 0:
                ((FileDbTask) create(handle, contentSource)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((FileDbTask) create(handle, contentSource)).invokeSuspend(unit);
            case 2:
                return ((FileDbTask) create(handle, contentSource)).invokeSuspend(unit);
            default:
                return ((FileDbTask) create(handle, contentSource)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        switch (this.switching_field) {
            case 0:
                // A failure result is rethrown before any file is touched.
                ResultUtil.throwOnFailure(value);
                try {
                    // the recursive delete may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    // offlineMode is set only around the delete and is reset in finally, even when
                    // the delete throws. An IOException is dropped.
                    StringUtil.offlineMode = true;
                    TypeSystemContextImpl.deleteRecursively(this.file);
                } catch (IOException unused) {
                } finally {
                    StringUtil.offlineMode = false;
                }
                return UnitValue.INSTANCE;
            case 1:
                ResultUtil.throwOnFailure(value);
                // This returns false when the file could not be deleted, including when it does
                // not exist.
                return this.file.delete();
            case 2:
                ResultUtil.throwOnFailure(value);
                return this.file.delete();
            default:
                ResultUtil.throwOnFailure(value);
                // Flag 1 is SQLiteDatabase.OPEN_READONLY. The database is closed before the
                // wrapper is returned.
                SQLiteDatabase sQLiteDatabaseOpenDatabase = SQLiteDatabase.openDatabase(this.file.getAbsolutePath(), null, 1);
                MbtilesDatabase mbtilesDatabase = new MbtilesDatabase((SQLiteDatabase) Objects.requireNonNull(sQLiteDatabaseOpenDatabase));
                sQLiteDatabaseOpenDatabase.close();
                return mbtilesDatabase;
        }
    }
}
