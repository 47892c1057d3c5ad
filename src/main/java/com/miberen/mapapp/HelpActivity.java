/*
 * Shows the app's bundled HTML help in a WebView, with a side drawer holding an expandable table
 * of contents read from a CSV asset, and search, font-size and print actions in the action bar.
 * onCreate picks language-specific index and page assets when they can be opened and falls back to
 * the default ones otherwise. It fills the drawer through loadIndex, then loads the page,
 * optionally at an anchor passed in the intent. Clicking an index group or child loads the same
 * page at that entry's anchor and closes the drawer. Back and Home unwind one layer at a time: an
 * open drawer first, then an expanded search, then the activity. The chosen font-size index is
 * read from activity preferences on create and written back on pause.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.core.internal.view.SupportMenuItem;
import androidx.drawerlayout.widget.DrawerLayout;

import com.miberen.northamerica.free.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BackgroundTask2;
import unnamed.BaseActivity3;
import unnamed.ActivityEnhancer;
import unnamed.DebugUtils;
import unnamed.DispatchTask;
import unnamed.FindResultListener;
import unnamed.FontSizeProvider;
import unnamed.IndexAdapter;
import unnamed.IndexEntry;
import unnamed.IndexGroup;
import unnamed.SearchExpandListener;
import unnamed.SearchQueryListener;
import unnamed.VisibleOnLoadWebViewClient;

/**
 * Registers itself as both click listeners of the index list, so group headers and child rows both
 * navigate the page.
 */
