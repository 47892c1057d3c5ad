package unnamed;

/**
 * Stores the delivered value on the helper and then sets ready, so a reader of ready sees the
 * result already in place.
 */
public final class SearchResultObserver extends ValueObserver {
    public final ActivityTaskHelper $activityTaskHelper;

    public SearchResultObserver(ActivityTaskHelper activityTaskHelper) {
        this.$activityTaskHelper = activityTaskHelper;
    }

    @Override
    public final void onValue(Object pw) {
        ObservableValue value = (ObservableValue) pw;
        this.$activityTaskHelper.result = (SearchResultList) value;
        this.$activityTaskHelper.ready = true;
    }
}
