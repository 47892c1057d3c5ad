/*
 * Each change of the enabled state either restores the session count from SessionPrefs or saves
 * state into them. Becoming enabled compares the time since the last background with the
 * configured session timeout. The session value becomes -1 if the timeout has passed, or the
 * stored count otherwise. Becoming disabled writes the current time and the current session value.
 * Each field is read or written under the prefs lock after ensureLoaded. addObserver guards
 * pendingItems with this object's own lock.
 */
package unnamed;

import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.HashSet;

// Keeps the request count of the current session. When the app goes to the background,
// the background time and the count are saved to the session preferences.
public final class SessionTracker implements EnabledListener {
    public final SessionPrefs prefs;
    public final SessionState state;
    public final Binder2 config;
    public boolean sessionRestored;
    public final Object lock;
    public final HashSet pendingItems;
    public final HashSet trackedItems;

    public SessionTracker(String trackingIdentifier, SessionPrefs prefs) {
        this.lock = new Object();
        this.pendingItems = new HashSet();
        this.trackedItems = new HashSet();
        this.sessionRestored = false;
        this.state = new SessionState(trackingIdentifier, prefs);
        this.prefs = prefs;
        Binder2 binder = new Binder2((byte) 5);
        binder.number = BigInteger.ONE;
        binder.text = "0";
        this.config = binder;
    }

    public final void addObserver(SessionObserver observer) {
        synchronized (this.lock) {
            HashSet observers = this.pendingItems;
            observers.add(observer);
        }
    }

    @Override
    public final void onEnabledChanged(boolean isEnabled) {
        // Fails with a NullPointerException if AdsRuntime.instance is null.
        AdsRuntime.instance.getClass();

        long currentTimeMillis = System.currentTimeMillis();
        if (isEnabled) {
            SessionPrefs sessionPrefs = this.prefs;
            sessionPrefs.ensureLoaded();

            long elapsedMillis;
            synchronized (sessionPrefs.lock) {
                elapsedMillis = sessionPrefs.lastBackgroundTimeMs;
            }

            // Example: last background at 1,000 ms and now 31,000 ms give a gap of 30,000; with a
            // 20,000 ms timeout the value becomes -1.
            long timeSinceSessionLastUsed = currentTimeMillis - elapsedMillis;
            ConfigFlag flag = AdFlags.SESSION_TIMEOUT_FLAG;
            long sessionTimeoutMs = ((Long) ConfigStore.instance.reader.read(flag)).longValue();
            
            SessionState sessionState = this.state;
            // After a long enough time in the background a new session starts.
            if (timeSinceSessionLastUsed > sessionTimeoutMs) {
                sessionState.value = -1;
            } else {
                SessionPrefs sessionMetadata = this.prefs;
                sessionMetadata.ensureLoaded();
                int sessionCount;
                synchronized (sessionMetadata.lock) {
                    sessionCount = sessionMetadata.sessionCount;
                }
                sessionState.value = sessionCount;
            }
            // Set on every enable, whether the count was restored or reset; nothing here clears
            // it.
            this.sessionRestored = true;
            return;
        }

        SessionPrefs sessionPrefs2 = this.prefs;
        sessionPrefs2.ensureLoaded();
        synchronized (sessionPrefs2.lock) {
            // The time is written only when it differs from the stored one. With no editor, only
            // the in-memory field changes before save runs.
            if (sessionPrefs2.lastBackgroundTimeMs != currentTimeMillis) {
                sessionPrefs2.lastBackgroundTimeMs = currentTimeMillis;
                SharedPreferences.Editor editor = sessionPrefs2.editor;
                if (editor != null) {
                    editor.putLong("app_last_background_time_ms", currentTimeMillis);
                    sessionPrefs2.editor.apply();
                }

                sessionPrefs2.save();
            }
        }

        SessionPrefs sessionPrefs3 = this.prefs;
        // The count saved is whatever SessionState holds now, for example -1 right after a timeout
        // if nothing has changed it since.
        int sessionCount = this.state.value;
        sessionPrefs3.ensureLoaded();
        synchronized (sessionPrefs3.lock) {
            // As with the time, the count is written only when it changed, and save runs whether
            // or not an editor exists.
            if (sessionPrefs3.sessionCount != sessionCount) {
                sessionPrefs3.sessionCount = sessionCount;
                SharedPreferences.Editor editor3 = sessionPrefs3.editor;

                if (editor3 != null) {
                    editor3.putInt("request_in_session_count", sessionCount);
                    sessionPrefs3.editor.apply();
                }

                sessionPrefs3.save();
            }
        }
    }
}
