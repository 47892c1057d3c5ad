/*
 * Static wrappers around newer Android view APIs: clearing a view's render effect, building a
 * ContentInfo, reading the top-left and top-right rounded corners from window insets, and reading
 * the translated text from a view translation response. Each method forwards its arguments to one
 * platform call and adds no logic of its own.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public abstract class ApiCompat {

    public static void clearRenderEffect(View view) {
        // Passing null removes any render effect set earlier, so the view draws without one.
        view.setRenderEffect(null);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Returns null when the display has no rounded corner at that position, so callers must
        // handle a missing corner.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        // Reads the response value stored under the key for a view's text.
        return response.getValue("android:text");
    }
}
