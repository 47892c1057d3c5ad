/*
 * Callback that acts on a wizard page's validation result. A completed result builds a
 * layer-switch request from the fragment's page source, stores it in a static field of
 * BaseMapActivity and finishes the activity. Any other result re-enables the proceed button, then
 * either moves the view pager to the next page or rebinds the current page, and can hide the
 * progress view. The fragment's busy flag is cleared on every path that returns normally.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/OnboardingStep.java: mode 0, a wizard page's
// validation result. Mode 1 (text put into a Compose editing buffer) waits in pending with its
// editing classes.

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 handles a wizard page's validation result.
 */
public final class OnboardingStep implements Function1 {
   /**
    * When true, the progress view is hidden after a result that does not complete the wizard.
    */
   public final boolean flag;
   /**
    * Always 0 here, and invoke never reads it.
    */
   public final byte mode;
   public final Object owner;
   /**
    * Index of the page that produced the result; the next page is position + 1.
    */
   public final int position;
   public final Object payload;

   public OnboardingStep(WizardPageFragment owner, int position, OnboardingStepFragment payload, boolean flag) {
      this.mode = 0;
      this.owner = owner;
      this.position = position;
      this.payload = payload;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      boolean flag = this.flag;
      int position = this.position;
      Object payload = this.payload;
      Object owner = this.owner;
      // The casts rely on the constructor's types and on a ValidationResult argument, and anything
      // else throws ClassCastException.
      WizardPageFragment fragment = (WizardPageFragment) owner;
      OnboardingStepFragment page = (OnboardingStepFragment) payload;
      ValidationResult validationResult = (ValidationResult) arg;
      boolean completed = validationResult.completed;
      UUID noUuid = null;
      if (completed) {
         LayerOptions layerInfo = fragment.createPageSource();
         if (layerInfo != null) {
            Context context = fragment.requireContext();
            String uuidString = layerInfo.uuidString;
            // A null uuid string gives a LayerId with a null uuid, while a malformed string makes
            // UUID.fromString throw IllegalArgumentException.
            UUID uuid = uuidString != null ? UUID.fromString(uuidString) : noUuid;
            long layerId = layerInfo.id;
            LayerId ids = new LayerId(layerId, uuid);
            boolean enabled = layerInfo.overlay;
            Object[] formatArgs = new Object[1];
            String name = layerInfo.label;
            formatArgs[0] = name;
            // The layer label fills the string's single format argument.
            String message = context.getString(R.string.layer_0_added_switch_to_it, formatArgs);
            LayerInfo request = new LayerInfo(ids, enabled);
            request.title = name;
            request.message = message;
            // Assigning the static field replaces any earlier request.
            BaseMapActivity.appConfig = request;
         }
         // getActivity returns null once the fragment is detached, which is why the result is
         // checked.
         Activity activity = fragment.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         View btProceed = fragment.btProceed;
         // A null button means the lateinit property was never set, so a Kotlin
         // uninitialized-property exception is thrown instead of continuing.
         if (btProceed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btProceed");
            throw null;
         }
         // Re-enabled for every result that does not complete the wizard, whether or not it is
         // valid.
         btProceed.setEnabled(true);
         if (validationResult.valid) {
            if (validationResult.hasNext) {
               // Example: a valid result from position 2 with a next page moves the pager to item
               // 3 and calls onNextPressed on that page.
               int itemPosition = position + 1;
               fragment.getViewpager().setCurrentItem(itemPosition);
               OnboardingStepFragment nextPage = fragment.getPageItem(itemPosition);
               nextPage.onNextPressed();
            } else {
               View proceed = fragment.btProceed;
               if (proceed == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("btProceed");
                  throw null;
               }
               proceed.setEnabled(true);
               // With no next page, busy is cleared and the current page is bound again so the
               // user stays on it.
               fragment.setBusy(false);
               fragment.bindPage(page);
            }
         } else {
            View proceed = fragment.btProceed;
            if (proceed == null) {
               Intrinsics.throwUninitializedPropertyAccessException("btProceed");
               throw null;
            }
            proceed.setEnabled(true);
            fragment.setBusy(false);
            fragment.bindPage(page);
         }
         // Only results that do not complete the wizard reach this step, because a completing
         // result finishes the activity instead.
         if (flag) {
            View progressRootView = fragment.progressRootView;
            if (progressRootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("progressRootView");
               throw null;
            }
            progressRootView.setVisibility(View.GONE);
         }
      }
      // Runs after both branches, so busy is also cleared on completion and after advancing to the
      // next page.
      fragment.setBusy(false);
      return unit;
   }
}
