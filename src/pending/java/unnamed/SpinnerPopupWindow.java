/*
 * Drop-down popup tied to an AppCompatSpinner. The constructor stores the spinner, sets the
 * popup's PopupWindow focusable and installs a SpinnerItemClickListener. showPopup first sizes and
 * places the popup through computeWidthAndOffset, then sets up the list and syncs its checked row
 * with the spinner's selection. On the first show it also attaches a global layout listener that
 * is paired with a dismiss listener. computeWidthAndOffset takes the width from the spinner's g
 * setting and the offset from padding, layout direction and the background's padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

import com.miberen.northamerica.free.R;

public final class SpinnerPopupWindow extends vr3 implements SpinnerPopupCallbacks {
    public CharSequence hintText;
    public av adapter;
    public int horizontalOffset;
    
    public final Rect tempRect = new Rect();
    public final AppCompatSpinner spinner;

    public SpinnerPopupWindow(AppCompatSpinner spinner, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle, 0);
        this.spinner = spinner;
        this.u = spinner;
        this.K = true;
        this.M.setFocusable(true);
        this.w = new SpinnerItemClickListener(this, (byte) 0);
    }

	@Override
	public final CharSequence getHintText() {
		return hintText;
	}

	@Override
	public final void setHintText(CharSequence charSequence) {
		this.hintText = charSequence;
	}

    @Override
    public final void setHorizontalOffset(int i) {
        // Takes effect the next time computeWidthAndOffset runs.
        this.horizontalOffset = i;
    }

    @Override
    public final void showPopup(int i, int i2) {
        PopupWindow popupWindow = this.M;
        // Shown state is captured before any change, so the listeners below are added only on the
        // first show, not on repeats.
        boolean isShowing = popupWindow.isShowing();
        computeWidthAndOffset();
        popupWindow.setInputMethodMode(2);
        e();
        gl1 listView = this.c;
        listView.setChoiceMode(1);
        listView.setTextDirection(i);
        listView.setTextAlignment(i2);
        AppCompatSpinner appCompatSpinner = this.spinner;
        int selectedItemPosition = appCompatSpinner.getSelectedItemPosition();
        gl1 dropDownListView = this.c;
        // Syncing runs only when the window reports showing after e() and the list in c exists;
        // rows are checked only outside choice mode 0.
        if (popupWindow.isShowing() && dropDownListView != null) {
            dropDownListView.setListSelectionHidden(false);
            dropDownListView.setSelection(selectedItemPosition);
            if (dropDownListView.getChoiceMode() != 0) {
                dropDownListView.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver = appCompatSpinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                PopupLayoutListener popupLayoutListener = new PopupLayoutListener(this, (byte) 1);
                viewTreeObserver.addOnGlobalLayoutListener(popupLayoutListener);
                // The same layout listener goes to the dismiss listener, pairing the two for each
                // show.
                popupWindow.setOnDismissListener(new PopupDismissListener(this, popupLayoutListener));
            }
        }
    }

    @Override
    public final void p(ListAdapter listAdapter) {
        super.p(listAdapter);
        // Kept as av because computeWidthAndOffset measures content through it; a non-av adapter
        // fails the cast after super.p has already run.
        this.adapter = (av) listAdapter;
    }

    public final void computeWidthAndOffset() {
        int i;
        PopupWindow popupWindow = this.M;
        Drawable background = popupWindow.getBackground();
        AppCompatSpinner appCompatSpinner = this.spinner;
        // The spinner's Rect h is overwritten with the background padding and reused for the width
        // cap below.
        Rect rect = appCompatSpinner.h;
        if (background != null) {
            background.getPadding(rect);
            // In right-to-left layout the background's right padding moves the offset positive;
            // otherwise the left padding moves it negative.
            if (appCompatSpinner.getLayoutDirection() == 1) {
                i = rect.right;
            } else {
                i = -rect.left;
            }
        } else {
            i = 0;
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = appCompatSpinner.getPaddingLeft();
        int paddingRight = appCompatSpinner.getPaddingRight();
        int width = appCompatSpinner.getWidth();
        int i2 = appCompatSpinner.g;
        // For -2 the width is the content width capped at screen width minus padding, but never
        // below the inner width: content 900, screen 1080, padding 20 and 20 give cap 1040, so
        // 900; spinner 400 minus 16 and 16 gives 368, and max(900, 368) is 900. For -1 the inner
        // width is used; any other value is used as it is.
        if (i2 == -2) {
            int contentWidth = appCompatSpinner.a(this.adapter, popupWindow.getBackground());
            int maxWidth = appCompatSpinner.getContext().getResources().getDisplayMetrics().widthPixels - rect.left - rect.right;
            r(Math.max(contentWidth > maxWidth ? maxWidth : contentWidth, width - paddingLeft - paddingRight));
        } else if (i2 == -1) {
            r(width - paddingLeft - paddingRight);
        } else {
            r(i2);
        }
        if (appCompatSpinner.getLayoutDirection() == 1) {
            // In right-to-left layout the offset counts from the right: width 400, paddingRight
            // 16, e 300, offset 10 and i 8 give 400 - 16 - 300 - 10 + 8 = 82.
            this.f = width - paddingRight - this.e - this.horizontalOffset + i;
        } else {
            // Left-to-right example: paddingLeft 16, offset 10 and i -8 give 18.
            this.f = paddingLeft + this.horizontalOffset + i;
        }
    }
}
