/*
 * Turns values observed by ImportShapesActivity into changes on that activity's views. Each
 * instance is bound to one activity and one id, and invoke sends the incoming value to the case
 * for that id. Case 0 shows or hides the hit-feature panel and case 1 focuses the map preview on a
 * feature store. Cases 2, 3 and 5 label and enable the point, path and polygon switches from a
 * count, case 4 fills the name field, case 6 shows a toast, and any other id sets an error on the
 * name field. Before use, each view field is checked for null and, if unset, reported by name to
 * Objects2.throwUninitialized.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.wizard.ImportShapesActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The id selects which of the activity's observed values this instance handles.
public final class ImportShapesUiCallback implements Function1 {

    /**
     * Fixed at construction. Ids 0 to 6 have their own case, and any other value, including a
     * negative byte, falls to the name-error default.
     */
    public final byte id;
    /**
     * Its view fields are read on every call, so they must be assigned before the callback first
     * runs.
     */
    public final ImportShapesActivity activity;

    public ImportShapesUiCallback(ImportShapesActivity activity, byte id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * The argument's type depends on id and is cast without a check, so a mismatched value gives a
     * ClassCastException. The Integer cases also unbox it, so a null there gives a
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object obj) {
        byte which = id;
        // Only the three count cases use this; it starts false and turns true only for a positive
        // count.
        boolean enabled = false;
        Unit unit = Unit.INSTANCE;
        ImportShapesActivity owner = activity;
        switch (which) {
            case 0:
                HitFeature hf = (HitFeature) obj;
                // A non-null hit puts its title in the panel; null means nothing is hit, and the
                // panel is hidden.
                if (hf != null) {
                    TextView hitText = owner.hitFeatureText;
                    if (hitText == null) {
                        Objects2.throwUninitialized("tvHitFeature");
                        throw null;
                    }
                    hitText.setText(hf.getTitle(owner));
                    View container = owner.hitFeatureContainer;
                    if (container == null) {
                        Objects2.throwUninitialized("containerHitFeature");
                        throw null;
                    }
                    // The fade-in plays only when the container
                    // goes from hidden to shown and not on every new hit.
                    if (container.getVisibility() != View.VISIBLE) {
                        container.startAnimation(AnimationUtils.loadAnimation(owner, R.anim.fade_in));
                        container.setVisibility(View.VISIBLE);
                    }
                } else {
                    View container = owner.hitFeatureContainer;
                    if (container == null) {
                        Objects2.throwUninitialized("containerHitFeature");
                        throw null;
                    }
                    View v = container;
                    // A container that is already gone needs no further work.
                    if (v.getVisibility() != View.GONE) {
                        // A view that is not shown, for example because an ancestor is hidden,
                        // would not visibly animate, so it is set to GONE at once.
                        if (!v.isShown()) {
                            v.setVisibility(View.GONE);
                        } else {
                            Object tag = v.getTag();
                            // The tag marks a fade-out that is already running, so repeated null
                            // values during the animation do not restart it.
                            if (tag == null || !tag.equals("inFadeOut")) {
                                v.setTag("inFadeOut");
                                Animation fadeOut = AnimationUtils.loadAnimation(owner, R.anim.fade_out);
                                fadeOut.setAnimationListener(new FadeOutListener(v, (byte) 1));
                                v.startAnimation(fadeOut);
                            }
                        }
                    }
                }
                return unit;
            case 1:
                FeatureStore it = (FeatureStore) obj;
                if (it != null) {
                    TileMapPreviewFragment tileMapPreviewFragment = owner.mapPreviewFragment;
                    if (tileMapPreviewFragment == null) {
                        Objects2.throwUninitialized("mapPreviewFrag");
                        throw null;
                    }
                    // A null store goes to the other branch, which leaves the map preview
                    // untouched.
                    tileMapPreviewFragment.showPoint(it, true);
                } else {
                    int modeOnClear = ImportShapesActivity.initialMode;
                }
                return unit;
            case 2:
                Integer pointsCount = (Integer) obj;
                TextView pointsText = owner.pointsSwitch;
                if (pointsText == null) {
                    Objects2.throwUninitialized("switchPoints");
                    throw null;
                }
                // The count picks the plural form and is also the format argument, so 1 and 5 get
                // different wording with the number filled in. The switch is then enabled only for
                // counts above zero, so 0 leaves it disabled and 3 enables it.
                pointsText.setText(owner.getResources().getQuantityString(R.plurals.points, pointsCount.intValue(), pointsCount));
                View pointsView = owner.pointsSwitch;
                if (pointsView == null) {
                    Objects2.throwUninitialized("switchPoints");
                    throw null;
                }
                View pointsTarget = pointsView;
                if (pointsCount.intValue() > 0) {
                    enabled = true;
                }
                pointsTarget.setEnabled(enabled);
                return unit;
            case 3:
                Integer pathsCount = (Integer) obj;
                TextView pathsText = owner.pathsSwitch;
                if (pathsText == null) {
                    Objects2.throwUninitialized("switchPaths");
                    throw null;
                }
                // Same steps as the points case, for paths: a count of 0 disables the switch and 2
                // enables it.
                pathsText.setText(owner.getResources().getQuantityString(R.plurals.paths, pathsCount.intValue(), pathsCount));
                View pathsView = owner.pathsSwitch;
                if (pathsView == null) {
                    Objects2.throwUninitialized("switchPaths");
                    throw null;
                }
                View pathsTarget = pathsView;
                if (pathsCount.intValue() > 0) {
                    enabled = true;
                }
                pathsTarget.setEnabled(enabled);
                return unit;
            case 4:
                String name = (String) obj;
                int modeOnName = ImportShapesActivity.initialMode;
                // A blank name keeps whatever the field already holds, so only a name that
                // StringUtils.isBlank rejects as blank overwrites it.
                if (!StringUtils.isBlank(name)) {
                    TextView nameText = owner.nameInput;
                    if (nameText == null) {
                        Objects2.throwUninitialized("etName");
                        throw null;
                    }
                    nameText.setText(name);
                }
                return unit;
            case 5:
                Integer polyCount = (Integer) obj;
                TextView polygonsText = owner.polygonsSwitch;
                if (polygonsText == null) {
                    Objects2.throwUninitialized("switchPolygons");
                    throw null;
                }
                // Same steps as points and paths, using the polygons plural.
                polygonsText.setText(owner.getResources().getQuantityString(R.plurals.polygons, polyCount.intValue(), polyCount));
                View polygonsView = owner.polygonsSwitch;
                if (polygonsView == null) {
                    Objects2.throwUninitialized("switchPolygons");
                    throw null;
                }
                View polygonsTarget = polygonsView;
                if (polyCount.intValue() > 0) {
                    enabled = true;
                }
                polygonsTarget.setEnabled(enabled);
                return unit;
            case 6:
                String msg = (String) obj;
                int modeOnToast = ImportShapesActivity.initialMode;
                // Shows a long-duration toast with the activity as context, and the message is
                // shown as given.
                Toast.makeText(owner, msg, Toast.LENGTH_LONG).show();
                return unit;
            default:
                String err = (String) obj;
                TextView nameField = owner.nameInput;
                if (nameField == null) {
                    Objects2.throwUninitialized("etName");
                    throw null;
                }
                // Every id outside 0 to 6 lands here. A null message clears the field's error, and
                // a non-null one shows it on the field.
                nameField.setError(err);
                return unit;
        }
    }
}
