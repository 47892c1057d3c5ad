package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

/** One export format row of the share dialog: its radio button. */
public final class ShareFormatViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton radioButton;

    public ShareFormatViewHolder(View itemView) {
        super(itemView);
        this.radioButton = itemView.findViewById(R.id.radioButton);
    }
}
