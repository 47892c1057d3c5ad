/*
 * Opens the search provider's terms screen and checks that its Compose content shows both the
 * terms title and the terms text.
 */
package com.miberen.mapapp.search

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.miberen.northamerica.free.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OPSTermsActivityTest {
    /**
     * Gathers the Text of a node, then of all its descendants depth first; a node without Text
     * adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun termsOfTheSearchProviderAreShown() {
        val activity = Robolectric.buildActivity(OPSTermsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val view = activity.supportFragmentManager.fragments.single().requireView() as ComposeView
        // The ComposeView's first child is taken as the test view root; the unmerged tree keeps
        // each text on its own node.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val shown = texts(root)
        // The collected texts serve as the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.ops_terms_title)))
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.ops_terms)))
    }
}
