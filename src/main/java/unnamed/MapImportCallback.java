package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.wizard.AddMapAssistantActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called by the map assistant with the steps still needed for a map file. A non-empty list is shown
 * for the user to work through; an empty list opens the local file with its format, or reports an
 * error when no file is set.
 */
public final class MapImportCallback implements Function1<List, Unit> {
    public final AddMapAssistantActivity activity;
    public final AddMapAssistantActivity context;
    public final MapFormat format;
    public final byte kind;

    public MapImportCallback(AddMapAssistantActivity activity, AddMapAssistantActivity context, MapFormat format, byte kind) {
        this.activity = activity;
        this.context = context;
        this.format = format;
        this.kind = kind;
    }

    @Override
    public Unit invoke(List steps) {
        AddMapAssistantActivity activity = this.activity;
        if (!steps.isEmpty()) {
            RecyclerView view = activity.recyclerView;
            if (view == null) {
                Objects2.throwUninitialized("recyclerView");
                throw null;
            }
            view.setAdapter(new StepsAdapter(activity, steps));
            View container = activity.containerActionsRequired;
            if (container == null) {
                Objects2.throwUninitialized("containerActionsRequired");
                throw null;
            }
            container.setVisibility(View.VISIBLE);
        } else {
            File file = activity.state.file;
            if (file == null) {
                activity.showError("The local map file is null");
            } else {
                activity.openWithFormat(this.format, file);
            }
        }
        return Unit.INSTANCE;
    }

    /** One row a step: its description and a button that runs it (disabled once tapped). */
    static final class StepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final AddMapAssistantActivity activity;
        final List steps;

        StepsAdapter(AddMapAssistantActivity activity, List steps) {
            this.activity = activity;
            this.steps = steps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_assistant_step, parent, false);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MapAssistantHandler step = (MapAssistantHandler) this.steps.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_description)).setText(step.getDescription(this.activity));
            Button btnNext = holder.itemView.findViewById(R.id.bt_next);
            btnNext.setText(step.getLabelResId());
            btnNext.setEnabled(true);
            btnNext.setOnClickListener(v -> {
                // Disabled first so a second tap cannot run the step twice.
                btnNext.setEnabled(false);
                step.showDialog(this.activity);
            });
        }

        @Override
        public int getItemCount() {
            return this.steps.size();
        }
    }
}
