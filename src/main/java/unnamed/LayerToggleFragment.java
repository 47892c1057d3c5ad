package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * The quick layer switch over the map: one button for each shown base layer of the layer database,
 * choosing one makes it the map's layer (BaseMapActivity.setSelectedLayer); then one box for each
 * shown overlay; ticking one puts it on the map, unticking the shown one takes it off (the map
 * screen decides, see LayerSelectionListener.onOverlayLayerSelected). One overlay is shown at a time.
 */
public final class LayerToggleFragment extends Fragment {
    public final ArrayList<CheckBox> boxes = new ArrayList<>();
    public final ArrayList<RadioButton> baseButtons = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        LayerDao store = (LayerDao) LayerDao.HOLDER.get(activity);
        TiledMapLayer base = activity instanceof BaseMapActivity ? ((BaseMapActivity) activity).getMapView().getTiledMapLayer() : null;
        TiledMapLayer shown = activity instanceof BaseMapActivity ? ((BaseMapActivity) activity).getMapView().getTiledOverlay() : null;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xEEFFFFFF);
        for (LayerOptions option : store.queryLayerRecords("overlay=? AND hidden=?", new String[]{"0", "0"}, "_id ASC")) {
            RadioButton button = new RadioButton(activity);
            button.setText(option.label);
            button.setTag(option);
            button.setChecked(base != null && base.id == option.id);
            button.setOnClickListener(this::onBaseClicked);
            baseButtons.add(button);
            list.addView(button);
        }
        for (LayerOptions option : store.queryLayerRecords("overlay>? AND hidden=?", new String[]{"0", "0"}, "_id ASC")) {
            CheckBox box = new CheckBox(activity);
            box.setText(option.label);
            box.setTag(option);
            box.setChecked(shown != null && shown.id == option.id);
            box.setOnClickListener(this::onBoxClicked);
            boxes.add(box);
            list.addView(box);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        return scroll;
    }

    public final void onBaseClicked(View view) {
        if (getActivity() instanceof BaseMapActivity) {
            ((BaseMapActivity) getActivity()).setSelectedLayer((LayerOptions) view.getTag());
        }
        for (RadioButton button : baseButtons) {
            button.setChecked(button == view);
        }
    }

    public final void onBoxClicked(View view) {
        LayerOptions option = (LayerOptions) view.getTag();
        boolean shown = false;
        if (getActivity() instanceof LayerSelectionListener) {
            shown = ((LayerSelectionListener) getActivity()).onOverlayLayerSelected(option);
        }
        for (CheckBox box : boxes) {
            box.setChecked(shown && box.getTag() == option);
        }
    }
}
