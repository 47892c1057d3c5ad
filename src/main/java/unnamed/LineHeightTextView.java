/*
 * Text view that applies a line height read from a text appearance whenever that appearance is
 * applied, unless the theme turns this off. A static helper scans a list of styled-attribute
 * indices and returns the first pixel size it can resolve, following theme attribute references on
 * the way. setTextAppearance lets the superclass apply the appearance first, then reads the
 * appearance's MaterialTextAppearance attributes, asks the helper for a size and recycles the
 * array before using the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.miberen.northamerica.free.R;

public final class LineHeightTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Tries the indices in attrs in order and stops at the first non-negative size; returns -1
     * when attrs is empty or nothing resolves.
     */
    public static int resolveFirstDimensionPixelSize(Context context, TypedArray styledAttrs, int... attrs) {

        int value = -1;

        int i = 0;

        for(int len = attrs.length; i < len && value < 0; ++i) {
            TypedValue typedValueOfAttribute = new TypedValue();
            // Type 2 is TypedValue's attribute-reference type: data then holds a theme attribute
            // id, which is looked up in the context's theme rather than read as a dimension.
            if (styledAttrs.getValue(attrs[i], typedValueOfAttribute) && typedValueOfAttribute.type == 2) {
                int[] attribute = new int[] { typedValueOfAttribute.data };
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attribute);
                value = typedArray.getDimensionPixelSize(0, -1);
                typedArray.recycle();
            } else {
                value = styledAttrs.getDimensionPixelSize(attrs[i], -1);
            }
        }
        return value;
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);

        // When no theme sets this attribute the flag defaults to true, so line heights apply
        // unless a theme disables them.
        boolean isLineHeightEnabled = com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
        if(isLineHeightEnabled) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // Styleable indices 2 and then 4 are tried, and the first that yields a size wins.
            int expects = resolveFirstDimensionPixelSize(getContext(), appearance, 2, 4);
            appearance.recycle();

            // A result of -1 means no size was found, and the view keeps its current line height.
            if (expects >= 0) {
                this.setLineHeight(expects);
            }
        }
    }

}
