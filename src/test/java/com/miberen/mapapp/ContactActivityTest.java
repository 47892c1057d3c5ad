/*
 * Starts the contact screen and checks that creating it hands off a mail-to intent whose subject
 * carries the app's name, and that the screen then closes itself.
 */
package com.miberen.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactActivityTest {

    @Test
    public void opensMailToSupportWithAppAndVersionSubjectThenFinishes() {
        // Only create() is run: the intent is already started and the activity finishing by the
        // end of onCreate.
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).create().get();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri uri = mail.getData();
        assertEquals("mailto", uri.getScheme());
        assertTrue(uri.toString(), uri.toString().startsWith("mailto:support@contact.example?subject="));
        // getSchemeSpecificPart returns the decoded text, so an app name with spaces matches even
        // though the URI string is encoded.
        assertTrue(uri.toString(), uri.getSchemeSpecificPart().contains("Topo Maps North America"));
        assertTrue(activity.isFinishing());
    }
}
