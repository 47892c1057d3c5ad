/*
 * Mutable set of graphics layer properties that records which ones changed. Each setter compares
 * the new value with the current one and, only when they differ, stores it and ORs a
 * property-specific bit into dirtyFlags. reset restores every default through the same checks,
 * then zeroes dirtyFlags, so it leaves no pending changes. Density and font scale are read from
 * the density field.
 */
package unnamed;

public final class GraphicsLayerImpl implements DensityFactor {
    public int flagsMode;
    public long transformOrigin;
    public float scaleX;
    public float scaleY;
    public float alpha;
    public float rotationZ;
    public float translationY;
    public float translationX;
    public LayerShape shape;
    public boolean clipEnabled;
    public long pivot;
    public long sizeValue;
    public long layerSize;
    public float size;
    public float cameraDistance;
    public float elevation;
    public float shadowElevation;
    public LayerOutsets renderEffect;
    public LayerColorFilter colorFilter;
    public int compositingStrategy;
    public FontFileLoader outline;
    /**
     * One bit per property: scaleX 1, scaleY 2, alpha 4, rotationZ 8, translationX 16,
     * translationY 32, transformOrigin 64, pivot 128, size 256, cameraDistance 512, elevation
     * 1024, shadowElevation 2048, sizeValue 4096, shape 8192, clip 16384, flagsMode 32768,
     * colorFilter 262144, compositingStrategy 524288, renderEffect 1048576.
     */
    public int dirtyFlags;
    public DensityFactor density;
    public LayoutDir layoutDirection;

    /**
     * Sets the same defaults that reset restores, including shadowElevation 8 and one shared
     * origin for both transformOrigin and pivot; dirtyFlags starts at 0.
     */
    public GraphicsLayerImpl() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 1.0f;
        float f = 8f;
        this.shadowElevation = f;
        long origin = DefaultDimensions.defaultSize;
        this.transformOrigin = origin;
        this.pivot = origin;
        this.sizeValue = LayerOrigin.CENTER;
        this.shape = Lists3.DEFAULT_SHAPE;
        this.flagsMode = 0;
        // Unspecified size: both packed halves hold a NaN float
        this.layerSize = 9205357640488583168L;
        this.renderEffect = LayerOutsets.DEFAULT;
        this.density = Decoder.defaultDensity();
        this.layoutDirection = LayoutDir.Ltr;
        this.compositingStrategy = 3;
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    public final void reset() {
        this.setScaleX(1.0f);
        this.setScaleY(1.0f);
        this.setAlpha(1.0f);
        float f2 = 0.0f;
        float f = 8f;
        // rotationZ has no setter here, so reset repeats the compare-and-flag step inline, using
        // bit 8.
        if (this.rotationZ != f2) {
            this.dirtyFlags |= 8;
            this.rotationZ = f2;
        }
        this.setTranslationX(f2);
        this.setTranslationY(f2);
        long origin = DefaultDimensions.defaultSize;
        this.setTransformOrigin(origin);
        this.setPivot(origin);
        // This is the float size field, distinct from the packed sizeValue that setSize updates
        // under bit 4096.
        if (this.size != f2) {
            this.dirtyFlags |= 256;
            this.size = f2;
        }
        if (this.cameraDistance != f2) {
            this.dirtyFlags |= 512;
            this.cameraDistance = f2;
        }
        if (this.elevation != f2) {
            this.dirtyFlags |= 1024;
            this.elevation = f2;
        }
        if (this.shadowElevation != f) {
            this.dirtyFlags |= 2048;
            this.shadowElevation = f;
        }
        this.setSize(LayerOrigin.CENTER);
        this.setShape(Lists3.DEFAULT_SHAPE);
        this.setClip(false);
        if (!Objects2.areEqual(this.colorFilter, null)) {
            this.dirtyFlags |= 262144;
            this.colorFilter = null;
        }
        if (this.compositingStrategy != 3) {
            this.dirtyFlags |= 524288;
            this.compositingStrategy = 3;
        }
        if (this.flagsMode != 0) {
            this.dirtyFlags |= 32768;
            this.flagsMode = 0;
        }
        LayerOutsets DEFAULT = LayerOutsets.DEFAULT;
        if (!Objects2.areEqual(this.renderEffect, DEFAULT)) {
            this.dirtyFlags |= 1048576;
            this.renderEffect = DEFAULT;
        }
        // layerSize and outline are reset without raising any bit.
        this.layerSize = 9205357640488583168L;
        this.outline = null;
        // Clearing the flags last discards every bit raised above, so a reset counts as no change
        // at all.
        this.dirtyFlags = 0;
    }

    public final void setAlpha(float f) {
        // Floats are compared with ==, so NaN never matches and setting NaN always marks alpha
        // dirty. Example: changing alpha from 1 to 0.5 raises bit 4, and setting 0.5 again changes
        // nothing.
        if (this.alpha == f) {
            return;
        }
        this.dirtyFlags = 4 | dirtyFlags;
        this.alpha = f;
    }

    public final void setTransformOrigin(long p) {
        long transformOrigin = this.transformOrigin;
        int i = Color3.ZERO;
        // Packed origins are compared as whole longs, and only a different value raises bit 64.
        if (!UnsignedLongs.areEqual(transformOrigin, p)) {
            final int i2 = 64;
            this.dirtyFlags = i2 | dirtyFlags;
            this.transformOrigin = p;
        }
    }

    public final void setClip(boolean z) {
        if (this.clipEnabled != z) {
            this.dirtyFlags = 16384 | dirtyFlags;
            this.clipEnabled = z;
        }
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    public final void setScaleX(float f) {

        if (this.scaleX == f) {
            return;
        }
        this.dirtyFlags = 1 | dirtyFlags;
        this.scaleX = f;
    }

    public final void setScaleY(float f) {
        if (this.scaleY == f) {
            return;
        }
        this.dirtyFlags = 2 | dirtyFlags;
        this.scaleY = f;
    }

    public final void setTranslationY(float f) {
        if (this.translationY == f) {
            return;
        }
        final int i = 32;
        this.dirtyFlags = i | dirtyFlags;
        this.translationY = f;
    }

    public final void setShape(LayerShape shape) {
        if (!Objects2.areEqual(this.shape, shape)) {
            final int i = 8192;
            this.dirtyFlags = i | dirtyFlags;
            this.shape = shape;
        }
    }

    public final void setPivot(long p) {
        long pivot = this.pivot;
        int i = Color3.ZERO;
        if (!UnsignedLongs.areEqual(pivot, p)) {
            final int i2 = 128;
            this.dirtyFlags = i2 | dirtyFlags;
            this.pivot = p;
        }
    }


    public final void setSize(long size) {

        long sizeValue = this.sizeValue;

        // The comparison uses LayerOrigin.packedEquals on the packed longs rather than ==.
        if (!LayerOrigin.packedEquals(sizeValue, size)) {
            this.dirtyFlags = 4096 | dirtyFlags;
            this.sizeValue = size;
        }
    }

    public final void setTranslationX(float f) {
        if (this.translationX == f) {
            return;
        }
        final int i = 16;
        this.dirtyFlags = i | dirtyFlags;
        this.translationX = f;
    }
}
