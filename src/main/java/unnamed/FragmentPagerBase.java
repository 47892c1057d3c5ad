/*
 * Supplies a single page, which the pager creates anew on each getItem call and titles with the
 * terms-of-use string whatever the position. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page reaches the resumed state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.miberen.northamerica.free.R;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Pager of the licence screen; its page 0 shows the terms of use and the privacy policy.
 */
public class FragmentPagerBase extends FragmentPagerAdapter {
    public final Fragment owner;

    public FragmentPagerBase(Fragment owner, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // There is one page, so position is always 0 in the methods below.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.getString(R.string.termsOfUse);
    }

    @Override
    public Fragment getItem(int position) {
        return new TermsPage();
    }

    /** The terms of use followed by the privacy policy, scrollable. */
    public static final class TermsPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView tv = new TextView(inflater.getContext());
            // Converts 16 dp to pixels; at density 2.0 that is 32 px on each side.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setText(read(R.raw.license_en) + "\n\n" + read(R.raw.privacy_policy_en));
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(tv);
            return scroll;
        }

        private String read(int rawRes) {
            // The scanner and the stream both close after reading, the scanner first.
            try (InputStream in = getResources().openRawResource(rawRes); Scanner sc = new Scanner(in, "UTF-8")) {
                // The \A delimiter (start of input) makes next() return the whole resource at
                // once; an empty resource has no token and yields an empty string.
                return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
            } catch (java.io.IOException e) {
                return "";
            }
        }
    }
}
