/*
 * Dispatches clicks from several map-screen controls through one listener whose mode byte is fixed
 * at construction and selects the action taken on the host activity. All state it touches lives on
 * the host: preference-backed hint dialogs, the overlay-opacity switcher and seekbar, the north-up
 * button, the bottom sheet controller and the navigation binder. Modes 4 and 5 work as a pair: 4
 * opens the opacity panel seeded from the live overlay, and 5 closes it and writes the slider
 * value back. Modes 1 and 8 show the same overzoom note under different preference keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.miberen.mapapp.ui.NorthUpButton;
import com.miberen.mapapp.view.WideSeekbar;
import com.miberen.northamerica.free.R;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 each have their own case in onClick. Every other value, including negative
     * bytes, reaches the default branch and calls openTripMaster.
     */
    public final byte mode;
    public final BaseMapActivity host;

    public ButtonClickListener(BaseMapActivity host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.host.showZoomSelectorIfIdle();
                break;
            case 1:
                // The hint flag lives in the private "dlg_cb" preferences. A missing flag reads as
                // true, so the dialog keeps appearing until false is stored under
                // "overzoom_tv_hint". After that, clicks reset overzoom directly. The same key is
                // handed to the dialog as its pref_key argument.
                SharedPreferences prefs = this.host.getSharedPreferences("dlg_cb", Context.MODE_PRIVATE);
                prefs.getClass();
                if (prefs.getBoolean("overzoom_tv_hint", true)) {
                    CheckboxDialogFragment dialog = new CheckboxDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("title", this.host.getString(R.string.overzoom_active));
                    args.putString("msg", this.host.getString(R.string.overzoom_note));
                    args.putString("pref_key", "overzoom_tv_hint");
                    dialog.setArguments(args);
                    ViewAnimations.showDialog(this.host, dialog, "dialog");
                } else {
                    this.host.getMapView().resetOverZoom();
                }
                break;
            case 2:
                // If the map data has not changed, the click opens routing with the host's
                // navigation binder. Otherwise it only turns location following back on.
                if (!this.host.mapDataChanged) {
                    GlobalState.openRouting(host, host.navigationBinder);
                } else {
                    this.host.setFollowLocation(true);
                }
                break;
            case 3:
                View container = this.host.attributionContainer;
                if (container != null) {
                    // Collapses the bottom sheet only while the attribution view is visible.
                    if (container.getVisibility() == View.VISIBLE) {
                        if (this.host.actionModeController != null) this.host.actionModeController.hideBottomSheet();
                    }
                } else {
                    // A null required view field is reported by its name through
                    // Objects2.throwUninitialized. The same pattern recurs in the cases below.
                    Objects2.throwUninitialized("attributionContainer");
                    throw null;
                }
                break;
            case 4:
                ViewAnimator switcher = this.host.viewSwitcherOverlayOpacity;
                if (switcher != null) {
                    // Flips between the two children. For example, 0 becomes 1 and shows the
                    // opacity panel, while 1 becomes 0 and hides it.
                    switcher.setDisplayedChild(switcher.getDisplayedChild() == 0 ? 1 : 0);
                    // The field is read again after the flip. The seeding below runs only when
                    // child 1 is now displayed.
                    ViewAnimator currentSwitcher = this.host.viewSwitcherOverlayOpacity;
                    if (currentSwitcher == null) {
                        Objects2.throwUninitialized("viewSwitcherOverlayOpacity");
                        throw null;
                    }

                    if (currentSwitcher.getDisplayedChild() == 1) {
                        TiledMapLayer tiledOverlay = this.host.getMapView().getTiledOverlay();
                        if (tiledOverlay != null) {
                            WideSeekbar seekbar = this.host.seekbarOverlayOpacity;
                            if (seekbar != null) {
                                SliderValueMapper valueMapper = seekbar.getValueMapper();
                                valueMapper.getClass();

                                // Seeds the slider with the overlay's current opacity, so the
                                // panel opens at the live value. Case 5 later copies the slider
                                // value back.
                                valueMapper.value = tiledOverlay.overlayOpacity;
                            } else {
                                Objects2.throwUninitialized("seekbarOverlayOpacity");
                                throw null;
                            }
                        }

                        this.host.refreshGpsOverlay();
                        this.host.getMapView().postInvalidate();
                    }
                } else {
                    Objects2.throwUninitialized("viewSwitcherOverlayOpacity");
                    throw null;
                }
                break;
            case 5:
                ViewAnimator panelSwitcher = this.host.viewSwitcherOverlayOpacity;
                if (panelSwitcher != null) {
                    // Closing the panel writes the slider value into the overlay, the counterpart
                    // of case 4's seeding. Without a tiled overlay, only the redraw happens.
                    panelSwitcher.setDisplayedChild(0);
                    TiledMapLayer opacityLayer = this.host.getMapView().getTiledOverlay();
                    if (opacityLayer != null) opacityLayer.overlayOpacity = this.host.seekbarOverlayOpacity.getValueMapper().value;
                    this.host.getMapView().postInvalidate();
                } else {
                    Objects2.throwUninitialized("viewSwitcherOverlayOpacity");
                    throw null;
                }
                break;
            case 6:
                NavigationBinder binder;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    binder = this.host.navigationBinder;
                    // The toggle runs only with a bound service whose state flags share at least
                    // one bit with 7808. Otherwise the map is turned to heading 0 and the button
                    // is faded out.
                    if (binder != null && (binder.service.stateFlags & 7808) > 0) {
                        BaseMapActivity activity = this.host;
                        // Inverts exitOnBack and hands the button the old value. Example: true
                        // becomes false, the button receives true, and the branch below then
                        // resets the heading to 0.
                        boolean previous = activity.exitOnBack;
                        activity.exitOnBack = !previous;
                        NorthUpButton button = this.host.northUpButton;
                        if (button != null) {
                            button.setNorthUpMode(previous);
                        } else {
                            Objects2.throwUninitialized("northUpButton");
                            throw null;
                        }

                        if (!this.host.exitOnBack) {
                            this.host.getMapView().setHeading(0.0F, true, true);
                            this.host.getMapView().postInvalidate();
                        }
                    } else {
                        this.host.getMapView().setHeading(0.0F, true, true);
                        this.host.getMapView().postInvalidate();
                        View upButton = this.host.northUpButton;
                        if (upButton != null) {
                            // A button not on screen is hidden at once, and the tag keeps a
                            // running fade from being restarted.
                            if (upButton.getVisibility() != View.GONE) {
                                if (!upButton.isShown()) {
                                    upButton.setVisibility(View.GONE);
                                } else {
                                    Object tag = upButton.getTag();
                                    if (tag == null || !tag.equals("inFadeOut")) {
                                        upButton.setTag("inFadeOut");
                                        Animation animation = AnimationUtils.loadAnimation(this.host, R.anim.fade_out);
                                        animation.setAnimationListener(new FadeOutListener(upButton, (byte) 1));
                                        upButton.startAnimation(animation);
                                    }
                                }
                            }
                        } else {
                            Objects2.throwUninitialized("northUpButton");
                            throw null;
                        }
                    }
                } catch (RemoteException e) {}
                break;
            case 7:
                if (this.host.actionModeController != null) this.host.actionModeController.hideBottomSheet();
                break;
            case 8:
                CheckboxDialogFragment hintDialog = new CheckboxDialogFragment();
                Bundle hintArgs = new Bundle();
                hintArgs.putString("title", this.host.getString(R.string.overzoom));
                hintArgs.putString("msg", this.host.getString(R.string.overzoom_note));
                hintArgs.putString("pref_key", "overzoom_hint");
                hintDialog.setArguments(hintArgs);
                ViewAnimations.showDialog(this.host, hintDialog, "dialog");
                // Besides showing the note under the "overzoom_hint" key, this mode also switches
                // overzoom off on the host.
                this.host.overZoomEnabled = false;
                break;
            default:
                this.host.openTripMaster();
        }
    }
}
