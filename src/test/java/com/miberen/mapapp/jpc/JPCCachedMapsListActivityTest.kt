package com.miberen.mapapp.jpc

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.miberen.mapapp.lrt.LongRunningTaskService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BulkDownloadStore
import unnamed.GeoBounds
import unnamed.TiledMapLayer

@RunWith(RobolectricTestRunner::class)
class JPCCachedMapsListActivityTest {
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun listShowsStoredCachedMapsWithZoomsAndTileCounts() {
        BulkDownloadStore.instance.instance = null
        val app = RuntimeEnvironment.getApplication()
        // The list binds the long-running task service (for deletes).
        val service = Robolectric.buildService(LongRunningTaskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LongRunningTaskService::class.java), service.onBind(Intent()))
        val store = BulkDownloadStore.instance.get(app) as BulkDownloadStore
        val layer = object : TiledMapLayer(-1, "standin", ".png", 256, true, false) {}
        layer.label = "Stand-in topo"
        val id = BulkDownloadStore.insertDownload(store, app, "bbox", "Trailhead", layer, GeoBounds(45.1, -110.9, 45.0, -111.0), 10, 12, 1.0f, -1L, 0)
        store.updateDownload(id, ContentValues().apply { put("files_dl", 7); put("files_existing", 2); put("files_overall", 12) })

        val activity = Robolectric.buildActivity(JPCCachedMapsListActivity::class.java,
            Intent(app, JPCCachedMapsListActivity::class.java).putExtra("selected_blkDlId", id)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("Trailhead", "Stand-in topo", "Zoom 10 - 12", "9 / 12 tiles"), texts(root))
    }
}
