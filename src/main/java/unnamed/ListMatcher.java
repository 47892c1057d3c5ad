/*
 * Callback contract that takes two ArrayLists and returns a boolean verdict on them.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher {
   boolean test(ArrayList first, ArrayList second);
}
