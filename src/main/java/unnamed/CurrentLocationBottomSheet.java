package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.miberen.northamerica.free.R;

// PARTIAL copy of src/pending/java/unnamed/CurrentLocationBottomSheet.kt: the location texts and
// the close button; saving, sharing and the peek behaviour stay in the pending file.

/**
 * Bottom sheet of the map screen describing the current location: coordinates, accuracy, time
 * and provider.
 */
public final class CurrentLocationBottomSheet extends BottomSheetBaseFragment<Location> {

    public final LocationViewModel getViewModel() {
        return new ViewModelProvider(this).get(LocationViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.bottomsheet_current_location, container, false);
        LocationViewModel viewModel = getViewModel();
        TextView tvCoords = content.findViewById(R.id.tvCoords);
        TextView tvAcc = content.findViewById(R.id.lavAcc);
        TextView tvTime = content.findViewById(R.id.tvTime);
        TextView tvProvider = content.findViewById(R.id.tvLocProvider);
        viewModel.coordsLive.observe(getViewLifecycleOwner(), tvCoords::setText);
        viewModel.accuracyLive.observe(getViewLifecycleOwner(), tvAcc::setText);
        viewModel.timeLive.observe(getViewLifecycleOwner(), tvTime::setText);
        viewModel.providerLive.observe(getViewLifecycleOwner(), tvProvider::setText);
        content.findViewById(R.id.bt_close).setOnClickListener(v ->
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        // A location handed in before the view existed is shown at once.
        if (data != null) {
            viewModel.updateLocation(data);
        }
        return content;
    }
}
