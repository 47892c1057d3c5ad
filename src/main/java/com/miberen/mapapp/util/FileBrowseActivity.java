/*
 * Lists one directory at a time so the user can walk the tree and pick either a file or a folder.
 * onCreate reads the intent to choose file or folder mode, an extension filter, a title, a hint
 * and a start directory, then calls navigateTo. navigateTo lists a directory through populateList
 * or, for anything else, shows a confirmation dialog from showOpenDialog. populateList rebuilds
 * entries, which onListItemClick indexes by list position to resolve clicks. currentDir is saved
 * in onSaveInstanceState and reopened by onCreate.
 */
package com.miberen.mapapp.util;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.ButtonListener;
import unnamed.FileBrowseAdapter;
import unnamed.FileItem;
import unnamed.LocationCancelListener;
import unnamed.StreamUtils;
import unnamed.StringUtils;

/**
 * A simple filebrowser Activity.
 */
public final class FileBrowseActivity extends ListActivity {
    public static final int defaultGroup;
    /**
     * Extensions to keep in file mode, compared exactly against "." plus the lowercased extension,
     * so entries must look like ".gpx". Intent values are added as given, without trimming or
     * lowercasing. An empty list turns filtering off.
     */
    public ArrayList extFilter = new ArrayList<>();
    public TextView pathTV;
    public TextView hintTV;
    /**
     * Holds the same items in the same order as the adapter, so a list position is a valid index
     * here, with ".." at index 0 whenever it is shown.
     */
    public final ArrayList entries = new ArrayList<FileItem>();
    /**
     * Only navigateTo changes this, and only when it is given a directory.
     */
    public File currentDir = new File("/");
    /**
     * In folder mode files are left out of the list and the dialog shows the full path instead of
     * the bare name.
     */
    public boolean pickFolder;

