/*
 * Extends the shared map screen with a radar-animation menu entry and image sharing.
 * onPrepareOptionsMenu and onOptionsItemSelected both use item id 1001: the item shows only when
 * the view model supports animation and no animation is running, and picking it starts an action
 * mode driven by NexradAnimController. shareMapImage builds a content URI for an image in the
 * app's files folder and either opens a viewer chooser or shares it with a caption holding the map
 * centre.
 */
package com.miberen.mapapp;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.Objects;

import unnamed.LayerDatabaseHelper;
import unnamed.BaseMapActivity;
import unnamed.ClassIdMapper;
import unnamed.CoroutineScopes;
import unnamed.GeoPoint4;
import unnamed.LocationFix;
import unnamed.MapUiUtils;
import unnamed.MapView3;
import unnamed.NexradAnimController;

public final class NorthAmericaFMActivity extends BaseMapActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final boolean preOnTouchEvent(MotionEvent ev) {
        // getClass() throws NullPointerException for a null event before anything is delegated.
        ev.getClass();

        boolean result = super.preOnTouchEvent(ev);
        return result;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();

        super.onCreateOptionsMenu(menu);
        // Returns true whatever super returned, so the menu is always displayed.
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();

        // findItem gives null when the menu has no item 1001, and then the visibility step is
        // skipped.
        MenuItem item = menu.findItem(1001);
        if (item != null) {
            // Example: animation supported and already active gives false, so the item is hidden
            // while an animation runs.
            final boolean visible = getMapViewModel().animationSupported && !getMapView().animationActive;

            item.setVisible(visible);
        }
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();

        final int itemId = item.getItemId();
        if (itemId == 1001) {
            // reset the map rotation before starting the action mode
            if (getMapView().getHeading() != 0.0F) {
                getMapView().setHeading(0.0F, false, true);
                // postInvalidate schedules a redraw so the cleared heading appears before the
                // action mode starts.
                getMapView().postInvalidate();
            }

            startSupportActionMode(new NexradAnimController(this));
            // Returning true marks item 1001 as handled; every other id goes to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void shareMapImage(int mapImageFlag, int shareMode) {
        final NorthAmericaFMActivity this_ = this;
        switch (mapImageFlag) {
            case 323: {
                // Only the "shared" folder under getFilesDir is created here; print.png is not
                // written by this method, and the URI points at whatever file has that name.
                final File authToken = this_.getFilesDir();
                final File showHelp = new File(authToken, "shared");
                if (!showHelp.exists()) showHelp.mkdir();
                final File receivedUri = new File(showHelp, "print.png");
                receivedUri.getAbsolutePath();

                final String targePackage = getString(R.string.targetPackage);
                Uri mFile;
                // The authority must match a FileProvider declared by the app, and getUriForFile
                // throws IllegalArgumentException for a file outside that provider's configured
                // paths.
                mFile = FileProvider.getUriForFile(this_, targePackage + ".SharedFilesProvider", receivedUri);
                Objects.toString(mFile);

                // Mode 0 opens a viewer chooser; any other value goes through MapUiUtils.shareFile
                // with a caption.
                if (shareMode == 0) {
                    final Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                    // The read grant lets the chosen app open the content URI, which it could not
                    // read otherwise.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(mFile, "image/png");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, mFile);
                    startActivity(
                            Intent.createChooser(
                                    shareIntent, getString(R.string.view)
                            )
                    );
                } else {
                    final LocationFix defLoc = ClassIdMapper.resolveCoordinates(this_);
                    final GeoPoint4 pGeoPoint = MapView3.getCenter(this_.getMapView());

                    final String create = getString(R.string.app_name);
                    // The caption is the app name, a comma and a space, then the map centre's
                    // latitude and longitude as formatted by the LocationFix from
                    // resolveCoordinates.
                    StringBuilder h = new StringBuilder(create)
                            .append(", ").append(defLoc.format(pGeoPoint.latitude, pGeoPoint.longitude, " "));
                    MapUiUtils.shareFile(this_, mFile, getString(R.string.share), h.toString(), null, "image/png");
                }
                break;
            }

            case 4568747: {
                final LayerDatabaseHelper accountHelper = CoroutineScopes.getFeatures(this);
                Application application = getApplication();
                application.getClass();

                accountHelper.createProvider(application).getClass();
                throw null;
            }
        }
    }


}
