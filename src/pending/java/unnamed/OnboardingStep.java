/*
 * Function object with two behaviours, fixed by which constructor built it, and fields shared
 * between them as Object and cast in invoke. The wizard constructor sets mode 0. Its invoke
 * handles a validation result: on completion it stores a pending layer switch from the fragment's
 * layer info and finishes the activity, and otherwise it re-enables the proceed button and
 * advances or rebinds the page. The text constructor sets mode 1. Its invoke writes text into an
 * editing buffer over the composition or selection, attaches spans and repositions the cursor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.util.List;
import java.util.UUID;

public final class OnboardingStep implements Function {
   /**
    * In mode 0 it hides the progress view, and in mode 1 it is copied to buffer.commitFlag.
    */
   public final boolean flag;
   public final byte mode;
   /**
    * Holds the WizardPageFragment in mode 0 and the inserted String in mode 1.
    */
   public final Object owner;
   /**
    * In mode 0 it is the current page index, and in mode 1 it is the cursor offset applied after
    * the insert.
    */
   public final int position;
   /**
    * Holds the page fragment in mode 0 and the span list in mode 1.
    */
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
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      boolean flag = this.flag;
      int position = this.position;
      Object payload = this.payload;
      Object owner = this.owner;
      switch (mode) {
         case 0: {
            WizardPageFragment fragment = (WizardPageFragment) owner;
            OnboardingStepFragment page = (OnboardingStepFragment) payload;
            ValidationResult validationResult = (ValidationResult) arg;
            boolean completed = validationResult.completed;
            UUID noUuid = null;
            if (completed) {
               LayerInfo layerInfo = fragment.getLayerInfo();
               if (layerInfo != null) {
                  LayerSwitchRequest previous = BaseMapActivity.pendingLayerSwitch;
                  Context context = fragment.requireContext();
                  String uuidString = layerInfo.uuid;
                  // A null uuid string gives a null uuid, while a malformed string makes
                  // UUID.fromString throw IllegalArgumentException.
                  UUID uuid = uuidString != null ? UUID.fromString(uuidString) : noUuid;
                  long layerId = layerInfo.id;
                  ManagedIds ids = new ManagedIds(layerId, uuid);
                  boolean enabled = layerInfo.enabled;
                  Object[] formatArgs = new Object[1];
                  String name = layerInfo.name;
                  formatArgs[0] = name;
                  String message = context.getString(R.string.layer_0_added_switch_to_it, formatArgs);
                  GeoBounds bounds = layerInfo.bounds;
                  // Replaces any earlier pending switch, and the request carries the layer's
                  // bounds along with its ids, enabled flag, name and message.
                  BaseMapActivity.pendingLayerSwitch = new LayerSwitchRequest(ids, enabled, name, message, bounds);
               }
               // getActivity is null once the fragment is detached.
               Activity activity = fragment.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            } else {
               View btProceed = fragment.btProceed;
               // A null button means the lateinit property was never set, so a Kotlin
               // uninitialized-property exception is thrown.
               if (btProceed == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("btProceed");
                  throw null;
               }
               btProceed.setEnabled(true);
               if (validationResult.valid) {
                  if (validationResult.hasNext) {
                     // Example: a valid result from position 2 with a next page shows item 3 and
                     // calls onNextPressed on it.
                     int itemPosition = position + 1;
                     fragment.getViewPager().setCurrentItem(itemPosition);
                     OnboardingStepFragment nextPage = fragment.getPageItem(itemPosition);
                     nextPage.onNextPressed();
                  } else {
                     View proceed = fragment.btProceed;
                     if (proceed == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btProceed");
                        throw null;
                     }
                     proceed.setEnabled(true);
                     // With no next page, busy is cleared and the current page is bound again.
                     fragment.isBusy = false;
                     fragment.bindPage(page);
                  }
               } else {
                  View proceed = fragment.btProceed;
                  if (proceed == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("btProceed");
                     throw null;
                  }
                  proceed.setEnabled(true);
                  fragment.isBusy = false;
                  fragment.bindPage(page);
               }
               if (flag) {
                  View progressRootView = fragment.progressRootView;
                  if (progressRootView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("progressRootView");
                     throw null;
                  }
                  // 8 equals View.GONE, so the progress view is removed from layout.
                  progressRootView.setVisibility(8);
               }
            }
            // Runs after both branches, so busy is also cleared on completion.
            fragment.isBusy = false;
            return unit;
         }
         default: {
            String text = (String) owner;
            List spans = (List) payload;
            EditingBuffer buffer = (EditingBuffer) arg;
            TextRange composition = buffer.composition;
            // An active composition is replaced by the text, and without one the selection is
            // replaced.
            if (composition != null) {
               long packed = composition.packedValue;
               // The packed range keeps the start in the high 32 bits and the end in the low 32
               // bits.
               int start = (int) (packed >> 32);
               EditOps.replace(buffer, start, (int) (packed & 0xffffffffL), text);
               // Spans cover exactly the inserted characters, and empty text adds none.
               if (text.length() > 0) {
                  buffer.addSpans(start, text.length() + start, spans);
               }
            } else {
               int start = TextRange.getStart(buffer.selection);
               EditOps.replace(buffer, start, TextRange.getEnd(buffer.selection), text);
               if (text.length() > 0) {
                  buffer.addSpans(start, text.length() + start, spans);
               }
            }
            int cursor = TextRange.getStart(buffer.selection) + position;
            // Example: if the selection starts at 8 after the replace, position 1 gives 8 - 1 = 7,
            // while position 0 with text "abc" gives 8 - 3 = 5.
            int newCursor = position > 0 ? cursor - 1 : cursor - text.length();
            buffer.commitFlag = flag;
            // Clamping keeps the collapsed selection inside 0..text length, even for a negative
            // result.
            int clamped = MathUtil.clamp(newCursor, 0, buffer.text.length());
            buffer.setSelection(TextRanges.of(clamped, clamped));
            return unit;
         }
      }
   }

   /**
    * Mode 1 constructor: the text goes into owner and the span list into payload.
    */
   public OnboardingStep(String text, List spans, int position, boolean flag) {
      this.mode = 1;
      this.owner = text;
      this.payload = spans;
      this.position = position;
      this.flag = flag;
   }
}
