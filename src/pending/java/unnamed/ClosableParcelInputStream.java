/*
 * Reads a parcel file descriptor stream with one byte of pushback, and on close first releases the
 * TaskResult kept in the holder's tertiary field, then closes the stream.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class ClosableParcelInputStream extends PushbackInputStream
{
  public final StatefulHolder streamHolder;

  public ClosableParcelInputStream(StatefulHolder streamHolder, ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream)
  {
    super(autoCloseInputStream, 1);
    this.streamHolder = streamHolder;
  }

  @Override
  public final synchronized void close() throws IOException
  {
    TaskResult.release((TaskResult) streamHolder.tertiary);
    super.close();
  }
}
