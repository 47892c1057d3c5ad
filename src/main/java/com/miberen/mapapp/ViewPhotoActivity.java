/*
 * Displays one photo, given by the "photo_uri" extra, in a pinch-zoom image view under a toolbar,
 * with an optional "title" extra. The image loads through a PhotoLoader request with fade-in,
 * centre crop and a placeholder. Metadata comes from a CacheSettings object, read from the
 * same-named file in the app's external Pictures folder, and is used to rotate the view and to
 * build the info dialog shown for item 3. The menu offers share (1) and open in another app (2).
 * Home finishes through the shared-element return transition, which swaps the zoom view for the
 * plain transition image first.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.miberen.mapapp.view.PinchZoomImageView;
import com.miberen.northamerica.free.R;

import java.io.File;

import unnamed.ActivityEnhancer;
import unnamed.BaseActionDialogFragment;
import unnamed.BaseActivity3;
import unnamed.CacheSettings;
import unnamed.ClassIdMapper;
import unnamed.DebugUtils;
import unnamed.MapUiUtils;
import unnamed.PhotoCallback;
import unnamed.PhotoListener;
import unnamed.PhotoLoader;
import unnamed.PhotoRequest;
import unnamed.RequestOptions;

public final class ViewPhotoActivity extends BaseActivity3 implements PhotoListener {

    public PinchZoomImageView imageView;
    /**
     * Null unless the local file exists; all orientation and GPS values are read from it.
     */
    public CacheSettings exifData;
    /**
     * Kept from the intent and used by share and view; share is hidden while it is null.
     */
    public Uri photoUri;
    public ImageView imageViewTransition;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_photo);

        if (DebugUtils.enabled) {
            View findViewById = findViewById(android.R.id.content);
            DebugUtils.applyTo((ViewGroup) findViewById);
            ActivityEnhancer.enhance(this);
        }

        View findViewById2 = findViewById(R.id.iv);
        this.imageView = (PinchZoomImageView) findViewById2;

        View findViewById3 = findViewById(R.id.iv_transition);
        ImageView transitionView = (ImageView) findViewById3;
        this.imageViewTransition = transitionView;
        // This name has to match the name the launching screen gives the shared element, or the
        // enter and return transitions do not pair up.
        transitionView.setTransitionName("view:image");

        View findViewById4 = findViewById(R.id.toolbar);
        setSupportActionBar((Toolbar) findViewById4);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("thumb_fpath")) {
                String thumbPath = extras.getString("thumb_fpath");
                if (thumbPath != null) {
                    File thumbFile = new File(thumbPath);
                    if (!thumbFile.exists()) {
                        thumbFile = null;
                    }
                }
            }
            if (extras.containsKey("photo_uri")) {
                String uriText = extras.getString("photo_uri");
                Uri uri = uriText != null ? Uri.parse(uriText) : null;
                if (uri != null) {
                    // The local file is found by the URI's last path segment alone: a URI ending
                    // in IMG_1.jpg maps to IMG_1.jpg inside the app's external Pictures folder.
                    File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
                    if (!photoFile.exists()) {
                        photoFile = null;
                    }
                    if (photoFile != null) {
                        this.exifData = new CacheSettings(photoFile.getAbsolutePath());
                    }
                    PhotoLoader photoLoader = PhotoLoader.getInstance();
                    PhotoRequest request = new PhotoRequest(photoLoader, uri);
                    request.fadeIn = true;
                    RequestOptions options = request.options;
                    options.centerCrop = true;
                    options.gravity = 17;
                    request.allowDownsample = false;
                    request.showPlaceholder = true;
                    // PhotoCallback gets this activity, so the load result is reported back here.
                    request.into(this.imageView, new PhotoCallback(this, (byte) 0));
                    CacheSettings cacheSettings = this.exifData;
                    float rot;
                    // Orientation codes 3, 6 and 8 become 180, 90 and -90 degrees. Any other code,
                    // or no local file, leaves the rotation at 0.
                    if (cacheSettings != null) {
                        int orientation = cacheSettings.getOrientation();
                        if (orientation == 3) {
                            rot = 180.0f;
                        } else if (orientation == 6) {
                            rot = 90.0f;
                        } else if (orientation == 8) {
                            rot = -90.0f;
                        } else {
                            rot = 0.0f;
                        }
                    } else {
                        rot = 0.0f;
                    }
                    if (rot != 0.0f) {
                        // The rotation is set on the view itself, not on the bitmap, so it applies
                        // whatever the loader delivers.
                        this.imageView.setRotation(rot);
                    }
                }
                // Set even when the extra held no string, so photoUri can still be null after this
                // and share stays hidden.
                this.photoUri = uri;
            }
            if (extras.containsKey("title")) {
                ActionBar supportActionBar2 = getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setTitle(extras.getString("title"));
                }
            }
        }
    }

    @Override
    public final void supportFinishAfterTransition() {
        // Hiding the zoom view and making the transition image fully opaque before the base call
        // means the return transition animates iv_transition, not the zoomed and possibly rotated
        // view.
        this.imageView.setVisibility(View.GONE);
        this.imageViewTransition.setAlpha(1.0f);
        super.supportFinishAfterTransition();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Ids 1 and 2 set here are the ones matched in onOptionsItemSelected; share always shows
        // as an action, view stays in overflow.
        MenuItem add = menu.add(0, 1, 0, R.string.share);
        MenuItem icon = add.setIcon(R.drawable.ic_action_share_24dp_daynight);
        // The share item always shows as an action; the view item stays in the overflow menu.
        icon.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, R.string.view).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(1);
        if (findItem != null) {
            // Only share is hidden when there is no photo; the view handler makes its own null
            // check.
            findItem.setVisible(this.photoUri != null);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                Uri uri = this.photoUri;
                if (uri == null) {
                    return true;
                }
                // The MIME type is always sent as image/jpeg, whatever the real format.
                MapUiUtils.shareFile(this, uri, getString(R.string.image), null, null, "image/jpeg");
                return true;
            case 2:
                try {
                    Uri viewUri = this.photoUri;
                    if (viewUri != null) {
                        // The read-grant flag lets the chosen app open a content URI. Any
                        // exception from starting the chooser is ignored, and the item still
                        // counts as handled.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(viewUri, "image/*");
                        intent.putExtra("android.intent.extra.STREAM", viewUri);
                        startActivity(Intent.createChooser(intent, getString(R.string.view)));
                    }
                } catch (Exception unused) {
                }
                return true;
            case 3:
                BaseActionDialogFragment dialogFragment = new BaseActionDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", "ExifData");
                CacheSettings exif = this.exifData;
                StringBuilder builder = new StringBuilder();
                // String concatenation writes a missing value as the text "null".
                String dateTime = exif.getAttribute("DateTime");
                builder.append(getString(R.string.date));
                builder.append(":\t" + dateTime + "\n");
                int orientation = exif.getOrientation();
                // Same mapping as in onCreate: orientation 6 appends "Rotation:\t90.0", and
                // unknown codes give 0.0.
                builder.append("Rotation:\t" + (orientation != 3 ? orientation != 6 ? orientation != 8 ? 0.0F : -90.0F : 90.0F : 180.0F));
                String latValue = exif.getAttribute("GPSLatitude");
                String latRef = exif.getAttribute("GPSLatitudeRef");
                String lngValue = exif.getAttribute("GPSLongitude");
                String lngRef = exif.getAttribute("GPSLongitudeRef");
                double[] latLon;
                // All four GPS attributes must be present. A parse failure is logged and the
                // location line is left out of the message.
                if (latValue != null && latRef != null && lngValue != null && lngRef != null) {
                    try {
                        // Latitude comes first and longitude second, the order formatLatLon
                        // receives them in.
                        latLon = new double[]{CacheSettings.parseLatLon(latValue, latRef), CacheSettings.parseLatLon(lngValue, lngRef)};
                    } catch (IllegalArgumentException e) {
                        Log.w("ExifInterface",
                                "Latitude/longitude values are not parsable. "
                                .concat("latValue=" + latValue + ", latRef=" + latRef + ", lngValue=" + lngValue
                                + ", lngRef=" + lngRef));
                        latLon = null;
                    }
                } else {
                    latLon = null;
                }
                if (latLon != null) {
                    builder.append("\n");
                    builder.append(getString(R.string.location));
                    builder.append(":\n");
                    builder.append(ClassIdMapper.forContext(this).formatLatLon(latLon[0], latLon[1], " "));
                }
                bundle.putString("msg", builder.toString());
                // The dialog gets its title, message and bt.neg.visible=false through its
                // arguments bundle before it is shown.
                bundle.putBoolean("bt.neg.visible", false);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "dialog");
                return true;
            case android.R.id.home:
                // Routing home through supportFinishAfterTransition runs the override above, so
                // going up also uses the image swap.
                supportFinishAfterTransition();
                return true;
            default:
                // Returning false lets other handlers see ids this activity does not know.
                return false;
        }
    }
}
