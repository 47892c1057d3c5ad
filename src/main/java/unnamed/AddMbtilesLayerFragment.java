package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The add MBTiles layer wizard, hosted by AddMBTilesLayerFragmentActivity, which hands it the
 * launching intent's extras (such as the file path) as its arguments.
 */
public final class AddMbtilesLayerFragment extends Fragment {
}
