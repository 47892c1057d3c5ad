package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The move screen's job (JPCMoveDBItemActions mode 0 launches kind 5 in the view model's scope), a
 * class the first commit names and holds nowhere, written from its caller: the items of the given
 * ids are put into the folder of targetId (-1: the top level), off the main thread.
 */
public final class JPCMoveDBItemTasks implements Function2<Object, Object, Object> {
    public final MoveDBItemViewModel viewModel;
    public final long[] ids;
    public final long targetId;
    public final byte kind;

    public JPCMoveDBItemTasks(MoveDBItemViewModel viewModel, long[] ids, long targetId, Continuation continuation, byte kind) {
        this.viewModel = viewModel;
        this.ids = ids;
        this.targetId = targetId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (ioScope, ioContinuation) -> {
            moveItems();
            return Unit.INSTANCE;
        }, (Continuation) continuation);
    }

    private void moveItems() {
        ShapeDatabase store = viewModel.groupStore;
        if (store == null) {
            return;
        }
        SQLiteDatabase database = store.database;
        ContentValues values = new ContentValues();
        values.put("parentId", targetId);
        database.beginTransaction();
        try {
            for (long id : ids) {
                database.update("shapes", values, "_id=?", new String[]{String.valueOf(id)});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
