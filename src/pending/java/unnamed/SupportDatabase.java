/*
 * Closeable database handle that toggles write-ahead logging and exposes its underlying
 * connection.
 */
package unnamed;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {

  void setWriteAheadLoggingEnabled(boolean enabled);

  DatabaseConnection getDatabaseConnection();

}
