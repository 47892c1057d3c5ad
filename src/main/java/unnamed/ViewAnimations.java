/*
 * Static helpers that build message dialogs, show dialog fragments and animate views in or out.
 * The two dialog builders only fill an argument Bundle; they differ in which button flag they set
 * false and in whether a titled style is applied. showDialog and showDialogFromFragment both pass
 * through showDialogWithManager, which drops any fragment already held under the same tag before
 * showing the new one. reveal and fadeOut change a view's visibility, and fadeOut marks the view
 * with a tag string while its fade runs. Exceptions raised while showing a dialog or starting the
 * reveal are swallowed, so callers get no signal of failure.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.northamerica.free.R;

/**
 * SPLIT: the app's dialog and view-animation helpers of ViewAnimations; the whole class (which
 * also serves many library interfaces by kind byte) waits in src/pending/java/unnamed/ViewAnimations.java.
 */
public final class ViewAnimations {

    /**
     * A null title leaves the "title" key out rather than storing null; the message is stored even
     * when it is null.
     */
    public static final BaseActionDialogFragment newMessageDialog(String title, String message) {
        BaseActionDialogFragment dialog = new BaseActionDialogFragment();
        Bundle arguments = new Bundle();
        if(title != null) {
            arguments.putString("title", title);
        }

        arguments.putString("msg", message);
        arguments.putBoolean("bt.pos.visible", false);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Same as newMessageDialog except that it sets "bt.neg.visible" false, and the DialogWithTitle
     * style (with style 0, DialogFragment.STYLE_NORMAL) is applied only when a title is given.
     */
    public static final BaseActionDialogFragment newTitledDialog(String title, String message) {
        BaseActionDialogFragment dialog = new BaseActionDialogFragment();
        Bundle arguments = new Bundle();
        if(title != null) {
            arguments.putString("title", title);
            dialog.setStyle(0, R.style.DialogWithTitle);
        }

        arguments.putString("msg", message);
        arguments.putBoolean("bt.neg.visible", false);
        dialog.setArguments(arguments);
        return dialog;
    }

    public static final void reveal(View view) {
        if((view.getVisibility() != View.VISIBLE) && (view.isAttachedToWindow())) {
            try {
                // The circle grows from the view's centre out to its longer side, e.g. a 200×100
                // view starts at (100, 50) and ends at radius 200.
                Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0.0f, Math.max(view.getWidth(), view.getHeight()));
                // Visibility is set before start so the reveal plays on a view that is already
                // showing.
                view.setVisibility(View.VISIBLE);
                animator.start();
            }
            catch(Exception e) {
            }
        }
    }

    public static final void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        // No transaction is attempted for a null activity or for one that is finishing or
        // destroyed.
        if((activity != null) && !activity.isFinishing() && !activity.isDestroyed()) {
            showDialogWithManager(activity.getSupportFragmentManager(), dialog, false, tag);
        }
    }

    public static final void showDialogWithManager(FragmentManager manager, DialogFragment dialog, boolean addDirectly, String tag) {
        if(manager == null) {
            return;
        }

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // Removing the fragment under the same tag in this same transaction makes the new
            // dialog replace an earlier one shown with that tag.
            Fragment previous = manager.findFragmentByTag(tag);
            if(previous != null) {
                transaction.remove(previous);
            }

            if(!addDirectly) {
                // DialogFragment.show commits the transaction itself, so returning here avoids
                // committing it a second time.
                dialog.show(transaction, tag);
                return;
            }

            transaction.add(dialog, tag);
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved.
            transaction.commitAllowingStateLoss();
        }
        catch(Exception e) {
        }
    }

    /** False, with the message shown on the field, when the field is empty. */
    public static boolean checkNotEmpty(android.widget.EditText field, String message) {
        // trim makes whitespace-only input count as empty; on failure, focus also moves to the
        // field.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(message);
            field.requestFocus();
            return false;
        }
        return true;
    }

    public static final void showDialogFromFragment(Fragment fragment, DialogFragment dialog) {
        // Always uses the tag "dialog", so each call replaces the previous dialog shown this way
        // on the same parent manager.
        showDialogWithManager(fragment.getParentFragmentManager(), dialog, false, "dialog");
    }

    public static final void fadeOut(Context context, View view) {
        if(context == null || view == null) {
            return;
        }

        if(view.getVisibility() == View.GONE) {
            return;
        }

        // isShown is false when the view or an ancestor is not visible or the view is detached;
        // such a view is hidden at once, without animating.
        if(!view.isShown()) {
            view.setVisibility(View.GONE);
            return;
        }

        Object tag = view.getTag();
        // The "inFadeOut" tag marks a fade in progress so a repeat call does not restart it; it
        // also replaces any other tag the view held.
        if((tag == null) || !tag.equals("inFadeOut")) {
            view.setTag("inFadeOut");
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            animation.setAnimationListener(new FadeOutListener(view, (byte)1));
            view.startAnimation(animation);
        }
    }
}
