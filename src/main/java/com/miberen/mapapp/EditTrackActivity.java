/*
 * Lets the user edit a stored track's name, activity and description and write them back. onCreate
 * reads the "trackId" extra, loads the track from the shared TrackDatabase, fills the three fields
 * and offers earlier activities as autocomplete suggestions. Text watchers are attached last, so
 * only later edits mark the screen dirty. saveChanges runs from the base class or from the
 * keyboard's done action on the description field. It trims each field, stores the values on the
 * track, persists them with updateMetadata and finishes.
 */
package com.miberen.mapapp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity;
import unnamed.DebugUtils;
import unnamed.Objects2;
import unnamed.StringUtils;
import unnamed.TrackInfo;
import unnamed.TrackDatabase;

public final class EditTrackActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {
    /**
     * The edit-fields.
     */
    public EditText trackName;
    public EditText trackDesc;
    public AutoCompleteTextView trackActivity;

    /**
     * The track manager
     */
    public TrackDatabase trackMan;

    /**
     * The track that should be updated.
     */
    public TrackInfo track;

    /**
     * With no loaded track nothing is written and the screen just closes. Each view field is
     * checked first; an unassigned one throws an uninitialized-property exception naming it, and
     * the throw null after it is never reached.
     */
    @Override
    public final void saveChanges() {
        if (track != null) {
            EditText editText = this.trackName;
            if (editText == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trackName");
                throw null;
            }
            // trim returns a CharSequence, so toString turns it back into the String the track
            // stores.
            track.name = StringUtils.trim(editText.getText().toString()).toString();
            EditText editText2 = this.trackDesc;
            if (editText2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trackDesc");
                throw null;
            }
            String string = StringUtils.trim(editText2.getText().toString()).toString();
            track.description = string;
            EditText editText3 = this.trackActivity;
            if (editText3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trackActivity");
                throw null;
            }
            String string2 = StringUtils.trim(editText3.getText().toString()).toString();
            track.activity = string2;
            TrackDatabase trackDatabase = trackMan;
            if (trackDatabase == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trackMan");
                throw null;
            }
            // Writes the edited name, description and activity back through the shared database
            // before the confirmation toast.
            trackDatabase.updateMetadata(track);
            Toast.makeText(this, R.string.changes_saved, Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not a track was loaded.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read once, so the enhancement before super.onCreate and the view changes after
        // setContentView agree.
        boolean debugEnabled = DebugUtils.enabled;
        if (debugEnabled) {
            ActivityEnhancer.enhance(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_edit);

        if (debugEnabled) {
            ViewGroup v = (ViewGroup) findViewById(android.R.id.content);
            // This needs the inflated layout, which is why it runs after setContentView.
            DebugUtils.applyTo(v);
        }

        /* get the edit-fields. */
        View viewTrackName = findViewById(R.id.wp_name);
        trackName = (EditText) viewTrackName;
        trackActivity = (AutoCompleteTextView) findViewById(R.id.wp_activity);
        View viewTrackDesc = findViewById(R.id.wp_desc);
        trackDesc = (EditText) viewTrackDesc;
        trackDesc.setOnEditorActionListener(this);

        trackMan = (TrackDatabase) TrackDatabase.holder.getInstance(this);

        // Checked apart from the read below because getLongExtra falls back to -1 when the extra
        // is missing.
        if (!getIntent().hasExtra("trackId")) {
            Toast.makeText(this, getString(R.string.O_does_not_exist, getString(R.string.track)), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // get the track to edit.
        long trackId = getIntent().getLongExtra("trackId", -1L);
        // A null result means no track has this id, and the editor then closes with the same
        // message.
        track = trackMan.loadTrack(trackId);
        if (track == null) {
            Toast.makeText(this, getString(R.string.O_does_not_exist, getString(R.string.track)), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ArrayList<String> eas = trackMan.getActivities();
        // The adapter is set only when earlier activities exist, so an empty list leaves the field
        // without suggestions.
        if (!eas.isEmpty()) {
            trackActivity.setAdapter(new ArrayAdapter<>(this, R.layout.suggest_item, eas));
        }

        trackName.setText(track.name);
        trackActivity.setText(track.activity);
        trackDesc.setText(track.description);
        trackDesc.setOnEditorActionListener(this);

        // enable changes-listener for the action bar button 'save'.
        trackName.addTextChangedListener(this);
        trackActivity.addTextChangedListener(this);
        trackDesc.addTextChangedListener(this);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action saves and consumes the event; returning false leaves other actions
        // to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveChanges();
            return true;
        }
        return false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any edit in any of the three fields marks the screen dirty; the other two watcher
        // callbacks do nothing.
        setDirty(true);
    }
}
