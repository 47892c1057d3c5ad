package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.views.RouteSignView;

/**
 * Row of the route instructions list: number, turn sign, name, description, contour range, and the
 * distance and time from the start to the turn.
 */
public final class InstructionViewHolder extends RecyclerView.ViewHolder {

    public final TextView index, name, distance, duration, description, range;
    public final RouteSignView turnView;

    public InstructionViewHolder(View view) {
        super(view);
        this.index = (TextView) view.findViewById(R.id.tv_instr_index);
        this.name = (TextView) view.findViewById(R.id.tv_instr_name);
        this.distance = (TextView) view.findViewById(R.id.tv_instr_distance);
        this.duration = (TextView) view.findViewById(R.id.tv_instr_duration);
        this.description = (TextView) view.findViewById(R.id.tv_instr_description);
        this.range = (TextView) view.findViewById(R.id.tv_instr_range);
        this.turnView = (RouteSignView) view.findViewById(R.id.instr_turn_view);
    }
}
