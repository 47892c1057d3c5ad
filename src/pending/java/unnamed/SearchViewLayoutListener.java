/*
 * Layout-change listener whose kind picks the target. Kind 1 sizes and positions a SearchView's
 * suggestion drop-down against one of the widget's views whenever layout changes. Kinds other than
 * 0 and 1 capture a TileMapPreviewFragment's measured map size on the first layout and then ask
 * its update listener to refresh.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.northamerica.free.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {

    public final byte kind;

    public final Object target;

    public SearchViewLayoutListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int i0, int i1, int i2, int i3,
                               int i4, int i5, int i6, int i7) {
        switch (kind) {
            case 0:
                throw null;
            case 1: {
                SearchView searchView = (SearchView) target;
                AutoCompleteTextView autoCompleteTextView = searchView.w;
                View view5 = searchView.G;
                // This is skipped until that view is wider than 1 pixel, i.e. until it has been
                // laid out.
                if (view5.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.y.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean flag = ViewCompatFlags.enabled;
                    boolean isRtl = searchView.getLayoutDirection() == 1;
                    // When s0 is set, the icon width plus text padding is reserved at the start of
                    // each drop-down item; otherwise no space is reserved.
                    int dimensionPixelSize = searchView.s0 ? resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) : 0;

                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // align the drop down with the search plate, mirrored for right-to-left layouts
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? (-rect.left) : paddingLeft - (rect.left + dimensionPixelSize));
                    // The width is the view width plus both background paddings plus the icon
                    // space, minus the plate padding; for example, width 400, paddings 8 and 8,
                    // icon 0 and plate padding 16 give 400.
                    autoCompleteTextView.setDropDownWidth(((view5.getWidth() + rect.left) + rect.right) + dimensionPixelSize - paddingLeft);

                }

            }
            break;
            default: {
                // The listener removes itself first, so the size is captured on the first layout
                // only.
                view.removeOnLayoutChangeListener(this);
                TileMapPreviewFragment fragment = (TileMapPreviewFragment) target;

                View view3 = fragment.mapView;
                if (view3 == null) {
                    // An unset mapView throws the uninitialized-property error instead of a plain
                    // NullPointerException.
                    Intrinsics.throwUninitializedProperty("mapView");
                    throw null;
                }
                fragment.mapWidth = view3.getMeasuredWidth();
                View view4 = fragment.mapView;
                if (view4 == null) {
                    Intrinsics.throwUninitializedProperty("mapView");
                    throw null;
                }
                fragment.mapHeight = view4.getMeasuredHeight();
                // Once the new width and height are stored, the listener, if present, is
                // refreshed.
                MapUpdateListener listener = fragment.mapUpdateListener;
                if (listener != null) {
                    listener.refresh();
                }
            }
        }
    }
}
