package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.miberen.northamerica.free.R;

/**
 * Shows a layer's annotation (the note a layer carries) with a "do not show again" box. The
 * box writes the "annotations" preference under the layer's key; the map screen shows the note
 * only while that preference is true (its default). The same job as AnnotationDialogFragment,
 * which waits in pending.
 */
public final class AnnotationDialogs {
    private AnnotationDialogs() {
    }

    public static void showAnnotation(Context context, String title, LayerAnnotation annotation, String prefKey) {
        SharedPreferences prefs = context.getSharedPreferences("annotations", Context.MODE_PRIVATE);
        String text = context.getString(annotation.annotationResId);

        TextView message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // With links the text is linkified as plain text; otherwise it is parsed as HTML.
        if (annotation.containsLinks) {
            SpannableString spanned = new SpannableString(text);
            Linkify.addLinks(spanned, Linkify.ALL);
            message.setText(spanned);
            message.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            message.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        }

        CheckBox skip = new CheckBox(context);
        skip.setText(R.string.do_not_show_again);
        // The preference stores "show", so the box is checked only when showing was turned off.
        skip.setChecked(!prefs.getBoolean(prefKey, true));
        skip.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putBoolean(prefKey, !checked).apply());

        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                context.getResources().getDisplayMetrics()));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad / 2, pad, 0);
        layout.addView(message);
        layout.addView(skip);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(R.string.close, null)
                .show();
    }
}
