/*
 * Coroutine body that runs one of four file jobs, chosen by switching_field: 0 deletes the file
 * recursively, 1 and 2 delete it and return the boolean result, and any other value opens it as a
 * read-only SQLite database and returns an MbtilesDatabase built from it. create copies the task
 * with the same file and kind for a new continuation, and invoke builds that copy and runs
 * invokeSuspend on it. invokeSuspend first rethrows any failure carried in its Result argument.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class FileDbTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte switching_field;
    public final File file;

    /**
     * The byte must be set here because create and invokeSuspend both switch on it; any value
     * other than 0, 1 or 2 behaves as kind 3.
     */
    public FileDbTask(File file, Continuation continuation, byte switching_field) {
        super(2, continuation);
        this.switching_field = switching_field;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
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
        Unit unit = Unit.INSTANCE;
        // The first argument is cast to ContentSource but is only passed on to create, which does
        // not use it.
        ContentSource contentSource = (ContentSource) value;
        Continuation handle = (Continuation) continuation;
        switch (kind) {
            case 0:
                ((FileDbTask) create(contentSource, handle)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((FileDbTask) create(contentSource, handle)).invokeSuspend(unit);
            case 2:
                return ((FileDbTask) create(contentSource, handle)).invokeSuspend(unit);
            default:
                return ((FileDbTask) create(contentSource, handle)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        switch (this.switching_field) {
            case 0:
                ResultKt.throwOnFailure(value);
                try {
                    // the recursive delete may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    // offlineMode is raised only for the recursive delete and lowered in finally,
                    // so it returns to false whether the delete completes, throws a swallowed
                    // IOException or throws anything else.
                    ModifierUtils.offlineMode = true;
                    TypeSystemContextImpl.deleteRecursively(this.file);
                } catch (IOException unused) {
                } finally {
                    ModifierUtils.offlineMode = false;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(value);
                // File.delete reports failure by returning false rather than throwing, and that
                // boolean is boxed as the coroutine result.
                return this.file.delete();
            case 2:
                ResultKt.throwOnFailure(value);
                return this.file.delete();
            default:
                ResultKt.throwOnFailure(value);
                // The database is closed before the wrapper is returned.
                SQLiteDatabase sQLiteDatabaseOpenDatabase = SQLiteDatabase.openDatabase(this.file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                // openDatabase signals failure by throwing, so a missing or unreadable file stops
                // here before any wrapper exists.
                MbtilesDatabase mbtilesDatabase = new MbtilesDatabase(Objects.requireNonNull(sQLiteDatabaseOpenDatabase));
                sQLiteDatabaseOpenDatabase.close();
                return mbtilesDatabase;
        }
    }
}
