package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pages of the shape details screen: page 0 the whole shape, page 1 a tapped feature. Both page
 * fragments (ShapeFeatureCollectionFragment, ShapeDetailsFragment) wait in src/pending, so the
 * pager has no pages yet; the screen shows the shape on its map preview.
 */
public final class ShapeDetailsPagerAdapter extends FragmentStateAdapter {
    public ShapeDetailsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public Fragment createFragment(int position) {
        throw new IndexOutOfBoundsException(String.valueOf(position));
    }
}
