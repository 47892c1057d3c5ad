/*
 * Lists export formats as radio buttons in a RecyclerView, one row per entry of items. Each bind
 * labels the row by the format's ordinal, checks it when the format equals selectedFormat, and
 * attaches a click listener built from the row index, this adapter and the format. Because
 * selectedFormat is compared on every bind, changing it and rebinding moves the check mark.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.List;
import java.util.Objects;

public final class ShareFormatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedIndex;
    public final Context context;
    public final List<ExportFormat> items;
    public final kotlin.jvm.functions.Function2 listener;
    public final LayoutInflater inflater;
    public ExportFormat selectedFormat;

    public ShareFormatAdapter(Context context, List<ExportFormat> items, ExportFormat selectedFormat, kotlin.jvm.functions.Function2 listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.selectedFormat = selectedFormat;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareFormatViewHolder viewHolder = (ShareFormatViewHolder) holder;
        // The index is read from the holder rather than from the position parameter. That one
        // index picks both the format and the index given to the click listener.
        int currIndex = viewHolder.getAbsoluteAdapterPosition();
        ExportFormat format = this.items.get(currIndex);
        RadioButton radioButton = viewHolder.radioButton;
        String label;
        // Labels are fixed strings except ordinal 4, which is a localized string resource. Ordinal
        // 3 and any ordinal above 10 reach default, which reports an error and returns before the
        // text, checked state or listener are set.
        switch (format.ordinal()) {
            case 0:
                label = "GPX";
                break;
            case 1:
                label = "KML";
                break;
            case 2:
                label = "KMZ";
                break;
            case 4:
                label = this.context.getString(R.string.text);
                break;
            case 5:
                label = "CSV";
                break;
            case 6:
                label = "JSON";
                break;
            case 7:
                label = "GeoJSON";
                break;
            case 8:
                label = "Acme Waypoint";
                break;
            case 9:
                label = "PDF";
                break;
            case 10:
                label = "AppLink";
                break;
            default:
                ErrorReporter.report("unknown format!");
                return;
        }
        radioButton.setText(label);
        radioButton.setChecked(format == this.selectedFormat);
        radioButton.setOnClickListener(new ItemClickListener(currIndex, this, format, (byte) 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates its own layout without attaching it to parent, because the
        // RecyclerView attaches the row itself.
        return new ShareFormatViewHolder(Objects.requireNonNull(this.inflater.inflate(R.layout.frag_dbitem_share_item, parent, false)));
    }
}
