/*
 * Pager adapter subclass that passes both constructor arguments unchanged to
 * FragmentPagerAdapterBase.
 */
package unnamed;

public final class FragmentViewPagerAdapter extends FragmentPagerAdapterBase {
    public FragmentViewPagerAdapter(androidx.fragment.app.a0 fm, LifecycleHolder lifecycle) {
        super(fm, lifecycle);
    }
}
