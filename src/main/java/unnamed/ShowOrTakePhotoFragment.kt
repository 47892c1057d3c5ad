/*
 * Shows a photo in an image view, loading either a cached thumbnail or the full image through
 * Picasso, and offers a button that asks the hosting activity to take a photo. onCreateView must
 * run first, because it assigns the lateinit imageView that showPhoto and onActivityResult use. It
 * then applies optional rounded corners and calls showPhoto with any photo_uri argument. showPhoto
 * records photoUri and, when a cached thumbnail is used, thumbFile. A tap on the image hands both
 * to the activity if the activity is an ImageLoader.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import com.miberen.mapapp.WaypointDetailsActivity
import com.squareup.picasso.Picasso
import com.miberen.northamerica.free.R
import java.io.File

class ShowOrTakePhotoFragment : Fragment() {
    var pendingRequest: CacheSettings? = null

    lateinit var imageView: ImageView

    /**
     * Set only when showPhoto loads an existing cached thumbnail and otherwise keeps its previous
     * value; it is passed along with photoUri when the image is tapped.
     */
    var thumbFile: File? = null
    /**
     * The last URI that showPhoto handed to Picasso; it stays null until a load starts without an
     * exception.
     */
    var photoUri: Uri? = null

    /**
     * Defines if the cache is supposed to be used or not.
     * It is used when calling [showPhoto] and defaults to `true`.
     */
    var useCache: Boolean = true

    /**
     * Makes the view visible first, so it stays visible even when the method returns early.
     * Example: a URI ending in IMG_1.jpg maps to cacheDir/thumbs/wp_details_thumb_IMG_1.jpg. If
     * useCache is true and that file exists, the file is loaded directly. Otherwise the original
     * URI is loaded, fitted and center cropped, with a ThumbnailCallback given the same target
     * file.
     */
    fun showPhoto(uri: Uri) {
        imageView.setVisibility(View.VISIBLE)

        try {
            val ctx = requireContext()
            val photoFileName = uri.lastPathSegment
            // A URI without a last path segment ends the call here, so photoUri and thumbFile keep
            // their old values.
            val pathPart = photoFileName?.let {
                val dir = File(ctx.cacheDir, "thumbs")
                if (!dir.exists()) dir.mkdir()
                File(dir, "wp_details_thumb_$photoFileName")
            } ?: return

            if (useCache && pathPart.exists()) {
                Picasso.get().load(Uri.fromFile(pathPart)).into(imageView, null)
                this.thumbFile = pathPart
            } else {
                // load the original photo, fitted and center cropped
                Picasso.get().load(uri).fit().centerCrop()
                    .into(imageView, ThumbnailCallback(this, uri, pathPart, 22.toByte()))
            }
            this.photoUri = uri
        } catch (e: Exception) {
            // Any exception, such as requireContext failing on a detached fragment, abandons the
            // load and leaves photoUri unchanged.
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frag_show_or_take_photo, container, false)
        val viewSwitcher: ViewSwitcher = view.findViewById<ViewSwitcher>(R.id.viewswitcher)!!

        imageView = view.findViewById<ImageView>(R.id.iv_photo)!!
        // A tap on the photo opens it through the activity's image loader.
        imageView.setOnClickListener { (activity as? ImageLoader)?.loadImage(imageView, photoUri, thumbFile) }

        val btAddPhoto = view.findViewById<ImageButton>(R.id.bt_take_photo)!!
        btAddPhoto.setOnClickListener { (activity as? WaypointDetailsActivity)?.takePhoto() }

        // The arguments are optional; without them the image keeps its layout defaults and nothing
        // is loaded.
        arguments?.let { bundle ->
            if (bundle.containsKey("rounded_corners")) {
                if (bundle.getBoolean("rounded_corners", false)) {
                    imageView.background = requireContext().getDrawable(R.drawable.imageview_rounded_corners_bg)
                    imageView.clipToOutline = true
                }
            }

            if (bundle.containsKey("photo_uri")) {
                bundle.getString("photo_uri")?.let {
                    // A photo_uri that cannot be parsed or shown is ignored.
                    try {
                        val uri = Uri.parse(it)
                        showPhoto(uri)
                    } catch (e: Exception) { }
                }
            }
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for this request code is handled. The bitmap from the data
        // extra is shown directly, so photoUri and thumbFile are not updated.
        if (resultCode == Activity.RESULT_OK && requestCode == 45345) {
            val extras = data?.extras
            if (extras != null) {
                val imageBitmap = extras["data"] as Bitmap
                imageView.setImageBitmap(imageBitmap)
                imageView.visibility = View.VISIBLE
            }
        }
    }
}
