package unnamed

import android.content.Context
import android.os.Build

/**
 * Keeps the edge effects drawn around scrolling content and feeds pulls, flings and size changes into them.
 *
 * @param context Necessary for creating the needed [EdgeEffectSet]
 * @param density The density of the current content
 * @param color Converted and handed to the [EdgeEffectSet]
 * @param source Handed to the effect node used below API 31
 */
class Modifier2(context: Context, density: Density2, color: Long, source: Source) {
    /**
     * Cleared once the fling block returns; nothing shown here sets it to true.
     */
    var isAnimating: Boolean = false

    val density: Density2 = density

    /**
     * Position the pulls are related to. The unspecified value stands for [MetadataReader.centerOf] of [size].
     */
    var overscrollOffset = 9205357640488583168L

    /**
     * Edge effects required for stretch overscroll.
     */
    val edgeEffects = EdgeEffectSet(context, ModifierBuilder.toArgb(color))

    /**
     * Written to whenever the edge effects need to be drawn again.
     */
    val animationState = MutableLiveValue(Unit, Live2.defaultPolicy)

    /**
     * Allows [reset] to write to [animationState].
     */
    val enabled: Boolean = true

    /**
     * Packed size of the area the edge effects are drawn in.
     */
    var size = 0L

    var lastUpdateTime = -1L

    /**
     * Node drawing the edge effects; which one depends on whether the API level is at least 31.
     */
    val scrollDriver: EffectNode

    init {
        // One callback holder is shared by whichever effect node is picked below.
        val callbackHolder = CallbackHolder(null, null, EdgeEffectCallback(this, 0.toByte()))
        // From API 31 the stretch node is used and the effects report distances; below it the glow
        // node also gets the source.
        scrollDriver = if (Build.VERSION.SDK_INT >= 31) {
            StretchEffectNode(callbackHolder, this, edgeEffects)
        } else {
            GlowEffectNode(callbackHolder, this, edgeEffects, source)
        }
    }

        /**
         * Releases the top, bottom, left and right edge effects and redraws if one of them is still running.
         */
        fun releaseEdgeEffects() {
            // Every effect is released, even after one is already found running; released only
            // records whether any is still animating.
            var released = false
            edgeEffects.apply {
                topEffect?.let {
                    it.onRelease()
                    released = !it.isFinished
                }
                bottomEffect?.let {
                    it.onRelease()
                    released = !it.isFinished || released
                }
                leftEffect?.let {
                    it.onRelease()
                    released = !it.isFinished || released
                }
                rightEffect?.let {
                    it.onRelease()
                    released = !it.isFinished || released
                }
                // A redraw is requested only while some effect still runs, so finished effects
                // cost no extra frame.
                if (released) reset()
            }
        }

        /**
         * Lets stretched edge effects take up the velocity first, hands the rest to [block] and lets the edge
         * effects absorb what [block] leaves over.
         *
         * @param velocity  The *incoming* velocity, packed.
         */
        suspend fun performFling(
            velocity: Long,
            block: suspend (PackedVelocity) -> PackedVelocity
        ) {
            // With an empty size no edge effect consumes or absorbs and none is released; the
            // whole velocity goes to the block.
            if (PackedSize.isEmpty(size)) {
                block(PackedVelocity(velocity))
                return
            }
            // An axis is consumed only by the stretched effect the velocity relaxes: positive
            // x by left, negative x by right, positive y by top, negative y by bottom. Otherwise
            // that axis consumes 0.
            val consumed = PackedOffset.pack(
                if (EdgeEffectSet.isStretched(edgeEffects.leftEffect) && PackedVelocity.getX(velocity) > 0f) {
                    EdgeEffectMath.consumeVelocity(
                        edgeEffects.getOrCreateLeftEffect(),
                        PackedVelocity.getX(velocity),
                        Float.fromBits((size shr 32).toInt()),
                        density
                    )
                } else if (EdgeEffectSet.isStretched(edgeEffects.rightEffect) && PackedVelocity.getX(velocity) < 0f) {
                    -EdgeEffectMath.consumeVelocity(
                        edgeEffects.getOrCreateRightEffect(),
                        -PackedVelocity.getX(velocity),
                        Float.fromBits((size shr 32).toInt()),
                        density
                    )
                } else {
                    0f
                },
                if (EdgeEffectSet.isStretched(edgeEffects.topEffect) && PackedVelocity.getY(velocity) > 0f) {
                    EdgeEffectMath.consumeVelocity(
                        edgeEffects.getOrCreateTopEffect(),
                        PackedVelocity.getY(velocity),
                        Float.fromBits((size and 0xffffffffL).toInt()),
                        density
                    )
                } else if (EdgeEffectSet.isStretched(edgeEffects.bottomEffect) && PackedVelocity.getY(velocity) < 0f) {
                    -EdgeEffectMath.consumeVelocity(
                        edgeEffects.getOrCreateBottomEffect(),
                        -PackedVelocity.getY(velocity),
                        Float.fromBits((size and 0xffffffffL).toInt()),
                        density
                    )
                } else {
                    0f
                }
            )
            // A redraw is requested only when some velocity was actually consumed.
            if (consumed != 0L) {
                reset()
            }
            val remainingVelocity = PackedVelocity.minus(velocity, consumed)
            val result = block.invoke(PackedVelocity(remainingVelocity))
            isAnimating = false
            // The block returns what it consumed. Example: x remaining -700, block returns -600,
            // leftover x is -100, so the right effect absorbs 100.
            val leftover = PackedVelocity.minus(remainingVelocity, result.packedValue)
            // Below API 31 an effect only absorbs while it is finished
            if (PackedVelocity.getX(leftover) > 0f) {
                val effect = edgeEffects.getOrCreateLeftEffect()
                val absorbed = MathUtils.roundToInt(PackedVelocity.getX(leftover))
                if (Build.VERSION.SDK_INT >= 31 || effect.isFinished) effect.onAbsorb(absorbed)
            } else if (PackedVelocity.getX(leftover) < 0f) {
                val effect = edgeEffects.getOrCreateRightEffect()
                val absorbed = -MathUtils.roundToInt(PackedVelocity.getX(leftover))
                if (Build.VERSION.SDK_INT >= 31 || effect.isFinished) effect.onAbsorb(absorbed)
            }
            if (PackedVelocity.getY(leftover) > 0f) {
                val effect = edgeEffects.getOrCreateTopEffect()
                val absorbed = MathUtils.roundToInt(PackedVelocity.getY(leftover))
                if (Build.VERSION.SDK_INT >= 31 || effect.isFinished) effect.onAbsorb(absorbed)
            } else if (PackedVelocity.getY(leftover) < 0f) {
                val effect = edgeEffects.getOrCreateBottomEffect()
                val absorbed = -MathUtils.roundToInt(PackedVelocity.getY(leftover))
                if (Build.VERSION.SDK_INT >= 31 || effect.isFinished) effect.onAbsorb(absorbed)
            }

            // Runs after absorbing, so pulled effects start receding once the fling ends.
            releaseEdgeEffects()
        }

