package unnamed

// TEMPORARY partial copy of src/pending/java/unnamed/SuggestionsFragment.kt: the add tiled online
// layer wizard with its pages. The suggestions menu (predefined tile sources fetched through
// RouteService2 and chosen from a list) waits in pending with the source list classes.

class SuggestionsFragment : WizardPageFragment<SuggestionsAdapter>() {

    override fun createAdapter(page: WizardPageFragment<SuggestionsAdapter>): SuggestionsAdapter = SuggestionsAdapter(page)

    override fun createPageSource() = null
}
