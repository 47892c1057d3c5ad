/*
 * Pager adapter with exactly two pages: position 1 gets a new preview step and every other
 * position a new info step. Each fragment is recorded through registerFragment before it is
 * returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class TabsAdapter extends StateAdapterBase {
    public TabsAdapter(WizardPageFragment wizardPageFragment) {
        super(wizardPageFragment);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int i) {
        OnboardingStepFragment mbtilesInfoStep;
        if (i != 1) {
            mbtilesInfoStep = new AddMbtilesLayerFragment.MbtilesInfoStep();
        } else {
            mbtilesInfoStep = new AddMbtilesLayerFragment.MbtilesPreviewStep();
        }
        registerFragment(i, mbtilesInfoStep);
        return mbtilesInfoStep;
    }
}
