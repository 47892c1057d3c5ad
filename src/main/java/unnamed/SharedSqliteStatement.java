/*
 * Reuses one lazily compiled statement for a subclass's query against a work database, lending it
 * to one caller at a time. acquire must run off the main thread, and callers hand the statement
 * back through release to free it.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqliteStatement {
    public volatile SupportSQLiteStatement statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final WorkDatabase_Impl database;

    public SharedSqliteStatement(WorkDatabase_Impl workDatabase_Impl) {
        this.database = workDatabase_Impl;
    }

    public final SupportSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        // compareAndSet lets exactly one caller claim the cached statement, which is compiled on
        // the first claim only.
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                String createQuery = createQuery();
                SupportSQLiteStatement compileStatement = this.database.compileStatement(createQuery);
                this.statement = compileStatement;
                return compileStatement;
            }
            return this.statement;
        }
        // While the cached one is claimed, a fresh statement is compiled; releasing that fresh one
        // leaves the flag untouched.
        String createQuery2 = createQuery();
        return this.database.compileStatement(createQuery2);
    }

    public abstract String createQuery();

    public final void release(SupportSQLiteStatement supportSQLiteStatement) {
        // Identity comparison means only the cached statement clears the in-use flag.
        if (supportSQLiteStatement == this.statement) {
            this.inUse.set(false);
        }
    }
}
