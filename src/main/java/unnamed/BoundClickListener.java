package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Click actions bound to a fragment and a context, by kind: 18 saves the map part that
 * MapPartRenderFragment rendered as a PNG file among the app's pictures and tells where.
 */
public final class BoundClickListener implements View.OnClickListener {
    public final Object target;
    public final Context context;
    public final int kind;

    public BoundClickListener(Object target, Context context, int kind) {
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 18) {
            return;
        }
        Bitmap bitmap = ((MapPartRenderFragment) target).getRenderedBitmap();
        if (bitmap == null) {
            return;
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "map_part_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }
}
