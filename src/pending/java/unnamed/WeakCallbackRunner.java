/*
 * Runnable that holds a player weakly and, when run, notifies its listeners with an object chosen
 * by mode; if the player is gone, nothing happens.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakCallbackRunner implements Runnable {
   /**
    * 0 sends a PlayerListenerAction and any other value a PlayerListenerEvent; both constructor
    * branches store the same kind of reference.
    */
   public final byte mode;
   /**
    * A weak reference doesn't keep the player reachable, so get can return null when run.
    */
   public final WeakReference target;

   public WeakCallbackRunner(PlayerImpl player, byte mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            this.target = new WeakReference<>(player);
            break;
         default:
            this.target = new WeakReference<>(player);
      }
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      Reference target = this.target;
      switch (mode) {
         case 0:
            {
               PlayerBase player = (PlayerImpl) target.get();
               if (player != null) {
                  player.notifyListeners(new PlayerListenerAction((byte) 15));
               }
               return;
            }
         default:
            {
               PlayerBase player = (PlayerImpl) target.get();
               if (player != null) {
                  player.notifyListeners(new PlayerListenerEvent((byte) 16));
               }
               return;
            }
      }
   }
}
