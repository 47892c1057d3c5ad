package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

/**
 * Asks a name and refuses an empty one. With the argument "route_id" it renames that stored route
 * (the route database tells its listeners, the route sheet among them, of the change); with
 * "store_with_on_finish_listener" (the route editor's Save) the name goes to the screen's
 * EnterNameListener, which stores the route, with "action" and "xtra"; "title", "name.sug"
 * (the name suggested), "bt.neg.txt" and "cnclbl" set the dialog.
 */
public final class EditNameDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        long routeId = args.getLong("route_id", -1L);
        RouteDatabase routes = (RouteDatabase) RouteDatabase.holder.getInstance(requireContext());
        RouteItem route = routes.getRouteById(routeId);
        EditText nameView = new EditText(requireContext());
        nameView.setId(R.id.name);
        nameView.setSingleLine(true);
        if (route != null) {
            nameView.setText(route.name);
        } else {
            nameView.setText(args.getString("name.sug"));
        }
        setCancelable(args.getBoolean("cnclbl", true));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.containsKey("title") ? args.getString("title") : getString(R.string.name))
                .setView(nameView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = nameView.getText().toString().trim();
                    if (name.isEmpty()) {
                        return;
                    }
                    if (route != null) {
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        routes.updateRouteValues(routeId, values);
                    } else if (args.getBoolean("store_with_on_finish_listener")) {
                        ((EnterNameListener) requireActivity()).onNameEntered(args.getInt("action"), name, null, args.getBundle("xtra"));
                    }
                })
                .setNegativeButton(args.containsKey("bt.neg.txt") ? args.getString("bt.neg.txt") : getString(android.R.string.cancel), null)
                .create();
    }
}
