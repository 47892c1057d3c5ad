package com.miberen.mapapp.shapes;

import static com.miberen.mapapp.ComposeTestSupport.layOut;
import static com.miberen.mapapp.ComposeTestSupport.root;
import static com.miberen.mapapp.ComposeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.miberen.mapapp.ComposeTestSupport;
import com.miberen.mapapp.MapTestSupport;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppEnvironment;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.GeoPoint4;
import unnamed.GoProDialogFragment;
import unnamed.ShapeDatabase;

/** The map drawer's Shapes entry: a free user gets the go-pro dialog, a buyer the list of stored top-level shapes. */
@RunWith(RobolectricTestRunner.class)
public class JPCShapeListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetPurchases() throws Exception {
        com.android.billingclient.api.StandInBillingClient.clearPurchases();
        unnamed.ProductStore.INSTANCE = null;
        unnamed.ModifierUtils.licensed = false;
        unnamed.ModifierUtils.premiumUnlocked = false;
        AppEnvironment.fullVersionUnlocked = false;
        java.lang.reflect.Field f = unnamed.BillingFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(unnamed.BillingFactory.holder, null);
    }

    private NorthAmericaFMActivity openShapesFromDrawer() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MapTestSupport.bindTrackingService(app);
        MapTestSupport.storeLastUsedLayer(app, "http://127.0.0.1:1/tile/", 0);
        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class,
                new Intent(app, NorthAmericaFMActivity.class).putExtra("map_start_location", new GeoPoint4(45.5, -73.6))).setup().get();
        ShadowLooper.idleMainLooper();
        MapTestSupport.clickDrawerEntry(map, R.string.shapes);
        return map;
    }

    @Test
    public void freeUserGetsTheGoProDialogInsteadOfTheList() throws Exception {
        forgetPurchases();
        NorthAmericaFMActivity map = openShapesFromDrawer();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("dialog") instanceof GoProDialogFragment);
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    private void buyShapes() throws Exception {
        forgetPurchases();
        MapTestSupport.becomeBuyer(app);
    }

    @Test
    public void buyerSeesTheTopLevelShapesStored() throws Exception {
        buyShapes();
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Lake trail");
        cv.put("itemType", 0);
        db.database.insert("shapes", "name", cv);
        cv.put("name", "Inside a folder");
        cv.put("parentId", 99);
        db.database.insert("shapes", "name", cv);

        Intent started = shadowOf(openShapesFromDrawer()).getNextStartedActivity();
        assertEquals(JPCShapeListActivity.class.getName(), started.getComponent().getClassName());
        JPCShapeListActivity list = Robolectric.buildActivity(JPCShapeListActivity.class, started).setup().visible().get();
        awaitText(list, "Lake trail");
        assertTrue(texts(list).contains("Shapes"));
        assertTrue(!texts(list).contains("Inside a folder"));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // no Compose frame left pending for the next test classes
    }



    /** A tap on a folder opens it, a tap on a shape shows its pane (details, counts), whose bar shows it on the map; back closes it and the folder's header names the folder again, the header's back icon leaves the folder. */
    @Test
    public void tapsOpenAFolderAndShowAShapeOnTheMap() throws Exception {
        buyShapes();
        ShapeDatabase.instance.instance = null; // the store is made once per process; each test has fresh files
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Trips");
        cv.put("itemType", 1);
        long folder = db.database.insert("shapes", "name", cv);
        cv.put("name", "Lake trail");
        cv.put("desc", "Along the north shore");
        cv.put("itemType", 0);
        cv.put("parentId", folder);
        cv.put("compressed", 0);
        cv.put("geojson_blob", "{\"type\":\"Point\",\"coordinates\":[-73.6,45.5]}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        long shape = db.database.insert("shapes", "name", cv);

        JPCShapeListActivity list = Robolectric.buildActivity(JPCShapeListActivity.class,
                shadowOf(openShapesFromDrawer()).getNextStartedActivity()).setup().visible().get();
        awaitText(list, "Trips");
        assertTrue(ComposeTestSupport.click(root(list), "Trips"));
        awaitText(list, "Lake trail");
        assertTrue(ComposeTestSupport.click(root(list), "Lake trail"));
        awaitText(list, "Along the north shore");
        assertTrue(texts(list).contains("1 point")); // the shape's pane counts what its geometry holds
        unnamed.ReferenceOverlay shown = null; // and its map pane shows the shape
        for (unnamed.MapOverlay2 o : MapTestSupport.findMap(list.getWindow().getDecorView()).getMapOverlays()) {
            if (o instanceof unnamed.ReferenceOverlay) shown = (unnamed.ReferenceOverlay) o;
        }
        assertEquals(1, shown.features.size());
        assertTrue(ComposeTestSupport.click(root(list), app.getString(R.string.show_on_map)));
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(NorthAmericaFMActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("com.miberen.view.vector_ft", map.getStringExtra("com.miberen.view.what"));
        assertEquals(shape, map.getLongExtra("shapeId", -1L));

        list.onBackPressed(); // back closes the shape's pane: the folder's list again
        await(() -> {
            layOut(list);
            return !texts(list).contains("Along the north shore") && texts(list).contains("Lake trail");
        });
        assertTrue(texts(list).contains("Trips")); // the header names the opened folder, not the closed shape
        assertTrue(!list.isFinishing());
        assertTrue(clickDescribed(root(list), app.getString(R.string.back))); // the header's back icon leaves the folder
        awaitText(list, "Trips");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Two shapes stored, the list opened from the drawer by a buyer, "Lake trail" long-pressed into selection mode. */
    private JPCShapeListActivity selectLakeTrail() throws Exception {
        JPCShapeListActivity list = openLakeTrailAndRidgeLoop();
        assertTrue(longClick(root(list), "Lake trail"));
        await(() -> {
            layOut(list);
            return texts(list).contains("1") && !texts(list).contains("Shapes"); // the bar counts the selection
        });
        return list;
    }

    /** Two shapes stored ("Lake trail" first), the list opened from the drawer by a buyer. */
    private JPCShapeListActivity openLakeTrailAndRidgeLoop() throws Exception {
        buyShapes();
        ShapeDatabase.instance.instance = null;
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Lake trail");
        cv.put("itemType", 0);
        db.database.insert("shapes", "name", cv);
        cv.put("name", "Ridge loop");
        db.database.insert("shapes", "name", cv);

        JPCShapeListActivity list = Robolectric.buildActivity(JPCShapeListActivity.class,
                shadowOf(openShapesFromDrawer()).getNextStartedActivity()).setup().visible().get();
        awaitText(list, "Lake trail");
        return list;
    }

    /** The bar's menu (a Compose popup, see selectionMenuDeletesAShape), its entry, then the dialog it opens, whose window is returned. */
    private android.view.View chooseFromMenu(JPCShapeListActivity list, int entry) throws Exception {
        ShadowChoreographer.setPaused(true);
        assertTrue(clickDescribed(root(list), app.getString(R.string.more)));
        await(() -> popup() != null && ComposeTestSupport.click(root(popup()), app.getString(entry)));
        await(() -> popup() == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowChoreographer.setPaused(false);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types text into the first text field under node. */
    private static void type(SemanticsNode node, String text) {
        List<SemanticsNode> fields = new ArrayList<>();
        nodesWith(node, androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText(), fields);
        androidx.compose.ui.semantics.AccessibilityAction<?> setText = SemanticsConfigurationKt.getOrNull(fields.get(0).getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText());
        ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) setText.getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
    }

    private static void nodesWith(SemanticsNode node, androidx.compose.ui.semantics.SemanticsPropertyKey<?> key, List<SemanticsNode> out) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), key) != null) out.add(node);
        for (SemanticsNode child : node.getChildren()) nodesWith(child, key, out);
    }

    /** Rename in the selection menu: the dialog's name field, Save; the shape is stored and listed under its new name. A long press on another shape then selects only that one, whose menu offers Rename. */
    @Test
    public void selectionMenuRenamesAShape() throws Exception {
        JPCShapeListActivity list = selectLakeTrail();
        android.view.View dialog = chooseFromMenu(list, R.string.rename);
        List<SemanticsNode> fields = new ArrayList<>();
        nodesWith(root(dialog), SemanticsProperties.INSTANCE.getEditableText(), fields);
        assertEquals("Lake trail", SemanticsConfigurationKt.getOrNull(fields.get(0).getConfig(), SemanticsProperties.INSTANCE.getEditableText()).getText()); // the field holds the shape's name
        type(root(dialog), "Lake shore trail");
        await(() -> ComposeTestSupport.click(root(dialog), app.getString(R.string.save)));
        await(() -> {
            layOut(list);
            return texts(list).contains("Lake shore trail") && texts(list).contains("Shapes");
        });
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        try (android.database.Cursor c = db.database.rawQuery("SELECT name FROM shapes WHERE name=?", new String[]{"Lake shore trail"})) {
            assertEquals(1, c.getCount());
        }
        assertTrue(longClick(root(list), "Ridge loop"));
        awaitText(list, "1");
        assertTrue(!texts(list).contains("2"));
        assertTrue(ComposeTestSupport.click(root(chooseFromMenu(list, R.string.rename)), app.getString(R.string.cancel)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** New folder in the list's menu: the name typed, OK; the folder is stored at the top level and listed. */
    @Test
    public void listMenuMakesAFolder() throws Exception {
        JPCShapeListActivity list = openLakeTrailAndRidgeLoop();
        android.view.View dialog = chooseFromMenu(list, R.string.new_folder);
        type(root(dialog), "Trips");
        await(() -> ComposeTestSupport.click(root(dialog), app.getString(R.string.ok)));
        awaitText(list, "Trips");
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        try (android.database.Cursor c = db.database.rawQuery("SELECT itemType, parentId FROM shapes WHERE name=?", new String[]{"Trips"})) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
            assertEquals(-1, c.getLong(1));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Sorting in the list's menu: the newest shape first by date, then alphabetical once Name is chosen. */
    @Test
    public void sortingDialogReordersTheList() throws Exception {
        JPCShapeListActivity list = openLakeTrailAndRidgeLoop();
        await(() -> {
            layOut(list);
            return texts(list).indexOf("Ridge loop") < texts(list).indexOf("Lake trail"); // stored last, listed first
        });
        android.view.View dialog = chooseFromMenu(list, R.string.sorting);
        assertTrue(texts(root(dialog)).contains(app.getString(R.string.distance_map_center)));
        assertTrue(ComposeTestSupport.click(root(dialog), app.getString(R.string.name)));
        await(() -> {
            layOut(list);
            return texts(list).indexOf("Lake trail") < texts(list).indexOf("Ridge loop") && !ShadowDialog.getLatestDialog().isShowing();
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The Pin switch of a shape's pane: at the map's next start the shape is drawn on it. */
    @Test
    public void aShapePinnedInItsPaneShowsOnTheMapAtTheNextStart() throws Exception {
        buyShapes();
        ShapeDatabase.instance.instance = null;
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Lake trail");
        cv.put("uuid", "lake-trail");
        cv.put("compressed", 0);
        cv.put("geojson_blob", "{\"type\":\"Point\",\"coordinates\":[-73.6,45.5]}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        db.database.insert("shapes", "name", cv);
        JPCShapeListActivity list = Robolectric.buildActivity(JPCShapeListActivity.class,
                shadowOf(openShapesFromDrawer()).getNextStartedActivity()).setup().visible().get();
        await(() -> {
            layOut(list);
            return ComposeTestSupport.click(root(list), "Lake trail");
        });
        awaitText(list, app.getString(R.string.pin));
        List<SemanticsNode> switches = new ArrayList<>();
        nodesWith(root(list), SemanticsProperties.INSTANCE.getToggleableState(), switches);
        ((kotlin.jvm.functions.Function0<?>) SemanticsConfigurationKt.getOrNull(switches.get(0).getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NorthAmericaFMActivity map = Robolectric.buildActivity(NorthAmericaFMActivity.class, new Intent(app, NorthAmericaFMActivity.class)).setup().get();
        unnamed.ReferenceOverlay shapes = (unnamed.ReferenceOverlay) map.overlayManager.getOverlay(27);
        await(() -> !shapes.features.isEmpty()); // the pinned shapes are read off the main thread
        assertEquals(1, shapes.features.size());
    }

    /** A long press starts selection mode: the bar counts the selection and offers its menu; Back leaves the mode. */
    @Test
    public void longPressEntersSelectionMode() throws Exception {
        JPCShapeListActivity list = selectLakeTrail();
        assertTrue(texts(list).contains(app.getString(R.string.show_on_map)));
        list.getOnBackPressedDispatcher().onBackPressed();
        awaitText(list, "Shapes");
        assertTrue(!list.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** In selection mode the bar's menu deletes the selected shape once the dialog confirms it. */
    @Test
    public void selectionMenuDeletesAShape() throws Exception {
        JPCShapeListActivity list = selectLakeTrail();
        // The menu is a Compose popup, which asks for a frame after every frame while it shows (its
        // position poll); Robolectric's Choreographer runs an asked frame at once, so idle() would never
        // end. Paused, a frame waits for the clock, which await advances.
        ShadowChoreographer.setPaused(true);
        assertTrue(clickDescribed(root(list), app.getString(R.string.more)));
        await(() -> popup() != null && ComposeTestSupport.click(root(popup()), app.getString(R.string.delete)));
        await(() -> popup() == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowChoreographer.setPaused(false); // the menu is closed; frames asked for meanwhile run at the next advance
        assertTrue(ComposeTestSupport.click(root(ShadowDialog.getLatestDialog().getWindow().getDecorView()), app.getString(R.string.ok)));
        await(() -> {
            layOut(list);
            return !texts(list).contains("Lake trail") && texts(list).contains("Ridge loop");
        });
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        try (android.database.Cursor c = db.database.rawQuery("SELECT name FROM shapes", null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst() && "Ridge loop".equals(c.getString(0)));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The selection menu's Move opens the move screen; a tap on a folder opens it, Move puts the shape there and the screen closes. */
    @Test
    public void selectionMenuMovesAShapeIntoAFolder() throws Exception {
        JPCShapeListActivity list = selectLakeTrail();
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Trips");
        cv.put("itemType", 1);
        long folder = db.database.insert("shapes", "name", cv);
        ShadowChoreographer.setPaused(true); // the menu is a popup (see selectionMenuDeletesAShape)
        assertTrue(clickDescribed(root(list), app.getString(R.string.more)));
        await(() -> popup() != null && texts(root(popup())).contains(app.getString(R.string.move)));
        assertTrue(ComposeTestSupport.click(root(popup()), app.getString(R.string.move))); // once: await asks its condition again at the end
        await(() -> popup() == null);
        ShadowChoreographer.setPaused(false);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(com.miberen.mapapp.jpc.JPCMoveDBItemActivity.class.getName(), started.getComponent().getClassName());
        com.miberen.mapapp.jpc.JPCMoveDBItemActivity move = Robolectric.buildActivity(com.miberen.mapapp.jpc.JPCMoveDBItemActivity.class, started).setup().visible().get();
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // the window attaches at the next frame, which the paused clock kept back
        awaitText(move, "Trips");
        assertTrue(ComposeTestSupport.click(root(move), "Trips"));
        awaitText(move, "No items"); // the opened folder holds no folders
        assertTrue(ComposeTestSupport.click(root(move), "Move (1 shape)"));
        await(() -> { // the move is stored off the main thread; the screen closes after it
            try (android.database.Cursor c = db.database.rawQuery("SELECT parentId FROM shapes WHERE name=?", new String[]{"Lake trail"})) {
                return move.isFinishing() && c.moveToFirst() && c.getLong(0) == folder;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list menu's Import: the file picked opens the several-shapes import with it. */
    @Test
    public void listMenuImportOpensThePickedFileInTheImport() throws Exception {
        JPCShapeListActivity list = openLakeTrailAndRidgeLoop();
        ShadowChoreographer.setPaused(true); // the menu is a popup (see selectionMenuDeletesAShape)
        assertTrue(clickDescribed(root(list), app.getString(R.string.more)));
        await(() -> popup() != null && texts(root(popup())).contains(app.getString(R.string.action_import)));
        assertTrue(ComposeTestSupport.click(root(popup()), app.getString(R.string.action_import)));
        await(() -> popup() == null);
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // the frames the paused clock kept back
        Intent picker = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        android.net.Uri file = android.net.Uri.parse("content://files/trails.geojson");
        shadowOf(list).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(file));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(file, opened.getData());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The selection menu's Share: the dialog's format (GeoJSON first, then KML) writes the shape's file and offers it to other apps. */
    @Test
    public void selectionMenuSharesAShapeAsGeoJsonOrKml() throws Exception {
        MapTestSupport.forgetFileProviderRoots();
        JPCShapeListActivity list = selectLakeTrail();
        ContentValues cv = new ContentValues();
        cv.put("compressed", 0);
        cv.put("geojson_blob", "{\"type\":\"Point\",\"coordinates\":[-73.6,45.5]}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ((ShapeDatabase) ShapeDatabase.instance.getInstance(app)).database.update("shapes", cv, "name=?", new String[]{"Lake trail"});
        String[] files = {"Lake trail.geojson", "Lake trail.kml"};
        String[] points = {"[-73.6,45.5]", "<coordinates>-73.6,45.5,0.0 "}; // a point without a height at 0 m
        for (int format = 0; format < 2; format++) {
            android.view.View dialog = chooseFromMenu(list, R.string.share);
            androidx.recyclerview.widget.RecyclerView formats = dialog.findViewById(R.id.recyclerview);
            formats.measure(0, 0);
            formats.layout(0, 0, 480, 800);
            formats.findViewHolderForAdapterPosition(format).itemView.performClick();
            dialog.findViewById(R.id.btShare).performClick();
            Intent chooser = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(list.getFilesDir(), "shared/" + files[format]).toPath()), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(text, text.contains(points[format]));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A folder long-pressed into selection mode, a shape tapped into it, the folder tapped out again: the bar's menu offers Move for the shape. */
    @Test
    public void folderTappedOutOfTheSelectionBringsBackMove() throws Exception {
        buyShapes();
        ShapeDatabase.instance.instance = null;
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Trips");
        cv.put("itemType", 1);
        long folder = db.database.insert("shapes", "name", cv);
        cv.put("name", "Lake trail");
        cv.put("itemType", 0);
        db.database.insert("shapes", "name", cv);
        cv.put("name", "Along the north shore");
        cv.put("parentId", folder);
        db.database.insert("shapes", "name", cv);
        JPCShapeListActivity list = Robolectric.buildActivity(JPCShapeListActivity.class,
                shadowOf(openShapesFromDrawer()).getNextStartedActivity()).setup().visible().get();
        awaitText(list, "Lake trail");

        assertTrue(longClick(root(list), "Trips"));
        awaitText(list, "1"); // the bar counts the selected shapes, the folder's one
        assertTrue(ComposeTestSupport.click(root(list), "Lake trail"));
        awaitText(list, "2");
        assertTrue(ComposeTestSupport.click(root(list), "Trips"));
        awaitText(list, "1");
        ShadowChoreographer.setPaused(true); // the menu is a popup (see selectionMenuDeletesAShape)
        assertTrue(clickDescribed(root(list), app.getString(R.string.more)));
        await(() -> popup() != null && texts(root(popup())).contains(app.getString(R.string.delete)));
        assertTrue(ComposeTestSupport.click(root(popup()), app.getString(R.string.move))); // the entry for the shape
        await(() -> popup() == null);
        ShadowChoreographer.setPaused(false);
        assertEquals(com.miberen.mapapp.jpc.JPCMoveDBItemActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown Compose popup's window (a menu), if one is shown. */
    private static android.view.View popup() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            android.view.View view = windows.getRootView(name);
            if (view instanceof androidx.compose.ui.platform.AbstractComposeView) {
                return view;
            }
        }
        return null;
    }

    /** System Back inside an opened folder returns to the top level; the list stays open. */
    @Test
    public void backInsideAFolderReturnsToTheParent() throws Exception {
        buyShapes();
        ShapeDatabase.instance.instance = null;
        ShapeDatabase db = (ShapeDatabase) ShapeDatabase.instance.getInstance(app);
        ContentValues cv = new ContentValues();
        cv.put("name", "Trips");
        cv.put("itemType", 1);
        long folder = db.database.insert("shapes", "name", cv);
        cv.put("name", "Inside the folder");
        cv.put("itemType", 0);
        cv.put("parentId", folder);
        db.database.insert("shapes", "name", cv);

        JPCShapeListActivity list = Robolectric.buildActivity(JPCShapeListActivity.class,
                shadowOf(openShapesFromDrawer()).getNextStartedActivity()).setup().visible().get();
        awaitText(list, "Trips");
        assertTrue(ComposeTestSupport.click(root(list), "Trips"));
        awaitText(list, "Inside the folder");
        list.getOnBackPressedDispatcher().onBackPressed();
        await(() -> {
            layOut(list);
            return !texts(list).contains("Inside the folder") && texts(list).contains("Trips");
        });
        assertTrue(!list.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean longClick(SemanticsNode node, String label) {
        androidx.compose.ui.semantics.AccessibilityAction<?> onLongClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnLongClick());
        if (onLongClick != null && texts(node).contains(label)) {
            ((kotlin.jvm.functions.Function0<?>) onLongClick.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (longClick(child, label)) {
                return true;
            }
        }
        return false;
    }

    private static boolean clickDescribed(SemanticsNode node, String description) {
        List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        androidx.compose.ui.semantics.AccessibilityAction<?> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
        if (onClick != null && (described != null && described.contains(description) || describes(node, description))) {
            ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickDescribed(child, description)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a node under node (an icon inside a button) carries the description. */
    private static boolean describes(SemanticsNode node, String description) {
        for (SemanticsNode child : node.getChildren()) {
            List<String> described = SemanticsConfigurationKt.getOrNull(child.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (described != null && described.contains(description) || describes(child, description)) {
                return true;
            }
        }
        return false;
    }

    /** Lays the screen out until it shows the text. */
    private static void awaitText(android.app.Activity screen, String text) throws InterruptedException {
        await(() -> {
            layOut(screen);
            return texts(screen).contains(text);
        });
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
