package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// TEMPORARY partial copy of src/pending/java/unnamed/FeatureFlag3.java: formatHtml, which the map
// assistant's steps use, and setHtmlText (the WMS wizard's layer rows), until the whole file comes in and replaces it.
public final class FeatureFlag3 {

    /**
     * Arguments are HTML-escaped before they are put into the HTML form of the resource text, so
     * they show literally and are not parsed as markup.
     */
    public static Spanned formatHtml(final Context context, final int resId, final String... args) {
            final List<String> escapedArgs = new ArrayList<String>();
            for (final String arg : args) {
                escapedArgs.add(TextUtils.htmlEncode(arg));
            }
            final SpannedString template = new SpannedString(context.getText(resId));
            // Flag 63 (FROM_HTML_MODE_COMPACT) is used both here and in fromHtml, so the template
            // survives the round trip unchanged.
            final String escapedTemplate = Html.toHtml(template, 63);
            // The template's format specifiers must match args in count and type, or String.format
            // throws.
            final String escapedFormatted = String.format(escapedTemplate, (Object[])escapedArgs.toArray(new String[0]));
            final Spanned formattedSpan = Html.fromHtml(escapedFormatted, Html.FROM_HTML_MODE_COMPACT);
            return formattedSpan;
    }

    public static void setHtmlText(final TextView view, final String text, final boolean isAction) {
            if (text != null && !StringUtils.isBlank(text)) {
                if (!isAction) {
                    view.setText(text);
                }
                else {
                    final Spanned parsedText = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
                    view.setText(parsedText);
                }
                view.setVisibility(View.VISIBLE);
            }
            else {
                view.setVisibility(View.GONE);
            }
    }
}
