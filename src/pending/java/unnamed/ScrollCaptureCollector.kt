/*
 * Copies the requested rectangle's edges into a ScreenRect and lets the handler run the scroll
 * capture for the session. The resulting area is then converted back to a Rect and given to the
 * consumer.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession

import java.util.function.Consumer

public suspend fun captureScrollArea(
    handler: ScrollCaptureCoordinateHandler,
    session: ScrollCaptureSession,
    outRect: Rect,
    consumer: Consumer<Rect>
) {
    val screenRect = ScreenRect(outRect.left, outRect.top, outRect.right, outRect.bottom)
    val resultRect = handler.captureScroll(session, screenRect)
    consumer.accept(RectConversions.toRect(resultRect))
}
