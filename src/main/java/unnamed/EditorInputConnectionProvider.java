/*
 * Lets an editing view supply the InputConnection an input method uses, filling outAttrs.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface EditorInputConnectionProvider {
  InputConnection onCreateInputConnection(EditorInfo outAttrs);
}
