package unnamed;

/**
 * Base class of a named color space with an id in the range [-1, 63] and a packed color model.
 */
public abstract class ColorSpace2 {
    /**
     * The human-readable name of the color space.
     */
    public final String name;

    /**
     * The color model of pixel values manipulated by a color space.
     */
    public final long model;

    /**
     * The identifier of the color space. May be {@code -1} if the color space has no id.
     */
    public final int id;

    public ColorSpace2(final int id, final long model, final String name) {
        this.name = name;
        this.model = model;
        this.id = id;


        // A null name fails here with a NullPointerException before the check; an empty name is
        // reported and rejected.
        if (name.length() == 0) {
            ErrorReporter.fail("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }

        // Ids run from -1 (no id) to 63, so any valid id other than -1 fits a 6-bit field.
        if (id < -1 || id > 63) {
            ErrorReporter.fail("The id must be between -1 and 63");
            throw null;
        }
    }

    /**
     * Returns the maximum value of the component at the given index.
     */
    public float getRedPrimary(final int index) {
        return index == 0 ? 1.0f : 0.5f;
    }

    /**
     * Returns the minimum value of the component at the given index.
     */
    public float getRedOffset(final int index) {
        return index == 0 ? 0.0f : -0.5f;
    }

    /**
     * @return {@code false} unless a subclass says otherwise.
     */
    public boolean isLinear() {
        return false;
    }

    /**
     * Clamps the components to their ranges and converts them to {@code XYZ}.
     *
     * @param r First component, clamped to [0, 1]
     * @param g Second component, clamped to [-0.5, 0.5]
     * @param b Third component, clamped to [-0.5, 0.5]
     *
     * @return The raw float bits of X in the upper and of Y in the lower 32 bits
     */
    public long encodeXyzPacked(float r, float g, float b) {
        if (r < 0.0f) r = 0.0f; if (r > 1.0f) r = 1.0f;
        if (g < -0.5f) g = -0.5f; if (g > 0.5f) g = 0.5f;
        if (b < -0.5f) b = -0.5f; if (b > 0.5f) b = 0.5f;

        // Each matrix is read so that element k*3+i weights input k into output i; columns 0, 1
        // and 2 give the first, second and third outputs.
        float[] toLms = OklabMatrices.oklabToLms;
        float lr = r * toLms[0] + g * toLms[3] + b * toLms[6];
        float lg = r * toLms[1] + g * toLms[4] + b * toLms[7];
        float lb = r * toLms[2] + g * toLms[5] + b * toLms[8];

        // Cubing undoes the cube root applied to the LMS values in convertTo.
        float vr = lr * lr * lr;
        float vg = lg * lg * lg;
        float vb = lb * lb * lb;

        float[] toXyz = OklabMatrices.lmsToXyz;
        float x = vr * toXyz[0] + vg * toXyz[3] + vb * toXyz[6];
        float y = vr * toXyz[1] + vg * toXyz[4] + vb * toXyz[7];

        // Y's bits are masked so a negative Y cannot sign-extend into the X half; for example, Y
        // bits 0x80000000 stay 0x0000000080000000.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFF_FFFFL;
    }

    /**
     * Clamps the components like {@link #encodeXyzPacked(float, float, float)} and returns the
     * Z component of the same conversion.
     *
     * @param r First component, clamped to [0, 1]
     * @param g Second component, clamped to [-0.5, 0.5]
     * @param b Third component, clamped to [-0.5, 0.5]
     *
     * @return The Z component
     *
     * @see #encodeXyzPacked(float, float, float)
     */
    public float getLuminance(float r, float g, float b) {
        if (r < 0.0f) r = 0.0f; if (r > 1.0f) r = 1.0f;
        if (g < -0.5f) g = -0.5f; if (g > 0.5f) g = 0.5f;
        if (b < -0.5f) b = -0.5f; if (b > 0.5f) b = 0.5f;

        float[] toLms = OklabMatrices.oklabToLms;
        float lr = r * toLms[0] + g * toLms[3] + b * toLms[6];
        float lg = r * toLms[1] + g * toLms[4] + b * toLms[7];
        float lb = r * toLms[2] + g * toLms[5] + b * toLms[8];

        float vr = lr * lr * lr;
        float vg = lg * lg * lg;
        float vb = lb * lb * lb;

        float[] toXyz = OklabMatrices.lmsToXyz;
        // Same clamping and steps as encodeXyzPacked; only the third output column, Z, is computed
        // and returned.
        return (vr * toXyz[2] + vg * toXyz[5] + vb * toXyz[8]);
    }

    /**
     * Indicates whether this color space is equal to the specified object.
     * This method checks the {@link #id}, {@link #model} and {@link #name} fields for equality.
     *
     * @param o The object to compare this color space with.
     *
     * @return True if the specified object is equal to this color space.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ColorSpace2 that = (ColorSpace2) o;

        // Compares the same three fields that hashCode mixes, keeping equal objects' hashes equal.
        return id == that.id && name.equals(that.name) &&
                ColorModelUtils.modelsEqual(model, that.model);
    }

    /**
     * Maps the given {@code XYZ} components into this space's coordinates and builds a color
     * in {@code colorSpace} with alpha {@code a}.
     *
     * @param r The X component of the color
     * @param g The Y component of the color
     * @param b The Z component of the color
     *
     * @return the packed color
     */
    public long convertTo(float r, float g, float b, float a, ColorSpace2 colorSpace) {
        // Step 1: XYZ -> LMS
        float[] toLms = OklabMatrices.xyzToLms;
        // The reverse of the encode path: matrix to LMS, cube root, then the second matrix.
        float lr = r * toLms[0] + g * toLms[3] + b * toLms[6];
        float lg = r * toLms[1] + g * toLms[4] + b * toLms[7];
        float lb = r * toLms[2] + g * toLms[5] + b * toLms[8];

        // Step 2: Cube root of each LMS component
        float vr = LocationUtils.cubeRoot(lr);
        float vg = LocationUtils.cubeRoot(lg);
        float vb = LocationUtils.cubeRoot(lb);

        float[] matrix = OklabMatrices.lmsToOklab;
        // Step 3: Apply the second matrix
        float x = vr * matrix[0] + vg * matrix[3] + vb * matrix[6];
        float y = vr * matrix[1] + vg * matrix[4] + vb * matrix[7];
        float z = vr * matrix[2] + vg * matrix[5] + vb * matrix[8];

        // Step 4: Build the color in the target color space
        return ColorFactory.create(x, y, z, a, colorSpace);
    }

    @Override
    public int hashCode() {
        // The id is added after the name and model are mixed, so ids that differ by one give hash
        // codes that differ by one.
        return ConcatHelpers.hashLong(name.hashCode() * 31, 31, model) + id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        return name + " (id=" + id + ", model=" + ColorModelUtils.modelName(model) + ")";
    }
}
