/*
 * On each event, if the REPORT_HCP flag is on and a web view is present, builds an "hcp" event.
 * The event records whether the view sits under a Compose hierarchy, carries the payload and is
 * then submitted.
 */
package unnamed;

import android.view.ViewParent;

public final class HcpReporter implements ViewEventListener {
   public final CallbackTarget webView;
   public final ConfigService builderFactory;
   public final EventPayload payload;

   public HcpReporter(CallbackTarget webView, ConfigService builderFactory, EventPayload payload) {
      this.webView = webView;
      this.builderFactory = builderFactory;
      this.payload = payload;
   }

   @Override
   public final void onEvent() {
      ExperimentFlag flag = Flags2.REPORT_HCP;
      if((Boolean)ConfigStore.INSTANCE.flagReader.read(flag)) {
         CallbackTarget webView = this.webView;
         if(webView != null) {
            // "1" when the view is hosted inside a Compose hierarchy, "0" otherwise
            ViewParent parent = webView.getView().getParent();
            String insideCompose;
            // The walk ends at the first ancestor whose class name starts with the Compose UI
            // package. Otherwise it ends at the root, where getParent returns null.
            while(true) {
               if(parent == null) {
                  insideCompose = "0";
                  break;
               }
               if(parent.getClass().getName().startsWith("androidx.compose.ui")) {
                  insideCompose = "1";
                  break;
               }
               parent = parent.getParent();
            }

            // The event is filled with action and flag and given the payload before submit, so all
            // of them go out with it.
            DiscardTask event = this.builderFactory.createEvent();
            event.put("action", "hcp");
            event.put("hcp", insideCompose);
            event.attach(this.payload);
            event.submit();
         }
      }
   }
}
