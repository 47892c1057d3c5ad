/*
 * One function object that runs a different branch depending on kind, with arg as its single long
 * input. Kind 1 passes arg to a waiting producer and resumes its continuation, and kind 2 stores
 * it as selection handle data. The other branches draw, passing arg as a colour or to a colour
 * function. Sizes and offsets are packed longs, with the horizontal value in the high 32 bits and
 * the vertical one in the low 32 bits. Every branch returns Unit except kind 0, which returns the
 * result of onDraw.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;

public final class DrawActionFunction implements Function {
    /**
     * Values 0 to 6 have their own case; any other value skips the switch and draws the marker at
     * the end.
     */
    public final byte kind;
    public final long arg;
    public DrawActionFunction(long arg, byte kind) { this.kind = kind; this.arg=arg; }
    @Override public final Object invoke(Object o) {
        byte kind = this.kind;
        long arg = this.arg;
        Unit unit = Unit.INSTANCE;
        switch(kind){
            case 0: {
                DrawCacheScope drawWithCache = (DrawCacheScope) o;
                // Half the cache area's width: 100 for a 200-pixel-wide area, shared by the
                // gradient and the draw action.
                float strokeWidthPx = Float.intBitsToFloat(((int) (drawWithCache.params.getSize() >> 32))) / 2.0F;
                GradientSource linearGradient = CoroutineLauncher.createGradient(drawWithCache, strokeWidthPx);
                ColorFunction flatColor = new ColorFunction(arg, 5);
                return drawWithCache.onDraw(new ActionFunction(strokeWidthPx, linearGradient, flatColor));
            }
            case 1: {
                ResultRequest continuation = (ResultRequest) o;
                Function continuationContext = continuation.producer;
                // Unless both the producer and the waiting continuation are set, nothing is
                // resumed and Unit is returned.
                if (continuationContext != null) {
                    Continuation2 waitingContinuation = continuation.continuation;
                    if (waitingContinuation != null) {
                        Object result;
                        // A throw from the producer is wrapped in a FailedResult, so the
                        // continuation is still resumed.
                        try { result = continuationContext.invoke(arg); }
                        catch(Throwable ex) { result = new FailedResult(ex); }
                        waitingContinuation.resume(result);
                    }
                }
                return unit;
            }
            case 2: {
                PropertyBuilder propertyBuilder = (PropertyBuilder) o;
                PropertyKey2 key = SelectionHandleKeys.HANDLE_INFO;
                HandleAnchor wrapping = HandleAnchor.Middle;
                HandleType style = HandleType.Cursor;
                long t = this.arg;
                // Cursor-style handle data, anchored in the middle, carrying arg as its long
                // value.
                propertyBuilder.set(key, new SelectionHandleData(style, t, wrapping, true));
                return unit;
            }
            case 3: {
                DrawingScope drawScope = (DrawingScope) o;
                PaddingSpec padding = OfferFragment.defaultPadding;
                // getClass() throws NullPointerException on a null scope before any drawing; cases
                // 4 to 6 do the same.
                drawScope.getClass();
                // Start point x = height × 0.42 × 0.8 and y = height / 2; a height of 100 gives
                // (33.6, 50), packed into k.
                float pixelWidthPx = Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) * 0.42F * 0.8F;
                float pivotY = Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) / 2.0F;
                long k = (long) Float.floatToRawIntBits(pivotY) & 0xffffffffL | (long) Float.floatToRawIntBits(pixelWidthPx) << 32;
                GraphicsPath armPath = PathFactory.create();
                armPath.moveTo(Float.intBitsToFloat(((int) (k >> 32))), Float.intBitsToFloat(((int) (k & 0xffffffffL))));
                float armEndXPx = Float.intBitsToFloat(((int) (k >> 32))) - drawScope.toPx(10.0F);
                float armEndYPx = Float.intBitsToFloat(((int) (k & 0xffffffffL))) + drawScope.toPx(6.0F);
                float c1x = -drawScope.toPx(14.0F);
                float c1y = drawScope.toPx(4.0F);
                float c2x = -drawScope.toPx(16.0F);
                float c2y = -drawScope.toPx(10.0F);
                // Cubic segment whose first control point is 10 dp left of and 6 dp below the
                // start; the curve is then stroked 1.5 dp wide.
                armPath.androidPath.cubicTo(armEndXPx, armEndYPx, c1x, c1y, c2x, c2y);
                float crossStrokeWidth = drawScope.toPx(1.5F);
                StrokeStyle crossStroke = new StrokeStyle(crossStrokeWidth, 0.0F, 1, 0, null, 26);
                DrawingScope.drawPath(drawScope, armPath, this.arg, 0.0F, crossStroke, 52);
                return unit;
            }
            case 4: {
                DrawingScope drawScope = (DrawingScope) o;
                PaddingSpec padding = OfferFragment.defaultPadding;
                drawScope.getClass();
                float pad = drawScope.toPx(3.0F);
                float stemWidthPx = 0.42F * Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL)));
                GraphicsPath stemPathf = PathFactory.create();
                // Left edge at 0.42 of the height plus half the padding: 43.5 for height 100 and a
                // 3-pixel pad.
                float stemLeftPx = stemWidthPx + pad * 0.5F;
                stemPathf.moveTo(stemLeftPx, pad);
                stemPathf.lineTo(Float.intBitsToFloat(((int) (drawScope.getSize() >> 32))) - pad, pad);
                stemPathf.lineTo(Float.intBitsToFloat(((int) (drawScope.getSize() >> 32))) - pad, Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) - pad);
                stemPathf.lineTo(stemLeftPx, Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) - pad);
                // Top, right side and bottom, then a point at 2 × pad and mid-height before
                // closing, giving five sides.
                stemPathf.lineTo(2.0F * pad, Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) / 2.0F);
                stemPathf.androidPath.close();
                float outlineAlpha = 0.7F;
                long white = Color3.White;
                long outlineColor = Color3.withAlpha(outlineAlpha, white);
                float dashedWidth = drawScope.toPx(1.0F);
                float shortDash = drawScope.toPx(4.0F);
                float gap = drawScope.toPx(3.0F);
                float[] intervals = {shortDash, gap};
                // 4 dp dashes with 3 dp gaps on a 1 dp stroke, drawn in white at 70 % alpha.
                DashPathEffect pathEffect = new DashPathEffect(intervals, 0.0F);
                PathEffectWrapper dashedStrokePerspective = new PathEffectWrapper(pathEffect);
                StrokeStyle dashedStroke = new StrokeStyle(dashedWidth, 0.0F, 0, 0, dashedStrokePerspective, 14);
                DrawingScope.drawPath(drawScope, stemPathf, outlineColor, 0.0F, dashedStroke, 52);
                float dotRowTopPy = Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) / 2.0F;
                // Dot centre at 0.8 of the outline's left offset and at mid-height: (33.6, 50) for
                // height 100.
                long dotLeftTopPy = (long) Float.floatToRawIntBits(stemWidthPx * 0.8F) << 32
                        | (long) Float.floatToRawIntBits(dotRowTopPy) & 0xffffffffL;
                float dotRadius = drawScope.toPx(3.5F);
                // A filled dot of radius 3.5 dp, then a 1.5 dp ring of radius 5 dp in 85 % white
                // on the same centre.
                DrawingScope.drawCircle(drawScope, arg, dotRadius, dotLeftTopPy, null, 120);
                float stubbleAlpha = 0.85F;
                long stubbleColor = Color3.withAlpha(stubbleAlpha, white);
                float stubbleRadius = drawScope.toPx(5.0F);
                float stubbleSize = drawScope.toPx(1.5F);
                StrokeStyle dottedStroke = new StrokeStyle(stubbleSize, 0.0F, 0, 0, null, 30);
                DrawingScope.drawCircle(drawScope, stubbleColor, stubbleRadius, dotLeftTopPy, dottedStroke, 104);
                return unit;
            }
            case 5: {
                ContentDrawingScope contentDrawScope = (ContentDrawingScope) o;
                PaddingSpec padding = OfferFragment.defaultPadding;
                contentDrawScope.getClass();
                // Content is drawn first so the line lands on top of it.
                contentDrawScope.drawContent();
                // The line runs from 2 dp left of the area at 70 % height to 2 dp past the right
                // edge at 35 % height, and is 2 dp wide.
                float toothXPx = -contentDrawScope.toPx(2.0F);
                float toothStartYPx = Float.intBitsToFloat(((int) ((contentDrawScope.drawScope.getSize() & 0xffffffffL)))) * 0.7F;
                long toothStart = (long) Float.floatToRawIntBits(toothXPx) << 32
                        | (long) Float.floatToRawIntBits(toothStartYPx) & 0xffffffffL;
                float toothEndXPx = Float.intBitsToFloat(((int) ((contentDrawScope.drawScope.getSize() >> 32)))) + contentDrawScope.toPx(2.0F);
                float toothEndYPx = Float.intBitsToFloat(((int) ((contentDrawScope.drawScope.getSize() & 0xffffffffL)))) * 0.35F;
                long toothEnd = (long) Float.floatToRawIntBits(toothEndXPx) << 32
                        | (long) Float.floatToRawIntBits(toothEndYPx) & 0xffffffffL;
                float toothStroke = contentDrawScope.toPx(2.0F);
                DrawingScope.drawLine(contentDrawScope, arg, toothStart, toothEnd, toothStroke, 1, 480);
                return unit;
            }
            case 6: {
                DrawingScope drawScope = (DrawingScope) o;
                int defaultAlpha = JPCMoveDBItemActivity.DEFAULT_FLAG;
                drawScope.getClass();
                long color = arg;
                // Stroke 3 and radius 42 are raw pixels, not passed through toPx, so the ring
                // ignores density.
                StrokeStyle spurStroke = new StrokeStyle(3.0F, 0.0F, 0, 0, null, 30);
                DrawingScope.drawCircle(drawScope, color, 42.0F, 0L, spurStroke, 108);
                return unit;
            }
            default: {
                break;
            }
        }
        DrawingScope drawScope = (DrawingScope) o;
        float pad = drawScope.toPx(4.0F);
        float shortLine = Math.min(pad, Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))));
        float longLine = drawScope.toPx(6.0F);
        // At density 1 and height 10: shortLine = min(4, 10) = 4 and halfRest = 3, so longLine
        // drops from 6 to 3.
        float halfRest = (Float.intBitsToFloat(((int) (drawScope.getSize() & 0xffffffffL))) - shortLine) / 2.0F;
        // the longer line never exceeds half of the remaining height
        if (!(halfRest > longLine)) {
            longLine = halfRest;
        }
        if(drawScope.getLayoutDirection() == LayoutDirectionKind.Rtl) {
            // mirror horizontally around the center for right-to-left layouts
            long t2 = drawScope.getCenter();
            StatefulHolder context = drawScope.getDrawContext();
            long t3 = context.getTimestamp();
            // Saved before the flip and restored in finally, so the mirroring is undone even if
            // drawMarker throws.
            context.getConfigA().save();
            try {
                ((ProductRequest) context.primary).scale(-1.0F, 1.0F, t2);
                AnnotationUtils.drawMarker(drawScope, arg, shortLine, longLine);
            } finally {
                PaintFactory.restore(context, t3);
            }
        } else AnnotationUtils.drawMarker(drawScope, arg, shortLine, longLine);
        return unit;
    }
}
