package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.miberen.northamerica.free.R;

/**
 * Renames the stored route given in the argument "route_id"; the route database tells its
 * listeners (the route sheet among them) of the change.
 */
public final class EditNameDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        long routeId = requireArguments().getLong("route_id", -1L);
        RouteDatabase routes = (RouteDatabase) RouteDatabase.holder.getInstance(requireContext());
        RouteItem route = routes.getRouteById(routeId);
        EditText nameView = new EditText(requireContext());
        nameView.setId(R.id.name);
        nameView.setSingleLine(true);
        if (route != null) {
            nameView.setText(route.name);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.name)
                .setView(nameView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = nameView.getText().toString().trim();
                    if (route != null && !name.isEmpty()) {
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        routes.updateRouteValues(routeId, values);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
