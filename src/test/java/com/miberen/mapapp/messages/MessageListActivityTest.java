/*
 * Checks the message list over a real message table. The test inserts unread, unread and deleted
 * rows, waits for Compose to show them and checks their order and that the deleted one is left
 * out. It then opens one message and checks its row turns read while the other stays unread.
 * Finally it deletes the open message through the bar icon and checks for the undo snackbar and
 * the deleted state. waitFor and clickDescribed let the test drive Compose, which Robolectric does
 * not lay out on its own.
 */
package com.miberen.mapapp.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.miberen.mapapp.ComposeTestSupport;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.MessageRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageListActivityTest {

    /**
     * Polls up to 500 times, sleeping 10 ms and then draining the main looper and laying out the
     * view, until done holds. On timeout it returns quietly, so each caller asserts the condition
     * again afterwards.
     */
    private static void waitFor(MessageListActivity a, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            ComposeTestSupport.layOut(a);
        }
    }

    /** Clicks the clickable node whose subtree holds the content description (an icon button). */
    private static boolean clickDescribed(SemanticsNode node, String description) {
        // Walks the semantics tree depth first. It clicks the first clickable node that has a
        // direct child carrying the description, and returns whether a click happened.
        AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        java.util.List<String> d = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // The node carrying the description is the icon itself; finding it here ends this branch
        // without a click, since only its clickable parent has the action.
        if (d != null && d.contains(description)) {
            return false;
        }
        if (onClick != null && node.getChildren().stream().anyMatch(c -> {
            java.util.List<String> cd = SemanticsConfigurationKt.getOrNull(c.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            return cd != null && cd.contains(description);
        })) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        // anyMatch stops at the first child branch that clicked, so at most one node is clicked.
        return node.getChildren().stream().anyMatch(c -> clickDescribed(c, description));
    }

    @Test
    public void showsStoredMessagesOpensOneAndDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the repository singleton's database, the same one the activity reads, so the rows
        // below are visible to it.
        SQLiteDatabase db = MessageRepository.Companion.getInstance(app).getDatabase();
        // The state column takes 0 for unread, 1 for read and 2 for deleted, as the later
        // assertions show. The first content line is the title and the second is the preview. The
        // times 1000, 2000 and 3000 set the order.
        db.execSQL("INSERT INTO messages (_id, state, time, content) VALUES (1, 0, 1000, ?)", new Object[]{"# Old news\nNothing new."});
        db.execSQL("INSERT INTO messages (_id, state, time, content) VALUES (2, 0, 2000, ?)", new Object[]{"# Trail closed\nThe north trail is closed."});
        db.execSQL("INSERT INTO messages (_id, state, time, content) VALUES (3, 2, 3000, ?)", new Object[]{"# Deleted\nGone."});

        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, new Intent(app, MessageListActivity.class)).setup().get();
        // Waits for the older message, which comes last in the list.
        waitFor(a, () -> ComposeTestSupport.texts(a).contains("Old news"));
        java.util.List<String> texts = ComposeTestSupport.texts(a);
        // newest first, with the first line after the title; a deleted message is not listed
        assertTrue(texts.toString(), texts.indexOf("Trail closed") >= 0 && texts.indexOf("Trail closed") < texts.indexOf("Old news"));
        assertTrue(texts.contains("The north trail is closed."));
        assertFalse(texts.contains("Deleted"));

        // a tap opens the message (stored as read); the other stays unread
        assertTrue(ComposeTestSupport.click(ComposeTestSupport.root(a), "Trail closed"));
        // The opened message shows its full stored content, heading marker included, as one text.
        waitFor(a, () -> ComposeTestSupport.texts(a).contains("# Trail closed\nThe north trail is closed."));
        assertTrue(ComposeTestSupport.texts(a).toString(), ComposeTestSupport.texts(a).contains("# Trail closed\nThe north trail is closed."));
        // Opening message 2 stores it as read (1), while message 1 stays at 0.
        assertEquals(1L, db.compileStatement("SELECT state FROM messages WHERE _id=2").simpleQueryForLong());
        assertEquals(0L, db.compileStatement("SELECT state FROM messages WHERE _id=1").simpleQueryForLong());

        // the bar's delete removes it, stores it as deleted and offers an undo
        assertTrue(clickDescribed(ComposeTestSupport.root(a), "Delete"));
        waitFor(a, () -> ComposeTestSupport.texts(a).contains("Message deleted"));
        texts = ComposeTestSupport.texts(a);
        assertTrue(texts.toString(), texts.contains("Message deleted") && texts.contains("Undo") && !texts.contains("Trail closed"));
        // The row is polled on its own rather than assumed written once the snackbar text appears.
        waitFor(a, () -> db.compileStatement("SELECT state FROM messages WHERE _id=2").simpleQueryForLong() == 2L);
        assertEquals(2L, db.compileStatement("SELECT state FROM messages WHERE _id=2").simpleQueryForLong());
        // Drains the main looper once more before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
