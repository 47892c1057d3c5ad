package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pages of the shape details screen: page 0 the whole shape (ShapeFeatureCollectionFragment),
 * page 1 the feature picked on the map (ShapeDetailsFragment).
 */
public final class ShapeDetailsPagerAdapter extends FragmentStateAdapter {
    public ShapeDetailsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new ShapeFeatureCollectionFragment() : new ShapeDetailsFragment();
    }
}
