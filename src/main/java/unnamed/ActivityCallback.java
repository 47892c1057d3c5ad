package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the map screen, by kind: 28 observes the billing state - once the full version is
 * reported, the map's view model counts billing as checked, the ad banner goes and the menu is
 * rebuilt. Kind 1 is the screen's own callback slot, which nothing calls. Kind 16 tells the count of
 * new messages that the message list's refresh loaded.
 */
public final class ActivityCallback implements Function1<Object, Object> {
    public final ComponentActivity activity;
    public final byte kind;

    public ActivityCallback(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 16) {
            android.content.Context context = activity;
            Integer count = (Integer) value;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = count;
            String quantityString = context.getResources()
                    .getQuantityString(R.plurals.new_messages, count, formatArgs);
            android.widget.Toast.makeText(context, quantityString, android.widget.Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        if (kind == 28 && Boolean.TRUE.equals(value)) {
            MapViewModel viewModel = new ViewModelProvider(activity).get(MapViewModel.class);
            viewModel.billingChecked = true;
            View adContainer = activity.findViewById(R.id.adview_container);
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
            activity.invalidateOptionsMenu();
        }
        return Unit.INSTANCE;
    }
}
