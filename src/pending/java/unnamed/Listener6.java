/*
 * Single-method callback that receives a ListenerEvent.
 */
package unnamed;

public interface Listener6 {
   void onEvent(ListenerEvent event);
}
