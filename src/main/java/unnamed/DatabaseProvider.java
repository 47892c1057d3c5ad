package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Interface for providing a database connection.
 */
public interface DatabaseProvider {

    /**
     * Returns the database connection to use.
     *
     * @return the database connection
     */
    SQLiteDatabase getDatabase();
}
