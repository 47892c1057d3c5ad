/*
 * Relays progress to an optional listener: onProgress passes the progress value to update, and
 * detachListener unregisters request. Each does nothing when a field it needs is null.
 */
package unnamed;

public final class ListenerDelegate extends AbstractListener
{
   public final ColorMatrices listener;
   public final Request request;

   public ListenerDelegate(ColorMatrices listener, Request request)
   {
      this.listener = listener;
      this.request = request;
   }

   @Override
   public void detachListener()
   {
      if (listener != null && request != null)
         listener.unregister(request);
   }

   @Override
   public void onProgress(final ProgressInfo progressInfo)
   {
      if (listener != null)
         listener.update(progressInfo.getValue());
   }
}
