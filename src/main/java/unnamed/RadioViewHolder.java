/*
 * Holds one list row whose root view is itself a radio button, kept already cast for direct
 * access.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioViewHolder extends RecyclerView.ViewHolder
{
    public final RadioButton radioButton;
    
    public RadioViewHolder(final View view) {
        super(view);
        this.radioButton = (RadioButton)view;
    }
}
