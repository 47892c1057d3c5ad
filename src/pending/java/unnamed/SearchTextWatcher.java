/*
 * Single TextWatcher that serves several unrelated fields, with kind choosing the behavior and how
 * target is cast. Kind 0 forwards before and after edits to a WatchedInput's listener. Kind 1
 * keeps a NumberEditView in step with its text. Kind 2 refreshes a SearchView and rebuilds its
 * suggestion list from local databases and an optional online provider. Kind 3 notifies a
 * TextChangeHandler. Any other value, negative ones included, marks a WmsCapsInputFragment's input
 * as changed. The three callbacks hold the only live code; the private on* helpers have empty
 * bodies.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SearchView;

import com.miberen.mapapp.ui.NumberEditView;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SearchTextWatcher implements TextWatcher {

    /**
     * Decides both the branch and the type target must have: 0 WatchedInput, 1 NumberEditView, 2
     * SearchView, 3 TextChangeHandler, anything else WmsCapsInputFragment. A mismatch throws
     * ClassCastException in the first callback whose branch casts.
     */
    public final byte kind;
    public final Object target;

    public SearchTextWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onEditChanged(Editable editable) {
    }

    private final void onEditFinished(Editable editable) {
    }

    private final void onTextEventStart(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEventCount(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEventBefore(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEventAfter(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEventSkip(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEventIdle(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEventDone(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // Kind 0 reaches the listener twice per edit, through beforeChange here and
                // afterChange in afterTextChanged, and does nothing in onTextChanged.
                final WatchedInput input = (WatchedInput) this.target;
                input.listener().afterChange();
                break;
            case 1:
                NumberEditView numberEditView = (NumberEditView) this.target;

                var value = 0;
                try {
                    // Text that isn't a whole int throws, such as an empty field, a lone "-" or
                    // 3000000000, which is past int range. The field is then rewritten with the
                    // view's current value, which undoes the edit. That setText fires this watcher
                    // again, and it then runs on the restored text.
                    value = Integer.parseInt(String.valueOf(editable));
                    numberEditView.setValue(value);
                } catch (NumberFormatException e) {
                    numberEditView.editText.setText(String.valueOf(numberEditView.getValue()));
                }

                break;
            case 2:
            // Kinds 2 and 3 react only in onTextChanged.
            case 3:
                break;
            // Any value other than 0 to 3 lands here, including negative bytes.
            default:
                final WmsCapsInputFragment wmsCapsInputFragment = (WmsCapsInputFragment) this.target;
                wmsCapsInputFragment.inputChanged = true;
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only kind 0 reacts before a change.
        switch (this.kind) {
            case 0:
                final WatchedInput input = (WatchedInput) this.target;
                input.listener().beforeChange();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 2: {
                final SearchView searchView = (SearchView) this.target;
                // The field's current text is stored in C0, and its emptiness decides the two
                // visibility calls below.
                final CharSequence newQueryText = searchView.w.getText();
                searchView.C0 = newQueryText;
                boolean empty = TextUtils.isEmpty(newQueryText);
                searchView.u(!empty);
                // 8 is View.GONE and 0 is View.VISIBLE. F is shown and C hidden only when A0 is
                // true, t0 is false and the text is empty; in every other case F is hidden and C
                // is left as it was.
                int v = 8;
                if (searchView.A0 && !searchView.t0 && empty) {
                    searchView.C.setVisibility(8);
                    v = 0;
                }
                searchView.F.setVisibility(v);
                searchView.q();
                searchView.t();
                // B0 holds the text from the previous call (set at the end of this branch), so a
                // repeat notification with unchanged text skips the lookup entirely.
                if (searchView.o0 != null && !TextUtils.equals(text, searchView.B0)) {
                    QueryTextListener listener = searchView.o0;
                    final String newText = text.toString();
                    // The listener must be a QueryTextHandler whose target is a SearchController,
                    // or the casts fail.
                    SearchController controller = (SearchController) ((QueryTextHandler) listener).target;
                    // Blank text skips the whole lookup, and so does rows being empty below, so
                    // the adapter installed earlier stays in place.
                    if (!StringChecks.isBlank(newText)) {
                        final SearchIndex searchIndex = (SearchIndex) controller.searchManager;
                        Context context = (Context) controller.context;
                        HashSet suggestions = new HashSet<>();
                        // Text matching invalidPattern skips every database query; the cursor
                        // built below then stays empty and no adapter is set.
                        if (!StringChecks.isBlank(newText)
                                && !searchIndex.invalidPattern.matcher(newText).find()) {
                            // One try covers every source. A failure in, say, the tracks query
                            // skips routes, cities and online lookup, but keeps what searches and
                            // waypoints already added.
                            try {
                                // Past search terms match as a prefix: typing "lak" finds "lake
                                // trail" but not "big lake". They get type 0 and item id -1.
                                Cursor cursor = searchIndex.db.query("searches", new String[]{"term"},
                                        "term LIKE ?", new String[]{newText + "%"}, null, null, null);
                                try {
                                    while (cursor.moveToNext()) {
                                        String term = cursor.getString(cursor.getColumnIndexOrThrow("term"));
                                        suggestions.add(new SearchSuggestion(0, -1L, term));
                                    }
                                } catch (Throwable t) {
                                    CloseableUtils.closeFinally(cursor, t);
                                    throw t;
                                }
                                cursor.close();

                                SQLiteDatabase waypointDb = ((WaypointDatabase) WaypointDatabase.HOLDER.get(context)).db;
                                // Waypoints match anywhere in the name ("%lak%" finds "big lake")
                                // and carry type 2 with their row id.
                                Cursor waypoints = waypointDb.query("waypoints", new String[]{"name", "_id"},
                                        "name LIKE ?", new String[]{"%" + newText + "%"}, null, null, null);
                                try {
                                    while (waypoints.moveToNext()) {
                                        String name = waypoints.getString(waypoints.getColumnIndexOrThrow("name"));
                                        long id = waypoints.getLong(waypoints.getColumnIndexOrThrow("_id"));
                                        suggestions.add(new SearchSuggestion(2, id, name));
                                    }
                                } catch (Throwable t) {
                                    CloseableUtils.closeFinally(waypoints, t);
                                    throw t;
                                }
                                waypoints.close();

                                // Tracks match by name prefix and carry type 3 with their row id.
                                Cursor tracks = ((TrackDatabase) TrackDatabase.HOLDER.get(context)).db
                                        .query("tracks", new String[]{"name", "_id"},
                                        "name LIKE ?", new String[]{newText + "%"}, null, null, null);
                                try {
                                    while (tracks.moveToNext()) {
                                        String name = tracks.getString(tracks.getColumnIndexOrThrow("name"));
                                        long id = tracks.getLong(tracks.getColumnIndexOrThrow("_id"));
                                        suggestions.add(new SearchSuggestion(3, id, name));
                                    }
                                } catch (Throwable t) {
                                    CloseableUtils.closeFinally(tracks, t);
                                    throw t;
                                }
                                tracks.close();

                                // Routes match the text anywhere in name or desc; the pattern is
                                // bound twice, once for each placeholder, and each match is added
                                // as type 4.
                                Cursor routes = ((RouteDatabase) RouteDatabase.HOLDER.get(context)).db
                                        .query("routes", new String[]{"name", "_id"},
                                        "name LIKE ? OR desc LIKE ?",
                                        new String[]{"%" + newText + "%", "%" + newText + "%"}, null, null, null);
                                try {
                                    while (routes.moveToNext()) {
                                        String name = routes.getString(routes.getColumnIndexOrThrow("name"));
                                        long id = routes.getLong(routes.getColumnIndexOrThrow("_id"));
                                        suggestions.add(new SearchSuggestion(4, id, name));
                                    }
                                } catch (Throwable t) {
                                    CloseableUtils.closeFinally(routes, t);
                                    throw t;
                                }
                                routes.close();

                                Cursor cities = ((CityDatabase) CityDatabase.HOLDER.get(context)).db
                                        .query("cities", new String[]{"label"},
                                        "label LIKE ?", new String[]{newText + "%"}, null, null, null);
                                // Only the city cursor is null-checked; a null here skips cities.
                                if (cities != null) {
                                    try {
                                        // The 25 cap counts everything collected so far, so if
                                        // earlier sources already gave 25 entries no city is
                                        // added; the other sources have no cap.
                                        while (cities.moveToNext() && suggestions.size() < 25) {
                                            String label = cities.getString(cities.getColumnIndexOrThrow("label"));
                                            suggestions.add(new SearchSuggestion(1, -1L, label));
                                        }
                                    } catch (Throwable t) {
                                        CloseableUtils.closeFinally(cities, t);
                                        throw t;
                                    }
                                    cities.close();
                                }

                                // Online suggestions need both the lookup setting and the feature
                                // gate; each one is added as type 11 with item id -1.
                                if (SearchIndex.isOnlineLookupEnabled(context)) {
                                    SingletonHolder holder = OnlineSuggestionProvider.HOLDER;
                                    if (FeatureGate.isEnabled()) {
                                        for (String suggestion : (ArrayList<String>) ((OnlineSuggestionProvider) holder.get(context))
                                                .suggest(newText)) {
                                            suggestions.add(new SearchSuggestion(11, -1L, suggestion));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Lookup failures are ignored; whatever was collected is still shown.
                            }
                        }
                        // Rows get a 0-based _id in sorted order, which cursor adapters require.
                        // The HashSet's own order doesn't matter, and duplicates drop only as far
                        // as SearchSuggestion's equals and hashCode treat them as equal.
                        String[] columns = new String[]{"_id", "term", "sugType", "itemId"};
                        MatrixCursor rows = new MatrixCursor(columns);
                        // The comparator fixes the final order, so _id 0 is the first suggestion
                        // shown.
                        Iterator iterator = CollectionUtils.sortedWith(suggestions, new OrderComparator((byte) 12)).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            SearchSuggestion suggestion = (SearchSuggestion) iterator.next();
                            MatrixCursor.RowBuilder builder = rows.newRow();
                            builder.add("_id", Integer.valueOf(index));
                            builder.add("term", suggestion.term);
                            builder.add("sugType", Integer.valueOf(suggestion.type));
                            builder.add("itemId", Long.valueOf(suggestion.itemId));
                            index++;
                        }
                        if (rows.getCount() > 0) {

                            SearchView sv = (SearchView) controller.searchView;
                            Context host = (BaseMapActivity) controller.activity;
                            String[] from = new String[]{"term", "sugType"};
                            // from and to pair up by position: "term" fills text1 and "sugType"
                            // fills text2.
                            int[] to = new int[]{android.R.id.text1, android.R.id.text2};
                            SuggestionCursorAdapter adapter = new SuggestionCursorAdapter();
                            // init runs before the layout, inflater and column fields are set, and
                            // findColumns runs after from is assigned, so it can resolve those
                            // names against rows.
                            adapter.init(host, rows, 0);
                            adapter.dropDownLayout = R.layout.search_suggestion_with_desc;
                            adapter.layout = R.layout.search_suggestion_with_desc;
                            adapter.inflater = (LayoutInflater) host.getSystemService("layout_inflater");
                            adapter.conversionColumn = -1;
                            adapter.to = to;
                            adapter.from = from;
                            adapter.findColumns(rows, from);
                            adapter.viewBinder = new EmptyMarker((byte) 16);
                            sv.setSuggestionsAdapter(adapter);
                        }
                    }
                }
                // Runs for every kind 2 change, even without a listener or with blank text, so the
                // next call compares against this text.
                searchView.B0 = text.toString();
                break;
            }
            case 3: {
                // A null target is tolerated here, unlike every other branch.
                TextChangeHandler changeHandler = (TextChangeHandler) this.target;
                if (changeHandler != null) {
                    changeHandler.handleChange();
                }
                break;
            }
            default:
                break;
        }
    }
}
