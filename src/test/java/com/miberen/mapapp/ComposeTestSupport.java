package com.miberen.mapapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

/** Reads and clicks a Compose screen's semantics tree, as the JPC screens' tests need (no ui-test artifact). */
public final class ComposeTestSupport {
    private ComposeTestSupport() {
    }

    private static ViewRootForTest viewRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = viewRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /** The root semantics node of the first Compose view under view (a screen's content or a dialog's window). */
    public static SemanticsNode root(View view) {
        return viewRoot(view).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    public static SemanticsNode root(Activity activity) {
        return root(activity.findViewById(android.R.id.content));
    }

    /** Runs a layout pass, in which a lazy list places its rows (the view otherwise runs it when drawn). */
    public static void layOut(Activity activity) {
        viewRoot(activity.findViewById(android.R.id.content)).measureAndLayoutForTest();
    }

    public static List<String> texts(Activity activity) {
        return texts(root(activity));
    }

    public static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        collect(node, out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString t : text) {
                out.add(t.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /** Clicks the clickable node that holds the given text. */
    public static boolean click(SemanticsNode node, String label) {
        AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        if (onClick != null && texts(node).contains(label)) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, label)) {
                return true;
            }
        }
        return false;
    }
}
