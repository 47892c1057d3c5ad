/*
 * Builds a centered, bottom-aligned Icon2 text marker from the app's dimension and color resources
 * and tracks where it sits and whether it shows; the constructor leaves it hidden and setLabel
 * places it, makes it visible and sets its text.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.miberen.northamerica.free.R;

public final class MarkerLabel {
	public final Icon2 label;
	public final float height;
	public boolean visible;
	public float offsetX;
	public float offsetY;

	public MarkerLabel(Context context, float offsetY) {
		// getClass throws NullPointerException at once if context is null.
		context.getClass();
		this.offsetX = 0.0f;
		this.offsetY = offsetY;
		Resources resources = context.getResources();
		float dimension = resources.getDimension(R.dimen.sp12);
		float dimension2 = resources.getDimension(R.dimen.dp3);
		Icon2 icon2 = new Icon2(context, null, dimension, context.getColor(R.color.marker_fg), context.getColor(R.color.marker_bg), HorizontalAlign.CENTER, HorizontalAlignment.BOTTOM, 0);
		icon2.padding = dimension2;
		float dimension3 = resources.getDimension(R.dimen.dip6);
		icon2.margin = dimension3;
		this.label = icon2;
		// Height is text size plus padding plus margin, e.g. dimensions resolving to 36, 9 and 18
		// pixels give 63.
		this.height = dimension + dimension2 + dimension3;
	}

	public final void setLabel(float x, float y, String text) {
		this.offsetX = x;
		this.offsetY = y;
		this.visible = true;
		this.label.setText(text);
	}
}
