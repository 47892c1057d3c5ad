/*
 * Pager adapter with two pages: position 1 is the advertising tab, titled from
 * R.string.advertising and filled with the fragment advertisingTab holds; every other position
 * defers its title and fragment to FragmentPagerBase.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

public final class MainPagerAdapter extends FragmentPagerBase {

    public final LicenseTermsDialogFragment host;

    public final LazyValue advertisingTab = new LazyValue(new DefaultProvider((byte) 23));

    public MainPagerAdapter(LicenseTermsDialogFragment host, FragmentManager fm) {
        super(host, fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            return host.getString(R.string.advertising);
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            // The value is cast to AdvertisingFragment, so advertisingTab must yield that type.
            return (AdvertisingFragment) advertisingTab.getValue();
        } else {
            return super.getItem(position);
        }
    }
}