    /**
     * Case-sensitive suffix test, because the ignoreCase argument is false: "a.PNG" does not match
     * ".png". An empty array gives false.
     */
    public static boolean endsWithAny(String str, String[] ext2look) {
        for (String ext : ext2look) {
            if (StringsKt.endsWith(str, ext, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title, message and positive button all follow pickFolder. The chosen File is handed to the
     * positive button's listener.
     */
    public final void showOpenDialog(final File file) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(pickFolder ? R.string.select : R.string.open);
        b.setIcon(R.drawable.ic_folder_open_black_24dp);
        Object arg;
        if (pickFolder)
            arg = file.getAbsolutePath();
        else
            arg = file.getName();
        int resId;
        if (pickFolder)
            resId = R.string.quest_select_0;
        else
            resId = R.string.quest_open_file_0;
        b.setMessage(getString(resId, arg));
        b.setPositiveButton(pickFolder ? R.string.select : R.string.open, new ButtonListener(this, file, (byte) 3));
        LocationCancelListener listener = new LocationCancelListener((byte) 1);
        b.setNegativeButton(android.R.string.cancel, listener);
        b.create().show();
    }

    public final void navigateTo(File file) {
        // The path label is set before the type check, so it also shows a non-directory target or
        // one whose listing failed.
        pathTV.setText(file.getAbsolutePath());
        try {
            if (file.isDirectory()) {
                // currentDir changes before the listing, so an exception in populateList leaves it
                // pointing at the new directory.
                currentDir = file;
                populateList(file.listFiles());
            } else {
                showOpenDialog(file);
            }
        } catch (Exception ex) {
            String tmp = getString(R.string.error_occurred);
            String txt = StreamUtils.errorMessage(tmp, ex);
            hintTV.setText(txt);
            hintTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null array, as File.listFiles returns for an unreadable directory, leaves only the ".."
     * entry, or no entries at root.
     */
    public final void populateList(File[] files) {
        entries.clear();
        Resources res = getResources();
        if (files != null) {
            for (File file : files) {
                boolean showFileInList = false;
                // hidden entries are skipped
                if (file == null || !StringsKt.startsWith(file.getName(), ".", false)) {
                    // Directories are shown in both modes, whatever the filter says.
                    if (file.isDirectory()) {
                        showFileInList = true;
                    } else if (!pickFolder) {
                        ArrayList filter = extFilter;
                        // Without a filter every file is shown in file mode.
                        if (filter == null || filter.size() == 0) {
                            showFileInList = true;
                        } else {
                            String fileExt = file.getName();
                            String ext = null;
                            if (fileExt != null) {
                                // A name with no dot yields a null extension, and such
                                // files are never shown under a filter.
                                int index = fileExt.lastIndexOf('.');
                                if (-1 != index) {
                                    // A trailing dot gives an empty extension, so "name." becomes
                                    // "." and matches only a filter entry ".".
                                    if (index == fileExt.length() - 1) {
                                        ext = "";
                                    } else {
                                        ext = fileExt.substring(index + 1);
                                    }
                                }
                            }

                            if (ext != null) {
                                // Example: "Track.GPX" gives "GPX", then "gpx", then ".gpx", which
                                // matches the filter entry ".gpx" but not "gpx" or ".GPX".
                                ext = ext.toLowerCase(Locale.ROOT);
                                ext = "." + ext;
                                Iterator it = extFilter.iterator();
                                while (it.hasNext()) {
                                    Object element = it.next();
                                    if (ext.equals((String) element)) {
                                        showFileInList = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (showFileInList) {
                    String fname = file.getName();
                    Drawable icon;
                    // The first matching test picks the icon. The resource arrays go through
                    // endsWithAny, which is case-sensitive, and so are the ".gpx" and ".kml"
                    // tests.
                    if (file.isDirectory()) {
                        icon = getDrawable(R.drawable.ic_fb_folder);
                    } else if (endsWithAny(fname, res.getStringArray(R.array.extImage))) {
                        icon = getDrawable(R.drawable.ic_fb_image);
                    } else if (endsWithAny(fname, res.getStringArray(R.array.extWebText))) {
                        icon = getDrawable(R.drawable.ic_fb_web);
                    } else if (endsWithAny(fname, res.getStringArray(R.array.extPackage))) {
                        icon = getDrawable(R.drawable.ic_fb_packed);
                    } else if (endsWithAny(fname, res.getStringArray(R.array.extAudio))) {
                        icon = getDrawable(R.drawable.ic_fb_audio);
                    } else if (StringsKt.endsWith(fname, ".gpx", false)) {
                        icon = getDrawable(R.drawable.ic_fb_gpx);
                    } else if (StringsKt.endsWith(fname, ".kml", false)) {
                        icon = getDrawable(R.drawable.ic_fb_kml);
                    } else {
                        icon = getDrawable(R.drawable.ic_fb_document);
                    }

                    entries.add(new FileItem(Objects.requireNonNull(file.getName()), icon));
                }
            }
        }

        // Collections.sort needs FileItem to be Comparable. Sorting happens before ".." is
        // inserted, so ".." stays first whatever the ordering.
        Collections.sort(entries);
        // The root directory has no parent, so it gets no ".." entry.
        if (currentDir.getParent() != null) {
            Drawable upIcon = res.getDrawable(R.drawable.ic_arrow_upward_black_24dp);
            entries.add(0, new FileItem("..", upIcon));
        }

        setListAdapter(new FileBrowseAdapter(this, entries));
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            AdapterView.AdapterContextMenuInfo ai = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            Object o = getListView().getItemAtPosition(ai.position);
            if (o != null && o instanceof FileItem) {
                FileItem fe = (FileItem) o;
            }

            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filebrowser);
        // Both views must be found before navigateTo runs, since it writes to them.
        View view = this.findViewById(R.id.tv_path);
        this.pathTV = (TextView) view;
        view = this.findViewById(R.id.tv_hint);
        this.hintTV = (TextView) view;

        Intent intent = this.getIntent();
        String action = intent.getAction();
        if (action != null) {
            // Only the suffix of the action counts. Any other action, or none, leaves file mode,
            // the default.
            if (StringsKt.endsWith(action, "PICK_FILE", false)) {
                this.pickFolder = false;
            } else if (StringsKt.endsWith(action, "PICK_FOLDER", false)) {
                this.pickFolder = true;
            }
        }

        List parts;
        if (!this.pickFolder) {
            // Comma-separated list. Example: ".gpx,.kml," splits into [".gpx", ".kml", ""], and
            // the trailing empty part is dropped, leaving [".gpx", ".kml"]. An empty part in the
            // middle, as in ".gpx,,.kml", is kept.
            String extText = intent.getStringExtra("de.miberen.tilemapview.util.FILEEXT");
            if (extText != null) {
                this.extFilter = new ArrayList();
                Pattern pattern = Pattern.compile(",");
                CharSequence input = extText;
                int startIndex = 0;
                Matcher m = pattern.matcher(input);
                // With no comma the whole string becomes the single element.
                if (m.find()) {
                    ArrayList list = new ArrayList(10);

                    do {
                        list.add(input.subSequence(startIndex, m.start()).toString());
                        startIndex = m.end();
                    } while (m.find());

                    list.add(input.subSequence(startIndex, input.length()).toString());
                    parts = (List) list;
                } else {
                    parts = CollectionsKt.listOf(input.toString());
                }

                // drop trailing empty parts
                Collection nonEmptyParts = null;
                if (!parts.isEmpty()) {
                    // Walks backwards from the end. After previous(), nextIndex() is the index of
                    // the element just returned, so take(index + 1) keeps everything up to the
                    // last non-empty part. If every part is empty, nonEmptyParts stays null and
                    // becomes an empty list.
                    ListIterator it = parts.listIterator(parts.size());

                    while (it.hasPrevious()) {
                        if (((String) it.previous()).length() != 0) {
                            nonEmptyParts = CollectionsKt.take(parts, it.nextIndex() + 1);
                            break;
                        }
                    }
                }
                if (nonEmptyParts == null) {
                    nonEmptyParts = CollectionsKt.emptyList();
                }

                String[] exts = (String[]) nonEmptyParts.toArray(new String[0]);
                int count = exts.length;

                for (int i = 0; i < count; ++i) {
                    String ext = exts[i];
                    this.extFilter.add(ext);
                }
            }

            ArrayList filter = this.extFilter;
            // The array extra is read only when the string extra gave no entries.
            if (filter == null || filter.size() == 0) {
                String[] arr = intent.getStringArrayExtra("de.miberen.tilemapview.util.FILEEXT_ARRAY");
                if (arr != null) {
                    this.extFilter = new ArrayList();
                    int count = arr.length;

                    for (int i = 0; i < count; ++i) {
                        String ext = arr[i];
                        this.extFilter.add(ext);
                    }
                }
            }
        }

        if (intent.hasExtra("com.miberen.filebrowser.FILE_PICK_ATTR")) {
            intent.getIntExtra("com.miberen.filebrowser.FILE_PICK_ATTR", 0);
        }

        if (intent.hasExtra("com.miberen.filebrowser.TITLETEXT")) {
            String title = intent.getStringExtra("com.miberen.filebrowser.TITLETEXT");
            if (title != null && !StringUtils.isBlank(title)) {
                this.setTitle((CharSequence) title);
            }
        }

        String hintText = intent.getStringExtra("de.miberen.tilemapview.util.HINTTEXT");
        if (hintText != null && !StringUtils.isBlank(hintText)) {
            this.hintTV.setText((CharSequence) hintText);
            this.hintTV.setVisibility(View.VISIBLE);
        }

        if (savedInstanceState != null) {
            String savedCurrentDir = savedInstanceState.getString("current_directory");
            // A saved directory that no longer exists is not opened, which leaves the list and
            // path label empty.
            if (savedCurrentDir != null) {
                File savedDir = new File(savedCurrentDir);
                if (savedDir.exists()) {
                    this.navigateTo(savedDir);
                }
            }
        } else {
            // With no saved state, listing starts at external storage unless a "start.dir" extra
            // is given.
            File startDir = Environment.getExternalStorageDirectory();
            if (intent.hasExtra("start.dir")) {
                String fname = intent.getStringExtra("start.dir");
                File f = null;
                if (fname != null) {
                    f = new File(fname);
                }

                if (f != null) {
                    File fd = f;
                    // Example: if "/sdcard/maps/old/x.gpx" is missing but "/sdcard/maps" exists,
                    // listing starts at "/sdcard/maps". If no ancestor exists, f stays the missing
                    // path and navigateTo treats it as a non-directory.
                    if (!f.exists()) {
                        // fall back to the nearest existing parent
                        while (true) {
                            fd = fd.getParentFile();
                            if (fd == null) {
                                break;
                            }

                            if (fd.exists()) {
                                f = fd;
                                break;
                            }
                        }
                    }

                    startDir = f;
                }
            }

            this.navigateTo(startDir);
        }

        // 1 is ListView.CHOICE_MODE_SINGLE.
        this.getListView().setChoiceMode(1);
        // This makes long presses call onCreateContextMenu.
        this.registerForContextMenu(this.getListView());
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (this.pickFolder) {
            // Item id 1 is the id that onContextItemSelected handles. The item is added only in
            // folder mode.
            menu.add(0, 1, 0, this.pickFolder ? R.string.select : R.string.open);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions map straight into entries, so this relies on the adapter keeping the order of
        // entries.
        if ("..".equals(((FileItem) this.entries.get(position)).label)) {
            if (this.currentDir.getParent() != null) {
                File parent = this.currentDir.getParentFile();
                this.navigateTo(parent);
            }
        } else {
            // A child is resolved by its label relative to currentDir, so a label must be the
            // exact file name.
            this.navigateTo(new File(this.currentDir, ((FileItem) this.entries.get(position)).label));
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String path = this.currentDir.getAbsolutePath();
        // This key is the one onCreate reads back from savedInstanceState.
        outState.putString("current_directory", path);
    }

    static {
        defaultGroup = 0;
    }
}
