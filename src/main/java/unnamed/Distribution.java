package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * The store this build is distributed through ({@link #current}); instances are file format readers that open a
 * uri and hand what they read to the pool.
 */
public abstract class Distribution {
    public static DistributionType current = DistributionType.GOOGLE;

    public abstract void load(Context context, ObjectPool2 out, InputStream in, ResultCallback5 callback) throws FileNotFoundException, SAXException;

    public final void parse(Context context, ObjectPool2 out, Uri uri, ResultCallback5 callback) throws FileNotFoundException, SAXException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            load(context, out, in, callback);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
