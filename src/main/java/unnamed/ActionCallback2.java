/*
 * Single-method callback: a holder, a position and a Bundle in, a boolean out.
 */
package unnamed;

import android.os.Bundle;

public interface ActionCallback2 {
	boolean onAction(TaggedHolder holder, int position, Bundle bundle);
}
