package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/** A file format reader: opens the uri and hands what it reads to the pool. */
public abstract class Distribution {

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
