/*
 * Dispatches one Compose content function over several screens. kind is fixed at construction and
 * picks a branch, and first and second carry the two values that branch captured, cast back to the
 * types it expects. Each branch takes the Composer as input and the Integer of change flags as
 * changed, and asks shouldExecute whether to run; if not, it skips to the group end. Branches that
 * hand a callback to a child keep it in the composer's remembered slot, so it survives
 * recompositions until its keys change. Kind 12 is tested before the switch, and any kind without
 * its own case runs the last branch.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/BranchingLambda.java: kind 0 (the running-tasks screen's
// bar title), kinds 1 and 2 (JPCImportMultipleShapesActivity's folder dialog card and a shape's
// checkbox), kind 3 (the name field of JPCImportShapeActivity's dialog), kind 10 (the confirm button
// of ManageCachedDataActivity's dialog) and kind 12 (a message row's date), mended against the served Compose runtime. The other kinds stay in the
// pending file.

public final class BranchingLambda implements Function2 {
    /**
     * Branch selector, read on every invoke and never changed after construction.
     */
    public final byte kind;
    /**
     * First captured value. Its type depends on kind, for example the running-tasks activity for
     * kind 0 or the message list activity for kind 12.
     */
    public final Object first;
    /**
     * Second captured value, paired with first. For kind 2 it is the shape whose selection the
     * checkbox shows.
     */
    public final Object second;

    /**
     * Stores the pair and the kind without checks. A mismatch between kind and the value types
     * only shows up as a ClassCastException when invoke runs.
     */
    public BranchingLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * For every branch here, input is the Composer and changed is the Integer of change flags, and
     * the return value is always Unit.
     */
    @Override
    public final Object invoke(Object input, Object changed) {
        // Kind 12 is handled ahead of the switch and returns on its own, so the switch never sees
        // it.
        if (kind == 12) {
                com.miberen.mapapp.messages.MessageListActivity messageListActivity = (com.miberen.mapapp.messages.MessageListActivity) this.first;
                MessageItem messageItem = (MessageItem) this.second;
                Composer composer = (Composer) input;
                int flags = (Integer) changed;
                // (flags & 3) != 2 is false only when the low two bits are exactly 2, and bit 0
                // goes through as the second argument. For flags 2 the first argument is false;
                // for flags 1 or 3 it is true.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    DateFormats dateFormats = messageListActivity.dateUtils;
                    // dateUtils is assigned outside this code. Reading it before that makes
                    // throwUninitializedPropertyAccessException throw, so the throw null after it
                    // is never reached.
                    if (dateFormats == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateUtils");
                        throw null;
                    }
                    String formattedDate = dateFormats.formatDate(messageItem.getTime());
                    // startReplaceGroup and endReplaceGroup must stay paired around the label.
                    // Dropping either one leaves the composer's group nesting unbalanced.
                    composer.startReplaceGroup(986383663);
                    // The date is drawn in the theme's labelSmall style, read from LocalTypography
                    // at this point in composition.
                    Sender.text(formattedDate, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography()).getLabelSmall(), composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
        // bOff is never reassigned, so each "? true : bOff" below equals the plain comparison.
        boolean bOff = false;
        switch (this.kind) {
            case 0:
                JPCCurrentlyRunningTasksActivity activity = (JPCCurrentlyRunningTasksActivity) this.first;
                Context context = (Context) this.second;
                Composer composer = (Composer) input;
                int intValue = (Integer) changed;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : bOff, intValue & 1)) {
                    activity.getViewModel();
                    // Calling getClass on context, and below on str, throws NullPointerException
                    // on null, so both calls act as non-null checks before the values are used.
                    context.getClass();
                    String str = context.getString(R.string.long_running_tasks);
                    str.getClass();
                    // The title text comes from the long_running_tasks string resource and is
                    // padded by 16 through PaddingModifiers.padding.
                    Sender.text(str, PaddingModifiers.padding(Modifier.Companion, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                FocusRequester holder = (FocusRequester) this.first;
                JPCImportMultipleShapesActivity importShapesActivity = (JPCImportMultipleShapesActivity) this.second;
                Composer composer2 = (Composer) input;
                int intValue2 = (Integer) changed;
                if (composer2.shouldExecute((intValue2 & 3) != 2 ? true : bOff, intValue2 & 1)) {
                    // The card spans the full width with padding 16 and corner radius 16. Its body
                    // is a ComposeContentLambda of kind 5 that gets the same focus requester and
                    // activity. rememberComposableLambda keeps one lambda instance across
                    // recompositions.
                    CardKt.Card(PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f), Sizes.rounded(16.0f), null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(754435216, true, new ComposeContentLambda(holder, importShapesActivity, (byte) 5), composer2, 54), composer2, 196614, 28);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                JPCImportMultipleShapesActivity importShapesActivity2 = (JPCImportMultipleShapesActivity) this.first;
                ShapeKey shapeToImport = (ShapeKey) this.second;
                Composer composer3 = (Composer) input;
                int intValue3 = (Integer) changed;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // The box is checked exactly when the view model's selected collection holds
                    // this shape, read again on each run. The bitwise | on the next line makes
                    // both change checks run, even when the first one already returns true.
                    boolean contains = importShapesActivity2.getViewModel().selected.contains(shapeToImport);
                    // The callback is rebuilt only when the activity or the shape changed or
                    // nothing was remembered yet.
                    boolean needsUpdate = composer3.changedInstance(importShapesActivity2) | composer3.changed(shapeToImport);
                    Object callback = composer3.rememberedValue();
                    if (needsUpdate || callback == Composer.Companion.getEmpty()) {
                        callback = new ActionHandler2(importShapesActivity2, shapeToImport, (byte) 0);
                        composer3.updateRememberedValue(callback);
                    }
                    // Clicks go to the remembered ActionHandler2 of kind 0, built for this
                    // activity and shape.
                    CheckboxKt.Checkbox(contains, (Function1) callback, null, false, null, null, composer3, 0, 124);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                FocusRequester holder2 = (FocusRequester) this.first;
                JPCImportShapeActivity importShapeActivity = (JPCImportShapeActivity) this.second;
                Composer composer4 = (Composer) input;
                int intValue4 = (Integer) changed;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Attaching holder2 as a focus requester lets code that holds holder2 request
                    // focus for this field.
                    Modifier nestedContentChildrenModifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, holder2);
                    // The field shows the current value of the view model's messageFlow. Typed
                    // text goes to the ImportCallback of kind 0, which is rebuilt only when the
                    // activity instance changes.
                    String str2 = (String) importShapeActivity.getViewModel().messageFlow.getValue();
                    boolean needsUpdate2 = composer4.changedInstance(importShapeActivity);
                    Object callback2 = composer4.rememberedValue();
                    if (needsUpdate2 || callback2 == Composer.Companion.getEmpty()) {
                        callback2 = new ImportCallback(importShapeActivity, (byte) 0);
                        composer4.updateRememberedValue(callback2);
                    }
                    TextFields.textField(str2, (Function1) callback2, nestedContentChildrenModifier, false, null, ImportShapeTexts.getNameLabel(), null, null, null, 0, 0, null, null, composer4, 1572864);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 10 shares this branch with every kind not matched above, including negative
            // byte values.
            case 10:
            default:
                ManageCachedDataActivity manageCachedDataActivity = (ManageCachedDataActivity) this.first;
                MutableState brush23 = (MutableState) this.second;
                Composer composer10 = (Composer) input;
                int intValue10 = (Integer) changed;
                if (composer10.shouldExecute((intValue10 & 3) != 2 ? true : bOff, intValue10 & 1)) {
                    // The CoroutineCallbackHelper of kind 6 is keyed only on the activity. It
                    // keeps the brush23 state it was built with until the activity instance
                    // changes.
                    boolean needsUpdate5 = composer10.changedInstance(manageCachedDataActivity);
                    Object callback6 = composer10.rememberedValue();
                    if (needsUpdate5 || callback6 == Composer.Companion.getEmpty()) {
                        callback6 = new CoroutineCallbackHelper(manageCachedDataActivity, brush23, (byte) 6);
                        composer10.updateRememberedValue(callback6);
                    }
                    // The button's label comes from ManageCachedDataTexts.getConfirmText, and
                    // pressing it invokes the remembered callback.
                    ButtonKt.TextButton((Function0) callback6, null, false, null, null, null, null, null, null, (Function3) ManageCachedDataTexts.getConfirmText(), composer10, 805306368, 510);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
