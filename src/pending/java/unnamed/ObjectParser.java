/*
 * Single-method contract that turns an arbitrary object into an ExecutableFuture and may throw
 * I/O, JSON and several app exceptions.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;

public interface ObjectParser {
    ExecutableFuture parse(Object curObj) throws IOException, JSONException, BaseException, RequestException, AdapterException, ServiceException;
}
