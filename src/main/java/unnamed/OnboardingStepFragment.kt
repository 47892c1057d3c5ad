package unnamed

import androidx.fragment.app.Fragment

import com.miberen.northamerica.free.R

/**
 * A page of a wizard (WizardPageFragment): the proceed button's text and hint of the page, and
 * what the page does when proceed is pressed; it answers through the given OnboardingStep with a
 * ValidationResult.
 */
abstract class OnboardingStepFragment : Fragment() {

    /** Whether the page's work shows the progress overlay while it runs. */
    open fun isSkippable(): Boolean = false

    abstract fun setupActions(step: OnboardingStep)

    open fun getNextTextRes(): Int = R.string.next

    /** The page hint; -1 for none. */
    open fun getSkipTextRes(): Int = -1

    /** Called when the wizard moved on to this page. */
    open fun onNextPressed() {
    }
}
