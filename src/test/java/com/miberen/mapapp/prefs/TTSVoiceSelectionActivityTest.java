/*
 * Checks the voice picker. Two voices are registered with the text-to-speech shadow, and the
 * activity has to list them, store the chosen voice under tts_voice and speak the sample string.
 * The view model's engine has to be reported ready before the activity is started and shown, so
 * the test drives the lifecycle by hand in that order.
 */
package com.miberen.mapapp.prefs;

import static org.junit.Assert.*;

import android.app.Application;
import android.speech.tts.Voice;

import androidx.compose.ui.node.RootForTest;
import androidx.preference.PreferenceManager;

import com.miberen.brouter.BRouterTestActivityTest;
import com.miberen.northamerica.free.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.TTSVoiceViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TTSVoiceSelectionActivityTest {
    @Test
    public void voicesAreListedAndTheChosenOneIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the view model factory keeps the first application of the process (one on a device, one a test here)
        java.lang.reflect.Field f = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        f.setAccessible(true);
        f.set(null, null);
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-sfg", Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null));
        ShadowTextToSpeech.addVoice(new Voice("de-de-x-nfh", Locale.GERMANY, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null));
        // Only create runs here; start and resume follow once the engine has been marked ready.
        ActivityController<TTSVoiceSelectionActivity> c = Robolectric.buildActivity(TTSVoiceSelectionActivity.class).create();
        TTSVoiceSelectionActivity a = c.get();
        TTSVoiceViewModel vm = a.getViewModel();
        ShadowTextToSpeech tts = Shadow.extract(vm.tts);
        // the engine reports that it is ready (the shadow engine does not by itself)
        tts.getOnInitListener().onInit(0);
        c.start().resume().visible();
        ShadowLooper.idleMainLooper();
        // The Compose semantics tree is read through helpers of the BRouter test.
        RootForTest root = BRouterTestActivityTest.root(a.getWindow().getDecorView());
        String shown = BRouterTestActivityTest.texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "en-us-x-sfg");
        // The German voice has to appear before the US one in the collected text. The assertion
        // message carries the whole text on failure.
        assertTrue(shown, shown.indexOf("de-de-x-nfh") < shown.indexOf("en-us-x-sfg"));
        ShadowLooper.idleMainLooper();
        assertEquals("en-us-x-sfg", PreferenceManager.getDefaultSharedPreferences(app).getString("tts_voice", null));
        // The engine's last spoken text has to be the sample string resource.
        assertEquals(app.getString(R.string.tts_sample), tts.getLastSpokenText());
    }
}
