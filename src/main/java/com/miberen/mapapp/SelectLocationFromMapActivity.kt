/*
 * Lets the user pick a location by panning a map preview and returns the map center. onCreate
 * picks the layer id and starting center from intent extras, falling back to shared preferences,
 * then applies a MapPreviewOptions to the map fragment. The floating button ends the activity with
 * RESULT_OK and the center in the "location" extra.
 */
package com.miberen.mapapp

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.miberen.northamerica.free.R
import unnamed.GeoPoint4 as GeoPoint
import unnamed.LayerId
import unnamed.LayerDao
import unnamed.MapPreviewOptions
import unnamed.MapState

class SelectLocationFromMapActivity : AppCompatActivity() {
    private lateinit var mapFrag: TileMapPreviewFragment

    private fun onConfirmClicked(view: View) {
        // The center is read at tap time, so it is wherever the user panned to; the result rides
        // on the launching intent itself.
        val loc = mapFrag.getTileMapView().getMapCenter(GeoPoint())
        intent.putExtra("location", loc)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_location_from_map)

        mapFrag = supportFragmentManager.findFragmentById(R.id.map_fragment) as TileMapPreviewFragment
        val layerMan = LayerDao.HOLDER.getInstance(this) as LayerDao
        val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The "layerId" extra wins over the "map.layer.id" preference; with neither present the id
        // is -1.
        val routeId: Long = if (intent.hasExtra("layerId")) {
            intent.getLongExtra("layerId", -1L)
        } else {
            sharedPrefs.getLong("map.layer.id", -1L)
        }

        val initGp = GeoPoint()
        // If the extra exists but holds no parcelable, initGp keeps its default GeoPoint() value.
        if (intent.hasExtra("init_center")) {
            val init: GeoPoint? = intent.getParcelableExtra("init_center")
            init?.let {
                initGp.set(it)
            }
        } else {
            // Stored as ints with default 0 and converted through GeoPoint.fromE6.
            val lat = sharedPrefs.getInt("map.lat", 0)
            val lon = sharedPrefs.getInt("map.lon", 0)
            initGp.setLatLon(GeoPoint.fromE6(lat), GeoPoint.fromE6(lon))
        }
        // The !! throws if no layer is found for routeId.
        val layer = layerMan.getLayer(this, LayerId(routeId, null), null)!!
        val d = MapPreviewOptions(
                layer,
                initGp.getLatitude(),
                initGp.getLongitude(),
                12,
                false,
                true,
                true)
        d.tapZoomEnabled = true
        mapFrag.applyPreview(this, d)
        (mapFrag.getMapOverlayManager().getOverlay(1) as MapState)

        findViewById<FloatingActionButton>(R.id.fab_select)!!.setOnClickListener { onConfirmClicked(it) }
    }
}
