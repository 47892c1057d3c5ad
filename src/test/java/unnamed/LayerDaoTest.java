/*
 * Tests LayerDao against the layer database of a Robolectric application by writing rows straight
 * into its layers table and reading them back as built TiledMapLayer objects. setUp clears the
 * helper's holder so each test gets a newly built helper. The upgrade test relies on the same
 * reset to restart the helper after lowering the stored version. The tests cover building and
 * caching a layer, the fallback when an id has no layer, and replacing built-in rows while user
 * rows and hidden flags survive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayerDaoTest {
    /** A layer class as the layer database names it in its "class" column. */
    public static class TestLayer extends TiledMapLayer {
    }

    private Application app;
    private LayerDao store;

    @Before
    public void setUp() {
        // Without clearing the holder, a helper built for an earlier test's application would be
        // handed back.
        LayerDao.HOLDER.instance = null;
        app = RuntimeEnvironment.getApplication();
        store = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert. overlay and hidden are 0/1 flags, and the
     * base URL, cache name and image extension feed buildUrl and buildCacheKey in the first test.
     */
    private long addLayer(String label, String className, int overlay, int hidden) {
        ContentValues cv = new ContentValues();
        cv.put("label", label);
        cv.put("class", className);
        cv.put("overlay", overlay);
        cv.put("hidden", hidden);
        cv.put("burl", "http://127.0.0.1:8089/tile/");
        cv.put("lc_name", "topo");
        cv.put("img_ext", ".png");
        cv.put("min_zoom", 3);
        cv.put("max_zoom", 15);
        cv.put("opacity", 60);
        return store.database.insert("layers", "_id", cv);
    }

    @Test
    public void layerIsBuiltFromItsRecordAndKept() {
        long id = addLayer("Topo", TestLayer.class.getName(), 1, 0);
        TiledMapLayer layer = store.getLayer(app, new LayerId(id, null), null);
        assertEquals("Topo", layer.getLocalizedName(app));
        assertEquals(id, layer.id);
        assertEquals(3, layer.getMinZoom());
        assertEquals(15, layer.getMaxZoom());
        // An overlay flag of 1 gives LayerType.Overlay, and the stored opacity 60 comes through as
        // 60f.
        assertEquals(LayerType.Overlay, layer.layer);
        assertEquals(60f, layer.overlayOpacity, 0f);
        // The tile URL is the base URL with the three numbers appended as a path. The cache key is
        // tilecache/, the cache name, the same path and the image extension.
        assertEquals("http://127.0.0.1:8089/tile/5/6/7", layer.buildUrl(5, 6, 7));
        assertEquals("tilecache/topo/5/6/7.png", layer.buildCacheKey(5, 6, 7));
        // A second lookup of the same id returns the very same object, so built layers are kept
        // per id.
        assertSame(layer, store.getLayer(app, new LayerId(id, null), null));
    }

    @Test
    public void missingLayerFallsBackToFirstShownBaseLayer() {
        addLayer("Hidden base", TestLayer.class.getName(), 0, 1);
        addLayer("Broken", "no.such.Layer", 0, 0);
        addLayer("Base", TestLayer.class.getName(), 0, 0);
        // None of the three added rows is what the fallback returns: not the hidden one, not the
        // one whose class cannot be loaded, and not the new shown base layer.
        assertNull(store.getLayer(app, new LayerId(999, null), null));
        // the first built-in base layer comes before the layers added later
        assertEquals(1L, store.getLayerOrFallback(app, new LayerId(999, null), null).id);
    }

    @Test
    public void newerBuiltInLayersReplaceTheOldOnesAndKeepUserLayersAndHiddenFlags() {
        long mine = addLayer("Mine", TestLayer.class.getName(), 0, 0);
        store.database.execSQL("UPDATE layers SET user_defined=1 WHERE _id=" + mine);
        addLayer("Old built-in", TestLayer.class.getName(), 0, 0);
        // Row 1's class is remembered because the check after the upgrade finds that layer by
        // class rather than by id.
        String hiddenClass = store.findLayerRecord(new LayerId(1, null)).className;
        store.database.execSQL("UPDATE layers SET hidden=1 WHERE _id=1");
        // With the stored version one lower, the next helper sees its built-in set as newer than
        // the database's, and the replacement runs.
        store.database.execSQL("UPDATE layers_meta SET version=version-1");
        // the app starts again with a newer set of built-in layers
        LayerDao.HOLDER.instance = null;
        LayerDao upgraded = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(app);
        assertEquals("Mine", upgraded.findLayerRecord(new LayerId(mine, null)).label);
        assertTrue(upgraded.queryLayerRecords("label=?", new String[]{"Old built-in"}, null).isEmpty());
        // Only the first row with that class is checked, and its hidden flag must have carried
        // over from the old row 1.
        assertTrue(upgraded.queryLayerRecords("class=?", new String[]{hiddenClass}, null).get(0).hidden);
    }
}