public final class HelpActivity extends BaseActivity3 implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    public static final int DEFAULT_MODE = 0;
    public DrawerLayout drawerLayout;
    public WebView webView;
    /**
     * Set in onCreate to a quarter of the WebView's default font size, so a default of 16 gives
     * 4.0.
     */
    public float fontScale;
    /**
     * The WebView's default font size, captured in onCreate before anything changes it; fontScale
     * is derived from it.
     */
    public int defaultFontSize;
    public ExpandableListView indexList;
    public IndexAdapter indexAdapter;
    /**
     * Persisted in activity preferences under the key ft.sz_n: read in onCreate with 0 when the
     * key is absent, and written back in onPause.
     */
    public int fontSizeIndex;
    /**
     * Asset URL of the chosen help page without any fragment. Index clicks append #anchor to it,
     * and both click handlers return false while it is still null.
     */
    public String baseUrl;
    /**
     * Assigned only in onCreateOptionsMenu. The search and home actions, onPrepareOptionsMenu, and
     * Back when the drawer is closed throw an UninitializedPropertyAccessException through
     * Intrinsics if they run before it is set.
     */
    public MenuItem searchItem;
    public String searchText = "";

    /**
     * Returns help/index_<language>.csv for the default locale's language when that asset can be
     * opened, otherwise help/index.csv. For language de it tries help/index_de.csv first.
     */
    public final String getHelpIndexPath() {
        AssetManager mgr = getApplicationContext().getAssets();
        String lang = Locale.getDefault().getLanguage();
        final StringBuilder range = new StringBuilder("help/index" + "_" + lang);
        if (!range.toString().endsWith(".csv")) {
            range.append(".csv");
        }
        var localizedFilePath = range.toString();
        boolean result = false;
        // Existence is probed by opening the asset and closing it at once. Any exception,
        // including a missing file, leaves result false and selects the default index.
        try {
            mgr.open(localizedFilePath).close();
            result = true;
        } catch (Exception ignored) {
            // continue
        }

        return result ? localizedFilePath : "help/index.csv";
    }

    /**
     * Parses the CSV index stream line by line into groups, then installs a new IndexAdapter on
     * indexList, registers this activity for clicks and expands every group. Any exception, from
     * reading, parsing or an unset list, is swallowed. The reader wraps inputStream, so the stream
     * is closed whether reading succeeds or fails.
     */
    public final void loadIndex(InputStream inputStream) {
        try {
            ArrayList groups = new ArrayList();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                IndexGroup currentGroup = null;

                String line;
                // level 0 lines start a new group, deeper lines belong to the last group
                for (line = reader.readLine(); line != null; ) {
                    // Each line becomes one IndexEntry. For levels 0, 1, 1, 0 the result is two
                    // groups: the first holds the two level-1 entries and the second has none so
                    // far.
                    IndexEntry indexEntry = new IndexEntry(line);
                    if (indexEntry.level == 0) {
                        currentGroup = new IndexGroup(indexEntry.title, indexEntry.anchor);
                        groups.add(currentGroup);
                    } else if (currentGroup != null) {
                        // Reached only once a group exists, so deeper lines that come before the
                        // first level-0 line are dropped.
                        currentGroup.children.add(indexEntry);
                    }
                    // Reading the next line at the end of the body drives the loop until readLine
                    // returns null at end of stream.
                    line = reader.readLine();

                }
            } catch (Throwable error) {
                // On failure the reader, and with it the input stream, is closed with the original
                // error kept as primary. The error is then rethrown to the outer catch.
                CloseableKt.closeFinally(reader, error);
                throw error;
            }
            reader.close();
            // The adapter is rebuilt from the full group list on each call, so a second call
            // replaces the previous index rather than adding to it.
            indexAdapter = new IndexAdapter(Objects.requireNonNull(getLayoutInflater()), groups);
            if (this.indexList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listIndex");
            }

            ExpandableListView list = this.indexList;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listIndex");
            }

            list.setAdapter(indexAdapter);
            if (this.indexList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listIndex");
            }

            // Group and child clicks both route back to this activity's onGroupClick and
            // onChildClick.
            this.indexList.setOnChildClickListener(this);
            if (this.indexList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listIndex");
            }

            this.indexList.setOnGroupClickListener(this);

            // Every group is expanded with animation, so the whole index is visible when the
            // drawer opens. Groups stay open afterwards as long as onGroupClick consumes the
            // click.
            int count = groups.size();
            for (int i = 0; i < count; i = i + 1) {
                if (this.indexList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listIndex");
                }
                list.expandGroup(i, true);
            }
        } catch (Exception ignored) {
            // continue
        }
    }

    /**
     * Navigates the help page to a child entry's anchor, closes the drawer and returns true to
     * consume the click. It returns false, letting the list handle the click, when there is no
     * adapter or entry or when baseUrl is not yet set.
     */
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Objects.requireNonNull(parent);
        Objects.requireNonNull(v);

        IndexEntry entry = (IndexEntry) (this.indexAdapter != null ? this.indexAdapter.getChild(groupPosition, childPosition) : null);
        if (entry == null) {
            return false;
        }

        if (this.baseUrl == null) {
            return false;
        }

        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webview");
        }

        // For anchor intro the URL is baseUrl followed by #intro, so only the fragment changes
        // within the same asset.
        webView.loadUrl(new StringBuilder(this.baseUrl).append("#").append(entry.anchor).toString());
        DrawerLayout drawerLayout = this.drawerLayout;
        if (this.drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        }

        // The same edge value 5 is passed to every drawer call in this class, so they all act on
        // one drawer.
        drawerLayout.closeDrawer(5);
        return true;
    }

    /**
     * Builds the screen in a fixed order: views and WebView settings first, then the index, then
     * the page URL. baseUrl is assigned only after loadIndex, and the find listener is attached
     * last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        if (DebugUtils.enabled) {
            final View root = findViewById(android.R.id.content);
            Objects.requireNonNull((ViewGroup)root);
            DebugUtils.applyTo((ViewGroup)root);
            ActivityEnhancer.enhance(this);
        }

        this.webView = ((WebView)findViewById(R.id.webview));

        WebView helpView = this.webView;
        helpView.getSettings().setBuiltInZoomControls(false);
        helpView.setWebViewClient(new VisibleOnLoadWebViewClient((byte) 0));

        // The font baseline is read here, before any font change, and fontScale is derived from
        // it.
        this.defaultFontSize = helpView.getSettings().getDefaultFontSize();
        this.fontScale = (float)this.defaultFontSize / 4.0F;
        // Preference mode 0 is the private mode; a missing key yields index 0.
        this.fontSizeIndex = this.getPreferences(0).getInt("ft.sz_n", 0);
        
        DrawerLayout drawer = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        // The scrim colour is a packed ARGB int drawn over the content while the drawer is open.
        drawer.setScrimColor(855638016);
        this.drawerLayout = drawer;
        this.indexList = (ExpandableListView)this.findViewById(R.id.index_list);
        ActionBar acb = this.getSupportActionBar();
        if (acb != null) {
            acb.setDisplayHomeAsUpEnabled(true);
            acb.setHomeButtonEnabled(true);
        }

        // The optional helpAnchorId extra selects where the page opens. Without extras or without
        // that key, the page opens at its top.
        Bundle extras = this.getIntent().getExtras();
        String argAnchorId = extras != null ? extras.getString("helpAnchorId") : null;

        // A missing or unreadable index asset is ignored. The drawer list then has no adapter, but
        // the help page still loads.
        try {
            String path = this.getHelpIndexPath();
            AssetManager mgr = this.getAssets();
            InputStream input = mgr.open(path);
            this.loadIndex(input);
        } catch (Exception ignored) {
            // continue
        }
        
        // The help page uses the same language probe as getHelpIndexPath:
        // help/help_<language>.html if it can be opened, otherwise help/help.html.
        String lang = Locale.getDefault().getLanguage();
        AssetManager mgr = this.getApplicationContext().getAssets();        
        String helpHtml = "help/help_" + lang;
        StringBuilder builder = new StringBuilder(helpHtml);
        if (!builder.toString().endsWith(".html")) {
            builder.append(".html");
        }

        helpHtml = builder.toString();
        try {
            mgr.open(helpHtml).close();
        } catch (Exception ignored) {
            // no localized help, use the default one
            helpHtml = "help/help.html";
        }

        // baseUrl holds the page without the intent's anchor, so index clicks replace the fragment
        // rather than stacking a second one.
        this.baseUrl = "file:///android_asset/" + helpHtml;
        StringBuilder sb = new StringBuilder(helpHtml);
        // With helpAnchorId maps and a German page present, the initial URL ends in
        // help/help_de.html#maps.
        if (argAnchorId != null) {            
            sb.append("#".concat(argAnchorId));
        }

        String url = sb.toString();
        WebView it = this.webView;
        it.loadUrl("file:///android_asset/" + url);
        it = this.webView;
        // The WebView reports the results of find-in-page searches to this FindResultListener.
        it.setFindListener(new FindResultListener(this));
    }

    /**
     * Adds four items: id 3 search, 2 fonts, 1 index and 4 print. onOptionsItemSelected and
     * onPrepareOptionsMenu switch on these same ids, so a change to one id must be made at every
     * use.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Objects.requireNonNull(menu);
        MenuItem searchMenuItem = menu.add(0, 3, 0, R.string.search);
        searchMenuItem.setIcon(R.drawable.ic_search_white_24dp);
        // COLLAPSE_ACTION_VIEW makes the search item an icon that expands into its SearchView,
        // which the expand and collapse calls elsewhere rely on.
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ActionBar acb = this.getSupportActionBar();
        Objects.requireNonNull(acb);

        Context ctx = acb.getThemedContext();
        SearchView view = new SearchView(ctx);
        // Once the item expands, the SearchView shows an open text field rather than a further
        // icon.
        view.setIconifiedByDefault(false);
        view.setOnQueryTextListener(new SearchQueryListener(this));
        searchMenuItem.setActionView((View)view);
        // Stored so later handlers can query and collapse the search view.
        this.searchItem = searchMenuItem;
        searchMenuItem.setOnActionExpandListener(new SearchExpandListener(this));
        MenuItem fontMenuItem = menu.add(0, 2, 0, (CharSequence)"Fonts");
        FontSizeProvider fontSizeActionProvider = new FontSizeProvider(this, this);
        String methodName = "setActionProvider";
        // The font-size provider is attached only when the item supports support-library action
        // providers. Otherwise a warning is logged and the item has no provider.
        if (fontMenuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) fontMenuItem).setSupportActionProvider(fontSizeActionProvider);
        } else {
            Log.w("MenuItemCompat", methodName + ": item does not implement SupportMenuItem; ignoring");
        }

        fontMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, R.string.index).setIcon(R.drawable.ic_format_list_numbered_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 4, 0, R.string.print).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Works like onChildClick for a group header, loading the group's anchor. Returning true also
     * stops the list from toggling the group, so groups stay expanded after loadIndex. When no
     * group or no baseUrl is available it returns false, and the default toggle happens.
     */
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Objects.requireNonNull(parent);
        Objects.requireNonNull(v);

        Object group = this.indexAdapter != null ? this.indexAdapter.getGroup(groupPosition) : null;
        // A group object that is not an IndexGroup is treated as no group.
        IndexGroup entry = group instanceof IndexGroup ? (IndexGroup)group : null;
        if (entry == null) {
            return false;
        }

        if (this.baseUrl == null) {
            return false;
        }

        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webview");
        }

        webView.loadUrl(new StringBuilder(this.baseUrl).append("#").append(entry.anchor).toString());
        DrawerLayout drawerLayout = this.drawerLayout;
        if (this.drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
        }

        drawerLayout.closeDrawer(5);
        return true;
    }

    /**
     * Back is always consumed and closes one layer per press: an open drawer first, then an
     * expanded search view, and only then the activity, with a fade transition. Other keys go to
     * the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Objects.requireNonNull(event);
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DrawerLayout drawerLayout = this.drawerLayout;
            if (this.drawerLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            }

            if (drawerLayout.isDrawerOpen(5)) {
                drawerLayout = this.drawerLayout;
                if (this.drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                }

                drawerLayout.closeDrawer(5);
            } else {
                if (this.searchItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchItem");
                }

                if (this.searchItem.isActionViewExpanded()) {
                    if (this.searchItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchItem");
                    }

                    this.searchItem.collapseActionView();
                } else {
                    this.finish();
                    // overridePendingTransition must follow finish to replace the exit animation.
                    super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            handled = true;

            return handled;
        }

        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    /**
     * Dispatches on the ids assigned in onCreateOptionsMenu, plus the Home button.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Objects.requireNonNull(item);
        boolean handled;
        DrawerLayout drawerLayout;
        switch (item.getItemId()) {
            // The index item toggles the drawer open or closed.
            case 1:
                drawerLayout = this.drawerLayout;
                if (this.drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                }

                if (!drawerLayout.isDrawerOpen(5)) {
                    drawerLayout = this.drawerLayout;
                    if (drawerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    }

                    drawerLayout.openDrawer(5);
                } else {
                    drawerLayout = this.drawerLayout;
                    if (drawerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    }

                    drawerLayout.closeDrawer(5);
                }

                handled = true;
                break;
            // Returning false leaves the font item to its action provider.
            case 2:
                handled = false;
                break;
            // Expands the search field and requests focus on its SearchView so typing can start.
            // If the action view is absent, only the expansion happens.
            case 3:
                MenuItem sItem = this.searchItem;
                if (this.searchItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchItem");
                }

                sItem.expandActionView();
                sItem = this.searchItem;
                if (this.searchItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchItem");
                }

                View current = sItem.getActionView();
                if (current != null) {
                    current.requestFocus();
                }

                handled = true;
                break;
            // The print item hands a DispatchTask built for this activity to a BackgroundTask2 and
            // starts it.
            case 4:
                DispatchTask task = new DispatchTask(this, (byte)28);
                BackgroundTask2 backgroundTask2 = new BackgroundTask2(task, (byte)1);
                backgroundTask2.start();
                handled = true;
                break;
            // Home unwinds like Back in onKeyDown, but finishing here keeps the default exit
            // animation.
            case android.R.id.home:
                drawerLayout = this.drawerLayout;
                if (this.drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                }

                if (drawerLayout.isDrawerOpen(5)) {
                    drawerLayout = this.drawerLayout;
                    if (this.drawerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    }

                    drawerLayout.closeDrawer(5);
                } else {
                    if (this.searchItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchItem");
                    }

                    if (this.searchItem.isActionViewExpanded()) {
                        if (this.searchItem == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("searchItem");
                        }

                        this.searchItem.collapseActionView();
                    } else {
                        this.finish();
                    }
                }

                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Writes fontSizeIndex under the same key that onCreate reads. apply updates the in-memory
     * preferences at once and writes to disk asynchronously.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences sp = this.getPreferences(0);
        Objects.requireNonNull(sp);
        SharedPreferences.Editor editor = sp.edit();
        Objects.requireNonNull(editor);
        editor.putInt("ft.sz_n", this.fontSizeIndex);
        editor.apply();
    }

    /**
     * Hides the font item while search is expanded and shows it otherwise. Returning true keeps
     * the menu displayed.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Objects.requireNonNull(menu);
        MenuItem fontItem = menu.findItem(2);
        MenuItem search = this.searchItem;
        if (this.searchItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchItem");
        }

        fontItem.setVisible(search.isActionViewExpanded() ^ true);
        return true;
    }
}
