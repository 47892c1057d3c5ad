/*
 * Parses a JSON reply into the wait time before the next request and gives that value equality,
 * hashing and a readable form. parse reads the top-level object and takes the first
 * nextRequestWaitMillis field it meets.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {

  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  public static LogResponse parse(BufferedReader reader) throws IOException {
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        // Any other field is skipped whole, including nested objects and arrays.
        String field = jsonReader.nextName();
        if (field.equals("nextRequestWaitMillis")) {
          long waitMillis;
          // The value may arrive as a JSON string or a number; a non-numeric string throws
          // NumberFormatException, not IOException.
          if (jsonReader.peek() == JsonToken.STRING) {
            waitMillis = Long.parseLong(jsonReader.nextString());
          } else {
            waitMillis = jsonReader.nextLong();
          }
          // Returns at the first match without reading the rest of the object; the finally block
          // still closes the reader.
          return new LogResponse(waitMillis);
        }
        jsonReader.skipValue();
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // Closing the JsonReader also closes the BufferedReader that was passed in.
      jsonReader.close();
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LogResponse) {
      LogResponse other = (LogResponse) o;
      if (nextRequestWaitMillis == other.nextRequestWaitMillis) {
        return true;
      }
    }

    return false;
  }

  public final int hashCode() {
    long waitMillis = nextRequestWaitMillis;
    // Folds the high 32 bits into the low ones and XORs with 1000003; for 5000 the high half is
    // zero, so the result is 1000003 ^ 5000.
    return 1000003 ^ (int) (waitMillis >>> 32 ^ waitMillis);
  }

  public final String toString() {
    return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
  }
}
