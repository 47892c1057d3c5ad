/*
 * For kind 23, writes the bitmap a MapPartRenderFragment rendered to a fixed PNG in the cache
 * directory, then opens the system share chooser on a content URI for it. Other kinds do nothing.
 * A missing bitmap stops before sharing, and so does a failed write, after showing its message in
 * a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Click actions of a context and an owner, by kind: 23 shares the map part that
 * MapPartRenderFragment rendered as a PNG image (through the app's file provider).
 */
public final class ContextClickListener implements View.OnClickListener {
    public final Context context;
    public final Object owner;
    public final int kind;

    public ContextClickListener(Context context, Object owner, int kind) {
        this.context = context;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every other kind returns at once, before owner is cast.
        if (kind != 23) {
            return;
        }
        Bitmap bitmap = ((MapPartRenderFragment) owner).getRenderedBitmap();
        if (bitmap == null) {
            return;
        }
        // The name is the same each time, so each share overwrites the previous image.
        File file = new File(context.getCacheDir(), "map_part.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // The authority must match the provider the app declares. The content URI and the read
        // grant let the receiving app open a file kept in private cache.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".SharedFilesProvider", file);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
    }
}