        /**
         * Gets the relative scale of [overscrollOffset] to [size].
         */
        fun getScale(): Long {
            var overscroll = overscrollOffset
            // The sign bit of each 32-bit half is masked first, so the unspecified value matches
            // whatever signs its halves carry.
            if ((0x7fffffff7fffffffL and overscroll) == 9205357640488583168L) {
                overscroll = MetadataReader.centerOf(size)
            }
            // There is no guard against a zero size, so a zero width or height gives an infinite
            // or NaN scale. Example: offset (50, 25) in size (200, 100) gives (0.25, 0.25).
            val xOverscroll = Float.fromBits((overscroll shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
            val yOverscroll =
                Float.fromBits((overscroll and 0xffffffffL).toInt()) / Float.fromBits((size and 0xffffffffL).toInt())
            // Packed like the other values: x in the high 32 bits, y in the low 32 bits.
            return (xOverscroll.toRawBits().toLong() shl 32) or (yOverscroll.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Triggers a redraw of the edge effects.
         */
        fun reset() {
            // enabled is the constant true, so the write below is never skipped.
            if (!enabled) return
            animationState.setValue(Unit)
        }

        /**
         * Returns true when one of the top, bottom, left or right edge effects reports a distance, or false otherwise.
         */
        val isStretched: Boolean
            get() {
                val top = edgeEffects.topEffect
                // Below API 31 every distance counts as 0f, so this getter returns false there.
                if (top == null || (if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(top) else 0f) == 0f) {
                    val bottom = edgeEffects.bottomEffect
                    if (bottom == null ||
                        (if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(bottom) else 0f) == 0f
                    ) {
                        val left = edgeEffects.leftEffect
                        if (left == null ||
                            (if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(left) else 0f) == 0f
                        ) {
                            val right = edgeEffects.rightEffect
                            if (right == null ||
                                (if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(right) else 0f) == 0f
                            ) {
                                return false
                            }
                        }
                    }
                }
                return true
            }

        /**
         * Pulls the bottom edge effect by the y part of [translationStart]. Returns the pulled delta while the
         * effect reports no distance, else the y part of [translationStart] as it is.
         *
         * @param translationStart Packed translation applied to the canvas.
         */
        fun computeStartDelta(translationStart: Long): Float {
            val scale = Float.fromBits((getScale() shr 32).toInt())
            val translationY = Float.fromBits((translationStart and 0xffffffffL).toInt())
            var translateXScaled: Float =
                -(translationY / Float.fromBits((size and 0xffffffffL).toInt()))
            val edgeEffect = edgeEffects.getOrCreateBottomEffect()
            // From API 31 the pull returns the distance actually applied; below it the unscaled
            // value is kept.
            if (Build.VERSION.SDK_INT >= 31) {
                translateXScaled =
                    EdgeEffectApi31.onPullDistance(edgeEffect, translateXScaled, 1 - scale)
            } else {
                // Displacement is 1 minus the x scale, while the top pull uses the x scale itself.
                edgeEffect.onPull(translateXScaled, 1 - scale)
            }
            val start = Float.fromBits((size and 0xffffffffL).toInt()) * -translateXScaled
            // Below API 31 the distance counts as 0f, so the rescaled pull is returned.
            if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0f) == 0f) return start
            return translationY
        }

        /**
         * Pulls the left edge effect by the x part of [translationEnd]. Returns the pulled delta while the
         * effect reports no distance, else the x part of [translationEnd] as it is.
         *
         * @param translationEnd Packed translation applied to the canvas.
         */
        fun computeEndDelta(translationEnd: Long): Float {
            val scale = Float.fromBits((getScale() and 0xffffffffL).toInt())
            val translationX = Float.fromBits((translationEnd shr 32).toInt())
            var translateXScaled: Float =
                translationX / Float.fromBits((size shr 32).toInt())
            val edgeEffect = edgeEffects.getOrCreateLeftEffect()
            if (Build.VERSION.SDK_INT >= 31) {
                translateXScaled =
                    EdgeEffectApi31.onPullDistance(edgeEffect, translateXScaled, 1 - scale)
            } else {
                // Displacement is 1 minus the y scale, while the right pull uses the y scale
                // itself.
                edgeEffect.onPull(translateXScaled, 1 - scale)
            }
            val end = Float.fromBits((size shr 32).toInt()) * translateXScaled
            if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0f) == 0f) return end
            return translationX
        }

