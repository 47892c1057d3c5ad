package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.List;

/**
 * The list of the stop-and-quit dialog: each item is a busy flag of the tracking service (128
 * track recording, 512 route navigation, 1024 navigation, 4096 tracking, 16 waiting for a first
 * fix), shown as its text.
 */
public class ArrayAdapterLike extends ArrayAdapter<Object> {
    public final LayoutInflater inflater;

    /** The flag false is all the dialog passes; it changes nothing here. */
    public ArrayAdapterLike(Context context, LayoutInflater inflater, List items, boolean unused) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        int text;
        switch ((Integer) getItem(position)) {
            case 128:
                text = R.string.exitnotidle_track_recording;
                break;
            case 512:
                text = R.string.exitnotidle_route_navigation;
                break;
            case 1024:
                text = R.string.exitnotidle_navigation;
                break;
            case 4096:
                text = R.string.exitnotidle_tracking;
                break;
            default:
                text = R.string.waiting_for_location;
        }
        view.setText(text);
        return view;
    }
}
