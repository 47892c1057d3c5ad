package unnamed;

import android.content.Context;

public final class ScaleUtil extends FunctionReference implements Function {
    /**
     * Function reference to the DownloadDb constructor that takes a Context.
     */
    public static final ScaleUtil FACTORY = new ScaleUtil(1, DownloadDb.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public ScaleUtil(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.Function
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        context.getClass();
        DownloadDb downloadDb = new DownloadDb();
        // Opens downloads.db at version 4 writable right away. The handle is closed at once and not kept.
        new DatabaseHelper(context, "downloads.db", null, 4, (byte) 0).getWritableDatabase().close();
        return downloadDb;
    }
}
