package com.miberen.brouter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.routing.StandInBRouterService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BRouterTestActivityTest {
    /**
     * Depth-first search for the first view that is a Compose test root; returns null when no view
     * in the tree is one.
     */
    public static RootForTest root(View v) {
        if (v instanceof RootForTest) {
            return (RootForTest) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RootForTest r = root(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** All texts shown, and clicks the node whose text is click (when given). */
    public static String texts(SemanticsNode node, String click) {
        StringBuilder sb = new StringBuilder();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // Each text is followed by '|', so a label and its value read as Service
            // present:|true|.
            for (Object t : (List) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                sb.append(t).append('|');
            }
        }
        for (SemanticsNode child : (List<SemanticsNode>) node.getChildren()) {
            String t = texts(child, click);
            sb.append(t);
            // A node with a click action is clicked when the text gathered from one of its
            // children contains click. click is then cleared so that node's later children don't
            // click again. The text returned was gathered before the click, so what the click
            // changes shows only on a later call.
            if (click != null && t.contains(click) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                ((Function0) ((AccessibilityAction) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction()).invoke();
                click = null;
            }
        }
        return sb.toString();
    }

    @Test
    public void requestShowsTheRoutingAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("btools.routingapp", "btools.routingapp.BRouterService"),
                new StandInBRouterService().onBind(null));
        BRouterTestActivity a = Robolectric.buildActivity(BRouterTestActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RootForTest root = root(a.getWindow().getDecorView());
        String shown = texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "Calculate route");
        assertTrue(shown, shown.contains("Service present:|true|"));
        // Polls up to 300 times with 10 ms sleeps, about 3 seconds, idling the main looper each
        // time so the answer posted to it is applied.
        for (int n = 0; n < 300 && a.getViewModel().answer.getValue() == null; n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        shown = texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), null);
        // the routing app's answer to the screen's request (two points) is shown
        assertTrue(shown, shown.contains("<trkpt lat=\"50.9258350\" lon=\"7.0301770\">"));
        assertTrue(shown, shown.contains("<trkpt lat=\"50.9258690\" lon=\"7.0392110\">"));
        assertFalse(a.getViewModel().busy.getValue().equals(Boolean.TRUE));
    }
}
