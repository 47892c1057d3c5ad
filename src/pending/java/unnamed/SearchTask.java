/*
 * Search task bound to a context, a provider, a query and a BundleBuilder. createResult verifies
 * the context for "search" and returns a new SearchResult. runWithTransaction hands a new
 * AdBinderHelper, the provider and the query to the transaction. execute starts the search through
 * the service's delegate, cast to SearchDelegate.
 */
package unnamed;

import android.content.Context;

public final class SearchTask extends SearchTaskBase {

    public final Context context;
    public final SearchProvider provider;
    public final String query;
    public final BundleBuilder service;

    public SearchTask(
            BundleBuilder service,
            Context context,
            SearchProvider apiKey,
            String query
    ) {
        this.context = context;
        this.provider = apiKey;
        this.query = query;
        this.service = service;
    }

    @Override
    public final Object createResult() {
        BundleBuilder.verify(context, "search");
        return new SearchResult();
    }

    @Override
    public final Object runWithTransaction(SearchTransaction transaction) {
        AdBinderHelper mAdHelper = new AdBinderHelper(this.context);
        String query = this.query;
        return transaction.createSearch(mAdHelper, provider, query, 244410000);
    }

    @Override
    public final Object execute() {
        return ((SearchDelegate) this.service.delegate).start(this.context, this.provider, this.query, null, 3);
    }
}
