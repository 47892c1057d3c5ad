/*
 * Shows one photo full width in an ImageView, reading the image through the content resolver from
 * the URI string passed as the "photo_uri" argument. A click passes the view and that URI to the
 * host activity when it implements PhotoViewListener.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Shows the photo of the "photo_uri" argument; a click hands it to the host when that is a
 * PhotoViewListener.
 */
public final class ViewPhotoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // If there are no arguments or no "photo_uri" key, uri stays null. No image is loaded, but
        // the click handler is still set.
        String uriText = getArguments() == null ? null : getArguments().getString("photo_uri");
        Uri uri = uriText == null ? null : Uri.parse(uriText);
        if (uri != null) {
            // The stream is closed by try-with-resources. Any failure while opening or decoding is
            // reported as text and leaves the view empty.
            try (java.io.InputStream in = inflater.getContext().getContentResolver().openInputStream(uri)) {
                view.setImageBitmap(android.graphics.BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                ErrorReporter.reportError(e.toString());
            }
        }
        view.setOnClickListener(v -> {
            // The host is checked at click time. If the fragment is detached, getActivity is null,
            // so the check fails and nothing happens.
            if (getActivity() instanceof PhotoViewListener) {
                ((PhotoViewListener) getActivity()).loadImage(view, uri, null);
            }
        });
        return view;
    }
}
