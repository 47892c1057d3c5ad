/*
 * Routes a scroll delta through edge stretch effects before and after the real scroll.
 * applyOverscroll records the source on the shared TimeOwner. If an edge wrapper exists and is
 * enabled, stretched edges first absorb movement that relaxes them, and the leftover goes to the
 * scroll function. During source 1 any remainder then stretches the edges, and edges still
 * animating are released when scrolled away from. Deltas and results are Offsets packed into a
 * long, with x as float bits in the high 32 bits and y in the low 32. Without a wrapper, or when
 * the owner is disabled, the whole delta goes to dispatchScroll.
 */
package unnamed;

import android.widget.EdgeEffect;

public final class OverscrollDelegate {
    /**
     * Shared state read and written on each call: the source byte, the effect wrapper, the scroll
     * function and the fallback dispatch.
     */
    public final TimeOwner scrollState;

    public OverscrollDelegate(TimeOwner timeOwner) {
        this.scrollState = timeOwner;
    }

    public final long applyOverscroll(long delta, int source) {
        TimeOwner timeOwner = this.scrollState;
        // The narrowing cast keeps only the low 8 bits of source, and the source checks below
        // compare this truncated byte.
        timeOwner.source = (byte) source;
        Modifier2 edgeEffectWrapper = timeOwner.effectWrapper;
        if (edgeEffectWrapper != null && timeOwner.isEnabled()) {
            byte currentSource = timeOwner.source;
            Function function = timeOwner.performScroll;
            EdgeEffects edges = edgeEffectWrapper.edges;
            long result;
            // With an empty container size the edges are bypassed: the full delta goes to the
            // scroll function and its consumption is the result.
            if (SizeUtils.isEmpty(edgeEffectWrapper.containerSize)) {
                result = ((Offset) function.invoke(new Offset(delta))).packedValue;
            } else {
                // at the start of a scroll cycle, catch edges that are still stretched
                if (!edgeEffectWrapper.scrollCycleInProgress) {
                    if (EdgeEffects.isStretched(edges.left)) {
                        edgeEffectWrapper.pullLeft(0L);
                    }
                    if (EdgeEffects.isStretched(edges.right)) {
                        edgeEffectWrapper.pullRight(0L);
                    }
                    if (EdgeEffects.isStretched(edges.top)) {
                        edgeEffectWrapper.pullTop(0L);
                    }
                    if (EdgeEffects.isStretched(edges.bottom)) {
                        edgeEffectWrapper.pullBottom(0L);
                    }
                    // Once set, later deltas skip these catch-up pulls until the flag is cleared.
                    edgeEffectWrapper.scrollCycleInProgress = true;
                }
                int initialized = ScrollSource.code;
                float pullScale;
                // Source 2 deltas are scaled by 4 before pulling edges, and the pulled amount is
                // divided by 4 to give consumption in input units. For example, a y of -10 pulls
                // with -40; if the top absorbs -20, consumed y is -5.
                if (currentSource == 2) {
                    pullScale = 4.0F;
                } else {
                    pullScale = 1.0F;
                }
                long scaledDelta = Offset.times(pullScale, delta);

                // vertical part: relax a stretched top or bottom edge first
                int yBits = (int) (delta & 0xffffffffL);
                float consumedY;
                // A zero y skips edge work. Only one edge absorbs: the top when y is negative, the
                // bottom when y is positive.
                if (Float.intBitsToFloat(yBits) != 0.0F) {
                    if (EdgeEffects.isStretched(edges.top) && Float.intBitsToFloat(yBits) < 0.0F) {
                        float pulled = edgeEffectWrapper.pullTop(scaledDelta);
                        if (!EdgeEffects.isStretched(edges.top)) {
                            // The edge is no longer stretched after the pull, so finish ends its
                            // animation at once.
                            edges.getTopEffect().finish();
                        }
                        // When the edge takes the whole scaled amount, the original y is reported
                        // exactly instead of a divided value that could differ by float rounding.
                        consumedY = pulled == Float.intBitsToFloat((int) (scaledDelta & 0xffffffffL))
                                ? Float.intBitsToFloat(yBits) : pulled / pullScale;
                    } else if (EdgeEffects.isStretched(edges.bottom) && Float.intBitsToFloat(yBits) > 0.0F) {
                        float pulled = edgeEffectWrapper.pullBottom(scaledDelta);
                        if (!EdgeEffects.isStretched(edges.bottom)) {
                            edges.getBottomEffect().finish();
                        }
                        consumedY = pulled == Float.intBitsToFloat((int) (scaledDelta & 0xffffffffL))
                                ? Float.intBitsToFloat(yBits) : pulled / pullScale;
                    } else {
                        consumedY = 0.0F;
                    }
                } else {
                    consumedY = 0.0F;
                }

                // horizontal part: relax a stretched left or right edge first
                int xBits = (int) (delta >> 32);
                float consumedX;
                // Same scheme for x: a stretched left edge absorbs negative x, a stretched right
                // edge absorbs positive x, and the exact-match check keeps the original value when
                // the whole amount was taken.
                if (Float.intBitsToFloat(xBits) != 0.0F) {
                    float pulled;
                    if (EdgeEffects.isStretched(edges.left) && Float.intBitsToFloat(xBits) < 0.0F) {
                        pulled = edgeEffectWrapper.pullLeft(scaledDelta);
                        if (!EdgeEffects.isStretched(edges.left)) {
                            edges.getLeftEffect().finish();
                        }
                        if (pulled == Float.intBitsToFloat((int) (scaledDelta >> 32))) {
                            consumedX = Float.intBitsToFloat(xBits);
                        } else {
                            consumedX = pulled / pullScale;
                        }
                    } else if (EdgeEffects.isStretched(edges.right) && Float.intBitsToFloat(xBits) > 0.0F) {
                        pulled = edgeEffectWrapper.pullRight(scaledDelta);
                        if (!EdgeEffects.isStretched(edges.right)) {
                            edges.getRightEffect().finish();
                        }
                        if (pulled == Float.intBitsToFloat((int) (scaledDelta >> 32))) {
                            consumedX = Float.intBitsToFloat(xBits);
                        } else {
                            consumedX = pulled / pullScale;
                        }
                    } else {
                        consumedX = 0.0F;
                    }
                } else {
                    consumedX = 0.0F;
                }

                // Packs consumed x into the high word and masks y into the low word, so the sign
                // bits of a negative y cannot overwrite x.
                long consumed = (long) Float.floatToRawIntBits(consumedX) << 32
                        | Float.floatToRawIntBits(consumedY) & 0xffffffffL;
                // A non-zero edge absorption changed an effect, so the wrapper is redrawn.
                if (!Offset.isEqual(consumed, 0L)) {
                    edgeEffectWrapper.invalidate();
                }

                // leftoverDelta is what the edges did not take, the scroll function consumes part
                // of it, and remaining is what neither took. For example, a y of -10 with the top
                // absorbing -4 leaves -6; if the content scrolls -6, the remaining y is 0.
                long leftoverDelta = Offset.minus(delta, consumed);
                long consumedByScroll = ((Offset) function.invoke(new Offset(leftoverDelta))).packedValue;
                long remaining = Offset.minus(leftoverDelta, consumedByScroll);
                // If a non-zero leftover actually scrolled the content while any edge is still
                // stretched, every edge is released.
                if ((Float.intBitsToFloat((int) (leftoverDelta >> 32)) != 0.0F
                        || Float.intBitsToFloat((int) (leftoverDelta & 0xffffffffL)) != 0.0F)
                        && (Float.intBitsToFloat((int) (consumedByScroll >> 32)) != 0.0F
                        || Float.intBitsToFloat((int) (consumedByScroll & 0xffffffffL)) != 0.0F)
                        && (EdgeEffects.isStretched(edges.left) || EdgeEffects.isStretched(edges.top)
                        || EdgeEffects.isStretched(edges.right) || EdgeEffects.isStretched(edges.bottom))) {
                    edgeEffectWrapper.releaseAll();
                }

                // during source 1 the rest of the delta stretches the edges
                boolean needsInvalidation;
                if (currentSource == 1) {
                    int remainingX = (int) (remaining >> 32);
                    boolean pulledX;
                    // A remainder must exceed 0.5 in magnitude to stretch an edge. Positive x
                    // pulls the left edge and negative x the right; positive y pulls the top and
                    // negative y the bottom. For example, a remaining x of 0.3 stretches nothing.
                    if (Float.intBitsToFloat(remainingX) > 0.5F) {
                        edgeEffectWrapper.pullLeft(remaining);
                        pulledX = true;
                    } else if (Float.intBitsToFloat(remainingX) < -0.5F) {
                        edgeEffectWrapper.pullRight(remaining);
                        pulledX = true;
                    } else {
                        pulledX = false;
                    }
                    int remainingY = (int) (remaining & 0xffffffffL);
                    boolean pulledY;
                    if (Float.intBitsToFloat(remainingY) > 0.5F) {
                        edgeEffectWrapper.pullTop(remaining);
                        pulledY = true;
                    } else if (Float.intBitsToFloat(remainingY) < -0.5F) {
                        edgeEffectWrapper.pullBottom(remaining);
                        pulledY = true;
                    } else {
                        pulledY = false;
                    }
                    needsInvalidation = pulledX || pulledY;
                } else {
                    needsInvalidation = false;
                }

                // release edges that are scrolled in the opposite direction
                if (!Offset.isEqual(leftoverDelta, 0L)) {
                    boolean released;
                    // Signs come from the original delta, not the leftover. Tracking effects add
                    // up opposite movement and release only once the absolute sum exceeds
                    // releaseThreshold; with a threshold of 10 and steps of -4, release happens on
                    // the third step. Plain effects release at once.
                    if (EdgeEffects.isAnimating(edges.left) && Float.intBitsToFloat(xBits) < 0.0F) {
                        EdgeEffect effect = edges.getLeftEffect();
                        float oppositeDelta = Float.intBitsToFloat(xBits);
                        if (effect instanceof TrackingEdgeEffect) {
                            TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                            if (Math.abs(tracking.oppositeDelta += oppositeDelta) > tracking.releaseThreshold) {
                                tracking.onRelease();
                            }
                        } else {
                            effect.onRelease();
                        }
                        // The flag is true when the edge still animates after the release, which
                        // forces a redraw below.
                        released = EdgeEffects.isAnimating(edges.left);
                    } else {
                        released = false;
                    }
                    if (EdgeEffects.isAnimating(edges.right) && Float.intBitsToFloat(xBits) > 0.0F) {
                        EdgeEffect effect = edges.getRightEffect();
                        float oppositeDelta = Float.intBitsToFloat(xBits);
                        if (effect instanceof TrackingEdgeEffect) {
                            TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                            if (Math.abs(tracking.oppositeDelta += oppositeDelta) > tracking.releaseThreshold) {
                                tracking.onRelease();
                            }
                        } else {
                            effect.onRelease();
                        }
                        released = released || EdgeEffects.isAnimating(edges.right);
                    }
                    if (EdgeEffects.isAnimating(edges.top) && Float.intBitsToFloat(yBits) < 0.0F) {
                        EdgeEffect effect = edges.getTopEffect();
                        float oppositeDelta = Float.intBitsToFloat(yBits);
                        if (effect instanceof TrackingEdgeEffect) {
                            TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                            if (Math.abs(tracking.oppositeDelta += oppositeDelta) > tracking.releaseThreshold) {
                                tracking.onRelease();
                            }
                        } else {
                            effect.onRelease();
                        }
                        released = released || EdgeEffects.isAnimating(edges.top);
                    }
                    if (EdgeEffects.isAnimating(edges.bottom) && Float.intBitsToFloat(yBits) > 0.0F) {
                        EdgeEffect effect = edges.getBottomEffect();
                        float oppositeDelta = Float.intBitsToFloat(yBits);
                        if (effect instanceof TrackingEdgeEffect) {
                            TrackingEdgeEffect tracking = (TrackingEdgeEffect) effect;
                            if (Math.abs(tracking.oppositeDelta += oppositeDelta) > tracking.releaseThreshold) {
                                tracking.onRelease();
                            }
                        } else {
                            effect.onRelease();
                        }
                        released = released || EdgeEffects.isAnimating(edges.bottom);
                    }
                    // A fresh source-1 stretch or a still-animating released edge leads to a
                    // single invalidate.
                    needsInvalidation = released || needsInvalidation;
                }
                if (needsInvalidation) {
                    edgeEffectWrapper.invalidate();
                }
                // The result counts the edge-absorbed part plus the scroll's consumption, but not
                // what was used to stretch edges during source 1.
                result = Offset.plus(consumed, consumedByScroll);
            }
            return result;
        }
        // Uses the scope held on the owner and passes the original, untruncated source.
        return timeOwner.dispatchScroll(timeOwner.scrollScope, delta, source);
    }

}
