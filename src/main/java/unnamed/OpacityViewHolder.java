package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.miberen.mapapp.view.WideSeekbar;

/** The views of a legend row that sets a layer's opacity and visibility (MapLegendAdapter). */
public abstract class OpacityViewHolder {
    public View container;
    public WideSeekbar seekbar;
    public CheckBox checkBox;
}
