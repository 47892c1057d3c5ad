/*
 * Callback contract that receives either a text message or an untyped list of results.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultListener3 {

   void onMessage(String msg);

   void onResults(ArrayList list);
}
