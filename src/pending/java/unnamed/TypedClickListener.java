/*
 * Routes clicks through one listener: the constructor stores a kind byte and two objects, and
 * onClick switches on the kind, casting first and second to the types that branch expects. Most
 * branches forward second to a callback held by first, or use first as the screen or context that
 * shows a dialog, activity, popup menu or toast built from second. A few do more work first:
 * collecting a day's hourly forecasts, saving a bitmap to the cache directory, or checking the
 * active network. Pairing a kind with objects of other types fails with ClassCastException on
 * click.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.dlg.ImageScaleActivity;
import com.miberen.mapapp.view.HTTPLoadingImageView;
import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.northamerica.free.R;
import com.miberen.weather.Alert;
import com.miberen.weather.Daily;
import com.miberen.weather.DailyDetailsFragmentActivity;
import com.miberen.weather.Hourly;
import com.miberen.weather.OWMOneCallApiWeatherData;
import com.miberen.weather.ViewAlertsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class TypedClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; values 0 to 28 have their own cases, and every other value,
     * negative ones included, takes the default branch.
     */
    public final byte kind;
    /**
     * Its meaning depends on kind: usually the owning screen, holder or context, while second
     * carries the clicked item or a helper view; both are cast only when a click arrives.
     */
    public final Object first;
    public final Object second;

    public TypedClickListener(final Object first, final Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(android.view.View pView) {
        switch (kind) {
            case 0: {
                final MapAssistantHandler self = (MapAssistantHandler) first;
                final AddMapAssistantActivity host = (AddMapAssistantActivity) second;
                self.handle(host);
                return;
            }
            case 1: {
                final ListenerHolder self = (ListenerHolder) first;
                final HashMap entry = (HashMap) second;
                ((MapActionHandler) self.handler).handle(entry);
                return;
            }
            case 2: {
                final android.content.Context context = (android.content.Context) first;
                final RouteOptionsBottomSheet self = (RouteOptionsBottomSheet) second;
                final android.widget.Button anchor = self.btMore;
                // If throwUninitialized returns, throw null still ends the branch with a
                // NullPointerException, so the popup is never anchored to null; the same pair
                // guards each lateinit field below.
                if (anchor == null) {
                    LateinitChecks.throwUninitialized("btMore");
                    throw null;
                }
                final PopupMenu menu = new PopupMenu(context, anchor);
                final android.view.Menu popupMenu = menu.getMenu();
                // A menu click reports the item id, not the insertion order; the preferences item
                // gets id 1 although it is added last, and all four items share order 0, so they
                // show in the order added.
                popupMenu.add(0, 2, 0, self.getString(R.string.use_with_other_apps));
                popupMenu.add(0, 3, 0, "StreetView");
                popupMenu.add(0, 4, 0, self.getString(R.string.start_google_navigation));
                popupMenu.add(0, 1, 0, R.string.preferences);
                // The listener gets both the sheet and the context with kind 0, so the chosen id
                // is handled against this sheet.
                menu.setOnMenuItemClickListener(new MenuItemListener(self, context, (byte) 0));
                menu.show();
                return;
            }
            case 3: {
                final RouteOptionsBottomSheet self = (RouteOptionsBottomSheet) first;
                final MapPoint point = (MapPoint) second;
                final Feature feature = self.selectedFeature;
                // A selected feature's name wins; the coordinate description is used only when
                // there is no feature or its name is null, so the coordProvider check runs only in
                // that fallback.
                String label = feature == null ? null : feature.name;
                if (label == null) {
                    final CoordinateProvider provider = self.coordProvider;
                    if (provider == null) {
                        LateinitChecks.throwUninitialized("coordProvider");
                        throw null;
                    }
                    label = CoordinateProvider.describe(provider, point);
                }
                self.setLocationName(point, label);
                return;
            }
            case 4: {
                final EditStartHandler self = (EditStartHandler) first;
                final TextView startNameView = (TextView) second;
                // The start name's text is read at click time, not when the listener was built,
                // and passed to showActionDialog with the string editStart.
                self.showActionDialog(startNameView.getText().toString(), "editStart");
                return;
            }
            case 5: {
                final FlipperHolder self = (FlipperHolder) first;
                final FragmentActivity fragmentActivity = (FragmentActivity) second;
                final ViewAnimator flipper = self.viewFlipper;
                if (flipper == null) {
                    LateinitChecks.throwUninitialized("viewFlipper");
                    throw null;
                }
                // The animations are set before setDisplayedChild, so the switch to child 1 itself
                // fades in and out.
                flipper.setInAnimation(fragmentActivity, R.anim.fade_in);
                flipper.setOutAnimation(fragmentActivity, R.anim.fade_out);
                flipper.setDisplayedChild(1);
                final android.content.Context context = self.getContext();
                final android.view.View fader = self.fadingView;
                // The fading view is handled only with a context and when it is not already GONE;
                // a view that is not currently shown is hidden at once, since there is nothing
                // visible to animate.
                if (context != null && fader != null && fader.getVisibility() != View.GONE) {
                    if (!fader.isShown()) {
                        fader.setVisibility(View.GONE);
                    } else {
                        final Object tag = fader.getTag();
                        // The inFadeOut tag marks a fade already running, so repeated clicks do
                        // not restart it; the tag is set before the animation starts.
                        if (tag == null || !tag.equals("inFadeOut")) {
                            fader.setTag("inFadeOut");
                            final Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                            anim.setAnimationListener(new FadeOutListener(fader, (byte) 1));
                            fader.startAnimation(anim);
                        }
                    }
                }
                return;
            }
            case 6: {
                final WebsiteFragment self = (WebsiteFragment) first;
                final Button btnOpenStore = (Button) second;
                try {
                    // ACTION_VIEW on the fragment's url; any exception, such as no activity able
                    // to handle it, falls through to the toast.
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(self.url);
                    self.startActivity(intent);
                } catch (Exception e) {
                    final FragmentActivity activity = self.getActivity();
                    if (activity != null) {
                        final Context context = activity.getApplicationContext();
                        if (context != null) {
                            Toast.makeText(context, R.string.store_can_not_be_opened, Toast.LENGTH_LONG).show();
                            // The button is disabled only when the toast could be shown, so a
                            // failure while the fragment is detached leaves it enabled.
                            btnOpenStore.setEnabled(false);
                        }
                    }
                }
                return;
            }
            case 7: {
                final FragmentHolder self = (FragmentHolder) first;
                final ForecastSelection selection = (ForecastSelection) second;
                final WebsiteFragment purchaser = (WebsiteFragment) self.fragment;
                // A null fragment in the holder makes the click do nothing.
                if (purchaser != null) {
                    purchaser.launchPurchase(selection);
                }
                return;
            }
            case 8: {
                final ContextHolder self = (ContextHolder) first;
                // Only the wrapped item, not the wrapper, reaches the target.
                final ItemWrapper wrapper = (ItemWrapper) second;
                ((ItemSink) self.target).accept(wrapper.item);
                return;
            }
            case 9: {
                final SinkHolder self = (SinkHolder) first;
                final Item item = (Item) second;
                self.sink.accept(item);
                return;
            }
            case 10: {
                final MapHost self = (MapHost) first;
                final LatLon latLng = (LatLon) second;
                final PointDialogFragment dlg = new PointDialogFragment();
                final Bundle args = new Bundle();
                // The point travels as the gpoint parcelable argument of a new PointDialogFragment
                // shown under the dialog tag.
                args.putParcelable("gpoint", latLng);
                dlg.setArguments(args);
                FragmentUtils.showDialog(self, dlg, "dialog");
                return;
            }
            case 11: {
                final ImageDialogHolder self = (ImageDialogHolder) first;
                final MapLegendFragment fragment = (MapLegendFragment) second;
                final HTTPLoadingImageView view = self.imageView;
                if (view == null) {
                    LateinitChecks.throwUninitialized("imgView");
                    throw null;
                }
                // Without an image URL the click is ignored; with one, the title text and the URL
                // go to ImageScaleActivity, and imageView is read and checked again before use.
                if (view.getImageURL() != null) {
                    final FragmentActivity activity = fragment.getActivity();
                    final Intent intent = new Intent(activity, ImageScaleActivity.class);
                    final TextView title = self.titleView;
                    if (title == null) {
                        LateinitChecks.throwUninitialized("tvTitle");
                        throw null;
                    }
                    intent.putExtra("title", title.getText());
                    final HTTPLoadingImageView imageView = self.imageView;
                    if (imageView == null) {
                        LateinitChecks.throwUninitialized("imgView");
                        throw null;
                    }
                    intent.putExtra("bmp_url", imageView.getImageURL());
                    fragment.startActivity(intent);
                }
                return;
            }
            case 12: {
                final MapHost self = (MapHost) first;
                final MapPointWrapper wrapper = (MapPointWrapper) second;
                // Only the wrapped waypoint's id reaches the folder dialog.
                self.showWaypointFolderDialog(((Waypoint) wrapper.waypoint).id);
                return;
            }
            case 13: {
                final ScreenTileMapView2 mapView = (ScreenTileMapView2) first;
                final MapPointWrapper wrapper = (MapPointWrapper) second;
                // Centres the map on the waypoint's map point and posts a redraw so the new centre
                // is drawn.
                mapView.setMapCenter(((Waypoint) wrapper.waypoint).toMapPoint());
                mapView.postInvalidate();
                return;
            }
            case 14: {
                final ContextHolder self = (ContextHolder) first;
                final CoordinateHolder coordHolder = (CoordinateHolder) second;
                final Context context = (Context) self.target;
                // When the clipboard service is absent nothing is copied, yet the toast below
                // still appears.
                final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");

                if (clipboardManager != null) {
                    // The coordinate's point is formatted and copied as plain text under the label
                    // Desc.
                    final ClipData clip = ClipData.newPlainText("Desc", coordHolder.coordinate.point.format());
                    clipboardManager.setPrimaryClip(clip);
                }

                Toast.makeText(context, "Copied to clipbaord", Toast.LENGTH_SHORT).show();
                return;
            }
            case 15: {
                final WeatherFragment self = (WeatherFragment) first;
                final Alert[] alerts = (Alert[]) second;
                final Context context = self.getContext();
                final Intent intent = new Intent(context, ViewAlertsActivity.class);
                // The cast selects putExtra's Parcelable[] overload, so ViewAlertsActivity
                // receives the alerts as a parcelable array.
                intent.putExtra("alerts", (Parcelable[]) alerts);
                self.startActivity(intent);
                return;
            }
            case 16: {
                final WeatherFragment self = (WeatherFragment) first;
                final Daily daily = (Daily) second;
                final Context context = self.getContext();
                final Intent detailsIntent = new Intent(context, DailyDetailsFragmentActivity.class);
                detailsIntent.putExtra("daily", daily);
                // Without loaded weather data the intent carries only the day and no hourlies
                // extra.
                final OWMOneCallApiWeatherData weatherData = self.weatherData;
                if (weatherData != null) {
                    final Hourly[] hourlies = weatherData.getHourly();
                    final TimeZoneProvider timeZoneProvider = WeatherConstants.zoneProvider;
                    final long dt = daily.getDt();
                    // Hourly entries from midnight of the day until 00:30 of the following day
                    final Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance uses the default time zone, so the window follows local
                    // midnight; dt values are treated as seconds, hence the multiply here and the
                    // divisions below. Only hour and minute are reset, so any seconds and
                    // milliseconds of dt carry into both bounds.
                    calendar.setTimeInMillis(dt * 1000L);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    final long dayStart = calendar.getTime().getTime() / 1000L;
                    // Hour 24 rolls over to midnight of the next day in a lenient Calendar, and
                    // minute 30 then makes it 00:30; for a day stamped 12:00 local time, dayStart
                    // is 00:00 that day and dayEnd 00:30 the next day.
                    calendar.set(Calendar.HOUR_OF_DAY, 24);
                    calendar.set(Calendar.MINUTE, 30);
                    final long dayEnd = calendar.getTime().getTime() / 1000L;
                    final ArrayList hourliesForDay = new ArrayList<>();
                    // Both bounds are inclusive, so with hourly entries on the hour this keeps 25
                    // of them: 00:00 to 23:00 plus the next day's 00:00.
                    for (final Hourly hourly : hourlies) {
                        if (hourly.getDt() >= dayStart && hourly.getDt() <= dayEnd) {
                            hourliesForDay.add(hourly);
                        }
                    }
                    detailsIntent.putExtra("hourlies", hourliesForDay);
                }
                // If the fragment is detached the details screen is not opened at all; the slide
                // transition is applied right after starting it.
                final FragmentActivity activity = self.getActivity();
                if (activity != null) {
                    activity.startActivity(detailsIntent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                return;
            }
            case 17: {
                final ModelWrapper self = (ModelWrapper) first;
                final RouteItem routeItem = (RouteItem) second;
                ((ItemSelectionHandler) self.target).accept(routeItem);
                return;
            }
            case 18: {
                final LayerIconDialog dlg = (LayerIconDialog) first;
                final Context context = (Context) second;
                // Nothing happens while the dialog holds no bitmap.
                final Bitmap bitmap = dlg.bitmap;
                if (bitmap != null) {
                    try {
                        final String id = String.valueOf(dlg.id);

                        // Icons go into a thumbs folder in the app cache, created on first use;
                        // the file is named layer_icon_ plus the dialog id, so saving the same id
                        // again overwrites it.
                        final File dir = new File(context.getCacheDir(), "thumbs");
                        if (!dir.exists()) {
                            dir.mkdir();
                        }

                        final String filename = "layer_icon_".concat(id);
                        final File file = new File(dir, filename);
                        final FileOutputStream fos = new FileOutputStream(file);

                        try {
                            // PNG is lossless, so the quality value 100 does not change the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (Throwable e) {
                            // On any throwable from compress, the stream is closed with that
                            // throwable handed along, and the throwable is then rethrown, so the
                            // success steps below are skipped.
                            final Throwable originalException = e;
                            try {
                                throw e;
                            } finally {
                                ResourceUtils.closeQuietly(fos, originalException);
                            }
                        }

                        fos.close();
                        // On success the saved file's absolute path is shown, and the dialog is
                        // dismissed if one exists.
                        Toast.makeText(context, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                        final Dialog dialogRef = dlg.getDialog();
                        if (dialogRef != null) {
                            dialogRef.dismiss();
                        }
                    } catch (IOException e) {
                        // An IOException from opening, writing or closing the file is rethrown
                        // unchecked, because onClick cannot declare it.
                        throw sneakyThrow(e);
                    }
                }
                return;
            }
            case 19: {
                final ListenerOwner owner = (ListenerOwner) first;
                final TrackItem trackItem = (TrackItem) second;
                // The owner's listener receives the clicked track item; case 20 does the same with
                // a route item and a RouteListener.
                final ComposeLambda0 listener = (ComposeLambda0) owner.listener;
                listener.accept(trackItem);
                return;
            }
            case 20: {
                final ListenerOwner owner = (ListenerOwner) first;
                final RouteItem routeItem = (RouteItem) second;
                final RouteListener listener = (RouteListener) owner.listener;
                listener.accept(routeItem);
                return;
            }
            case 21: {
                final ListDialogHolder self = (ListDialogHolder) first;
                final PlaceDetails placeDetails = (PlaceDetails) second;
                final FragmentActivity activity = self.activity;
                final OsmTagsFragment frag = new OsmTagsFragment();
                final Bundle args = new Bundle();
                // The place's string map is passed as a Serializable argument under stringMap to a
                // new OsmTagsFragment.
                args.putSerializable("stringMap", placeDetails.stringMap);
                frag.setArguments(args);
                FragmentUtils.showDialog(activity, frag, "dialog");
                return;
            }
            case 22: {
                final ViewClickHolder self = (ViewClickHolder) first;
                final View.OnClickListener listener = (View.OnClickListener) second;
                // The wrapped listener runs first with the clicked view, and only after it returns
                // does the holder get handle(1).
                listener.onClick(pView);
                self.handle(1);
                return;
            }
            case 23: {
                final ListenerHolder self = (ListenerHolder) first;
                final DataHolder dataHolder = (DataHolder) second;
                // Case 23 forwards the whole data holder to the holder's listener, whereas case 1
                // casts the holder's handler field instead.
                final RouteListener listener = (RouteListener) self.listener;
                listener.accept(dataHolder);
                return;
            }
            case 24: {
                final ModelWrapper self = (ModelWrapper) first;
                final TrackInfo trackInfo = (TrackInfo) second;
                ((ItemSelectionHandler) self.target).accept(trackInfo);
                return;
            }
            case 25: {
                final Context context = (Context) first;
                final CapsRequest request = (CapsRequest) second;
                final Object connectivityService = context.getSystemService("connectivity");
                // getClass acts as a null check, so a missing connectivity service throws
                // NullPointerException before the cast.
                connectivityService.getClass();
                final ConnectivityManager connManager = (ConnectivityManager) connectivityService;
                final Network activeNetwork = connManager.getActiveNetwork();
                // Null capabilities, or capabilities with none of the five listed transports, lead
                // to the no-network toast instead of the dialog.
                final NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(activeNetwork);

                // Open the dialog only when a usable network transport is available
                if (networkCapabilities != null && (networkCapabilities.hasTransport(1)
                        || networkCapabilities.hasTransport(0)
                        || networkCapabilities.hasTransport(3)
                        || networkCapabilities.hasTransport(4)
                        || networkCapabilities.hasTransport(6))) {
                    // With a network but no activity on the request, nothing is shown, not even
                    // the toast.
                    final FragmentActivity activity = request.activity;
                    if (activity != null) {
                        final CapabilitiesDialog capsDialog = new CapabilitiesDialog();
                        final Bundle args = new Bundle();
                        args.putString("capsUrl", request.url);
                        // This dialog hides names and the layer CRS; case 27 builds a LayerDialog
                        // instead and hides only names.
                        args.putSerializable("layerId", request.layerId);
                        args.putBoolean("hideNames", true);
                        args.putBoolean("hideLayerCRS", true);
                        capsDialog.setArguments(args);
                        final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                        capsDialog.show(fm, "dialog");
                    }
                } else {
                    Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 26: {
                final FragmentHolder self = (FragmentHolder) first;
                final LayerItem layerItem = (LayerItem) second;
                // The capabilities URL comes from the holder's view model and the layer id from
                // the clicked row; service groups are hidden.
                final String capsUrl = ((LayerViewModel) self.viewModel).capsUrl;
                final CapabilitiesDialog capsDialog = new CapabilitiesDialog();
                final Bundle args = new Bundle();
                args.putString("capsUrl", capsUrl);
                args.putString("layerId", layerItem.layer.id);
                args.putBoolean("hideServiceGroup", true);
                capsDialog.setArguments(args);
                FragmentUtils.showDialogInternal((androidx.fragment.app.a0) self.activity, capsDialog, false, "dialog");
                return;
            }
            case 27: {
                final Context context = (Context) first;
                final LayerCapsRequest request = (LayerCapsRequest) second;
                final Object connectivityService = context.getSystemService("connectivity");
                connectivityService.getClass();
                final ConnectivityManager connManager = (ConnectivityManager) connectivityService;
                final Network activeNetwork = connManager.getActiveNetwork();
                final NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(activeNetwork);

                // Open the dialog only when a usable network transport is available
                if (networkCapabilities != null && (networkCapabilities.hasTransport(1)
                        || networkCapabilities.hasTransport(0)
                        || networkCapabilities.hasTransport(3)
                        || networkCapabilities.hasTransport(4)
                        || networkCapabilities.hasTransport(6))) {
                    final FragmentActivity activity = request.activity;
                    if (activity != null) {
                        final LayerDialog layerDialog = new LayerDialog();
                        final Bundle args = new Bundle();
                        args.putString("capsUrl", request.url);
                        args.putSerializable("layerId", request.layerId);
                        args.putBoolean("hideNames", true);
                        layerDialog.setArguments(args);
                        final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                        layerDialog.show(fm, "dialog");
                    }
                } else {
                    Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 28: {
                final CaptureHolder self = (CaptureHolder) first;
                final Waypoint waypoint = (Waypoint) second;
                final ItemSelectionHandler handler = (ItemSelectionHandler) self.target;
                // A null target makes the click do nothing.
                if (handler != null) {
                    handler.accept(waypoint);
                }
                return;
            }
            default:
                // Every kind without its own case lands here, so a wrong kind fails with
                // ClassCastException unless first and second happen to fit these types.
                final LayerTarget self = (LayerTarget) first;
                final Waypoint uri = (Waypoint) second;
                self.target.accept(uri);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler treats the branch as ended.
        throw (T) thrown;
    }
}
