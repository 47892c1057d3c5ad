package com.miberen.mapapp.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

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

    @Test
    public void showsStoredMessagesAndStoresReadStateOfTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = MessageRepository.Companion.getInstance(app).getDatabase();
        db.execSQL("INSERT INTO messages (_id, state, time, content) VALUES (1, 0, 1000, ?)", new Object[]{"# Old news\nNothing new."});
        db.execSQL("INSERT INTO messages (_id, state, time, content) VALUES (2, 0, 2000, ?)", new Object[]{"# Trail closed\nThe north trail is closed."});
        db.execSQL("INSERT INTO messages (_id, state, time, content) VALUES (3, 2, 3000, ?)", new Object[]{"# Deleted\nGone."});

        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, new Intent(app, MessageListActivity.class)).setup().get();
        for (int i = 0; i < 300 && a.listView.getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, a.listView.getCount());
        assertEquals("Trail closed", a.listView.getItemAtPosition(0));
        assertEquals(a.getString(com.miberen.northamerica.free.R.string.no_message_selected), a.tvBody.getText().toString());

        a.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.tvBody.getText().toString().contains("The north trail is closed."));
        assertEquals(1L, db.compileStatement("SELECT state FROM messages WHERE _id=2").simpleQueryForLong());
        assertEquals(0L, db.compileStatement("SELECT state FROM messages WHERE _id=1").simpleQueryForLong());
    }
}
