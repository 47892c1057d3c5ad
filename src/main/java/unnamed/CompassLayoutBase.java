/*
 * Base for a data-field tile built on RelativeLayout. The constructor first reads styled
 * attributes into the color, text-size, label, unit and icon fields. It then adds children in a
 * fixed order: a full-size value view from createValueView, a bold top-left label, an optional
 * bottom-right unit view, a top-right overflow button when a drawable exists, and an optional
 * bottom-left icon from createBottomLeftIconView. Subclasses change the content by overriding
 * those two factory methods. The simple setters only replace fields, while setValue and
 * onViewClick write into the existing text views.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.northamerica.free.R;

public abstract class CompassLayoutBase extends RelativeLayout implements ViewClickListener {
    /**
     * Null unless createBottomLeftIconView returned a view during construction or
     * setBottomLeftIconView replaced it.
     */
    public View bottomLeftIconView;
    public int labelTextColor;
    public TextView labelView;
    public TextView unitView;
    /**
     * The int -1 is 0xFFFFFFFF, opaque white as an ARGB color; it stays the value color unless
     * attribute index 0 sets another.
     */
    public int valueColor;
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX to both the label and the unit text.
     */
    public float labelTextSize;
    public String label;
    public String unit;
    public Drawable overflowIcon;
    public View valueView;

    /**
     * When addUnitView is false, unitView stays null; setValue and the unit part of onViewClick
     * then do nothing. addLeftIconIfAvailable only consults createBottomLeftIconView, which
     * returns null in this class.
     */
    public CompassLayoutBase(final Context context, final AttributeSet attributeSet, final boolean addUnitView, final boolean addLeftIconIfAvailable) {
        super(context, attributeSet);
        this.valueColor = -1;
        this.labelTextColor = context.getColor(R.color.datafield_label_text);
        this.labelTextSize = this.getResources().getDimension(R.dimen.overlay_text_size_small);
        // With no attribute set, no overflow drawable is loaded at all, so the tile gets no
        // overflow button.
        if (attributeSet != null) {
            final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(attributeSet, Styleables.compassLayoutBaseAttrs);
            if (obtainStyledAttributes.hasValue(4)) {
                this.label = obtainStyledAttributes.getString(4);
            }
            if (obtainStyledAttributes.hasValue(5)) {
                this.unit = obtainStyledAttributes.getString(5);
            }
            if (obtainStyledAttributes.hasValue(1)) {
                this.overflowIcon = obtainStyledAttributes.getDrawable(1);
            }
            else if (this.overflowIcon == null) {
                this.overflowIcon = this.getContext().getDrawable(R.drawable.datafields_more_overflow_state);
            }
            this.valueColor = obtainStyledAttributes.getColor(0, this.valueColor);
            this.labelTextColor = obtainStyledAttributes.getColor(2, this.labelTextColor);
            this.labelTextSize = obtainStyledAttributes.getDimension(3, this.labelTextSize);
            // Recycle only after the last read; the typed array cannot be used afterwards.
            obtainStyledAttributes.recycle();
        }
        // 3dp converted to pixels. It is used as the label's left padding and the unit's right
        // padding, and is passed on as the bottom-left icon's left padding.
        final int dimensionPixelSize = this.getResources().getDimensionPixelSize(R.dimen.dp3);
        // createValueView runs inside this constructor, so an override runs before its own
        // subclass fields are initialized. The color fields it reads were already filled above,
        // which is why attribute parsing comes first.
        final View valueView = this.valueView = this.createValueView(context, attributeSet);
        // Added first with MATCH_PARENT on both sides and centered, so every later child
        // draws over it.
        final RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(valueView, layout_params);
        final TextView labelView = new TextView(context, attributeSet);
        // labelTextSize already holds pixels from getDimension.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.labelTextSize);
        labelView.setSingleLine();
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setTypeface(Typeface.DEFAULT_BOLD);
        labelView.setTextColor(this.labelTextColor);
        if (this.label != null) {
            labelView.setText((CharSequence)this.label);
        }
        labelView.setBackground((Drawable)null);
        labelView.setPadding(dimensionPixelSize, 0, 0, 0);
        this.labelView = labelView;
        final RelativeLayout.LayoutParams layout_params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only aligned to the parent top; horizontally it sits at the default left edge.
        layout_params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.addView((View)labelView, layout_params2);
        // The unit view uses the same pixel size and color as the label but has no ellipsizing.
        if (addUnitView) {
            final TextView unitView = new TextView(context, attributeSet);
            if (this.unit != null) {
                unitView.setText(unit);
            }
            unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.labelTextSize);
            unitView.setSingleLine();
            unitView.setTypeface(Typeface.DEFAULT_BOLD);
            unitView.setTextColor(this.labelTextColor);
            unitView.setBackground((Drawable)null);
            unitView.setPadding(0, 0, dimensionPixelSize, 0);
            unitView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            this.unitView = unitView;
            final RelativeLayout.LayoutParams layout_params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout_params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout_params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            this.addView((View)unitView, layout_params3);
        }
        if (this.overflowIcon != null) {
            final ImageButton overflowIcon = new ImageButton(context);
            overflowIcon.setBackground(this.overflowIcon);
            // Fixed id so the button can be found by R.id.ib_overflow; the drawable is set as the
            // background, not as the image.
            overflowIcon.setId(R.id.ib_overflow);
            overflowIcon.setContentDescription(context.getString(R.string.more));
            final RelativeLayout.LayoutParams layout_params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout_params5.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layout_params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            this.addView((View)overflowIcon, layout_params5);
        }
        // Added last, so the icon draws above every other child.
        if (addLeftIconIfAvailable) {
            final View leftIconView = this.createBottomLeftIconView(context, attributeSet, dimensionPixelSize);
            if (leftIconView != null) {
                // The view's own layout params are reused, so an override must attach params
                // before returning; createIconImageView does this.
                this.addView(leftIconView, leftIconView.getLayoutParams());
                this.bottomLeftIconView = leftIconView;
            }
        }
    }

    // Square icon view anchored to the bottom-left corner of the layout.
    public static ImageView createIconImageView(final Context context, final AttributeSet attributeSet, final int paddingLeft) {
        // Padding sits inside the fixed dp16 square, so a larger paddingLeft leaves less room for
        // the image.
        final ImageView imageView = new ImageView(context, attributeSet);
        imageView.setBackground((Drawable)null);
        imageView.setPadding(paddingLeft, 0, 0, 0);
        final int dimensionPixelSize = imageView.getResources().getDimensionPixelSize(R.dimen.dp16);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }
    
    /**
     * Returns null here, so no bottom-left icon is added unless a subclass overrides this; n is
     * the 3dp padding from the constructor.
     */
    public View createBottomLeftIconView(final Context context, final AttributeSet set, final int n) {
        return null;
    }
    
    /**
     * Builds an elevation profile with fill turned off. The stroke uses the value color, and the
     * labels, axis and dashed lines use the label color, so both fields must be set before this
     * call.
     */
    public View createValueView(final Context context, final AttributeSet attributeSet) {
        final ElevationProfileView elevationProfileView = new ElevationProfileView(context, attributeSet);
        elevationProfileView.getAvRes$mapapp().strokePaint.setColor(this.getValueColor());
        elevationProfileView.getAvRes$mapapp().labelPaint.setColor(this.getLabelTextColor());
        elevationProfileView.getAvRes$mapapp().axisPaint.setColor(this.getLabelTextColor());
        elevationProfileView.getAvRes$mapapp().dashedPaint.setColor(this.getLabelTextColor());
        elevationProfileView.getAvRes$mapapp().setDrawFill(false);
        return (View)elevationProfileView;
    }
    
    public final View getBottomLeftIconView() {
        return this.bottomLeftIconView;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final int getLabelTextColor() {
        return this.labelTextColor;
    }
    
    public final TextView getLabelView() {
        return this.labelView;
    }
    
    public final TextView getUnitView() {
        return this.unitView;
    }
    
    public final int getValueColor() {
        return this.valueColor;
    }
    
    public final View getValueView() {
        return this.valueView;
    }
    
    @Override
    public void onViewClick(final View view) {
        // Acts only when the clicked view is another CompassLayoutBase. It copies that tile's
        // label text and pixel size, plus its unit text and size when this tile has a unit view.
        if (view instanceof CompassLayoutBase) {
            final TextView labelView = this.labelView;
            final TextView labelView2 = ((CompassLayoutBase)view).labelView;
            labelView.setText(labelView2.getText());
            this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelView2.getTextSize());
            final TextView unitView = this.unitView;
            if (unitView != null) {
                unitView.setText(((CompassLayoutBase)view).unitView.getText());
                this.unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((CompassLayoutBase)view).unitView.getTextSize());
            }
        }
    }
    
    public final void setBottomLeftIconView(final View bottomLeftIconView) {
        this.bottomLeftIconView = bottomLeftIconView;
    }
    
    /**
     * Stores the field only; the label view keeps the text set at construction.
     */
    public final void setLabel(final String label) {
        this.label = label;
    }
    
    /**
     * Only the field changes; views built in the constructor keep their colors.
     */
    public final void setLabelTextColor(final int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }
    
    public final void setLabelView(final TextView labelView) {
        this.labelView = labelView;
    }
    
    public final void setUnitView(final TextView unitView) {
        this.unitView = unitView;
    }
    
    /**
     * Writes the formatted angle into the unit view, not the value view; with no unit view the
     * call does nothing.
     */
    public void setValue(final CompassAngleState compassAngleState) {
        final TextView unitView = this.unitView;
        if (unitView != null) {
            final Context context = this.getContext();
            unitView.setText(compassAngleState.format(context, TextSize.NORMAL));
        }
    }
    
    /**
     * Only the field changes; the value view's paints keep the color they got in createValueView.
     */
    public final void setValueColor(final int valueColor) {
        this.valueColor = valueColor;
    }
    
    public final void setValueView(final View valueView) {
        this.valueView = valueView;
    }
}