        /**
         * Pulls the right edge effect by the x part of [translationTop]. Returns the pulled delta while the
         * effect reports no distance, else the x part of [translationTop] as it is.
         *
         * @param translationTop Packed translation applied to the canvas.
         */
        fun computeTopDelta(translationTop: Long): Float {
            val scale = Float.fromBits((getScale() and 0xffffffffL).toInt())
            val translationX = Float.fromBits((translationTop shr 32).toInt())
            var translateXScaled: Float =
                -(translationX / Float.fromBits((size shr 32).toInt()))
            val edgeEffect = edgeEffects.getOrCreateRightEffect()
            if (Build.VERSION.SDK_INT >= 31) {
                translateXScaled =
                    EdgeEffectApi31.onPullDistance(edgeEffect, translateXScaled, scale)
            } else {
                edgeEffect.onPull(translateXScaled, scale)
            }
            val top = Float.fromBits((size shr 32).toInt()) * -translateXScaled
            if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0f) == 0f) return top
            return translationX
        }

        /**
         * Pulls the top edge effect by the y part of [translationBottom]. Returns the pulled delta while the
         * effect reports no distance, else the y part of [translationBottom] as it is.
         *
         * @param translationBottom Packed translation applied to the canvas.
         */
        fun computeBottomDelta(translationBottom: Long): Float {
            val scale = Float.fromBits((getScale() shr 32).toInt())
            val translationY = Float.fromBits((translationBottom and 0xffffffffL).toInt())
            var translateXScaled: Float =
                translationY / Float.fromBits((size and 0xffffffffL).toInt())
            val edgeEffect = edgeEffects.getOrCreateTopEffect()
            if (Build.VERSION.SDK_INT >= 31) {
                translateXScaled =
                    EdgeEffectApi31.onPullDistance(edgeEffect, translateXScaled, scale)
            } else {
                edgeEffect.onPull(translateXScaled, scale)
            }
            val bottom = Float.fromBits((size and 0xffffffffL).toInt()) * translateXScaled
            if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0f) == 0f) return bottom
            return translationY
        }

        /**
         * Sets the size for the overscroll modifier and resizes all existing edge effects; the left and right
         * ones get width and height swapped.
         */
        fun setSize(updatedSize: Long) {
            // True only when the previous size was zero, so the first sizing does not release the
            // effects.
            val recreateEdgeEffect = PackedSize.areEqual(size, 0L)
            val sizesEqual = PackedSize.areEqual(updatedSize, size)
            size = updatedSize
            if (!sizesEqual) {
                // Effect sizes are whole pixels; 199.6 x 100.4 becomes 200 x 100.
                val rectSize = MathUtils.roundToInt(Float.fromBits((updatedSize shr 32).toInt()))
                val squareSize = MathUtils.roundToInt(Float.fromBits((updatedSize and 0xffffffffL).toInt()))
                val edgeEffectSize = (rectSize.toLong() shl 32) or (squareSize.toLong() and 0xffffffffL)
                edgeEffects.apply {
                    this.size = edgeEffectSize
                    topEffect?.apply { setSize(rectSize, squareSize) }
                    bottomEffect?.apply { setSize(rectSize, squareSize) }
                    // Side effects run along the height, so they take (height, width).
                    leftEffect?.apply { setSize(squareSize, rectSize) }
                    rightEffect?.apply { setSize(squareSize, rectSize) }
                    extraTopEffect?.apply { setSize(rectSize, squareSize) }
                    extraBottomEffect?.apply { setSize(rectSize, squareSize) }
                    extraLeftEffect?.apply { setSize(squareSize, rectSize) }
                    extraRightEffect?.apply { setSize(squareSize, rectSize) }
                }
            }
            // Release only on a real change after a non-zero size.
            if (!recreateEdgeEffect && !sizesEqual) releaseEdgeEffects()
        }
    }
