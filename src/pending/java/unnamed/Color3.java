/*
 * Wraps and decodes a packed 64-bit colour whose low six bits select a colour space. With id 0 the
 * channels are 8-bit values: alpha in bits 56-63, red 48-55, green 40-47 and blue 32-39. With any
 * other id, red, green and blue are 16-bit half floats at bits 48-63, 32-47 and 16-31, and alpha
 * is a 10-bit value in bits 6-15. The getters turn either layout into floats, which withAlpha and
 * describe reuse, and convert looks up a cached transform for each pair of spaces.
 */
package unnamed;

public final class Color3 {
    public final long packedValue;

    public Color3(long packedValue) {
        this.packedValue = packedValue;
    }
    public static final int ZERO = 0;
    public static final long Black;
    public static final long LightGray;
    public static final long White;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;

    static {
        Black = ModifierBuilder.fromArgb(4278190080L);
        ModifierBuilder.fromArgb(4282664004L);
        ModifierBuilder.fromArgb(4287137928L);
        LightGray = ModifierBuilder.fromArgb(4291611852L);
        White = ModifierBuilder.fromArgb(4294967295L);
        Red = ModifierBuilder.fromArgb(4294901760L);
        ModifierBuilder.fromArgb(4278255360L);
        Blue = ModifierBuilder.fromArgb(4278190335L);
        ModifierBuilder.fromArgb(4294967040L);
        ModifierBuilder.fromArgb(4278255615L);
        ModifierBuilder.fromArgb(4294902015L);
        Transparent = ModifierBuilder.fromInt(0);
        Unspecified = ModifierBuilder.fromComponents(0.0F, 0.0F, 0.0F, 0.0F, ColorSpaces.unspecified);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }
    /**
     * Transforms are cached per source and destination pair; a negative id on either side skips
     * the cache and builds a new transform on each call.
     */
    public static final long convert(long color, ColorSpace2 destination) {
        ColorSpace2 source = getColorSpace(color);
        int sourceId = source.id;
        int destId = destination.id;
        ColorSpaceTransform transform;
        if ((sourceId | destId) < 0) {
            transform = ModifierUtils.createTransform(source, destination);
        } else {
            TransformMap cache = TransformCacheHolder.cache;
            // Ids fit in six bits, so the destination is shifted above the source: source 3 and
            // destination 5 give 3 | 320 = 323.
            int key = sourceId | destId << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = ModifierUtils.createTransform(source, destination);
                cache.put(key, cached);
            }
            transform = (ColorSpaceTransform) cached;
        }
        return transform.transform(color);
    }

    public static final float getAlpha(long color) {
        float value;
        float max;
        // An 8-bit alpha is divided by 255 and a 10-bit alpha by 1023, so full opacity gives 1.0
        // in both layouts.
        if ((0x3FL & color) == 0L) {
            value = (float) UnsignedConversions.toDouble(color >>> 56 & 0xFFL);
            max = 255.0F;
        } else {
            value = (float) UnsignedConversions.toDouble(color >>> 6 & 0x3FFL);
            max = 1023.0F;
        }
        return value / max;
    }
    public static final float getBlue(long color) {
        if ((0x3FL & color) == 0L) {
            return (float) UnsignedConversions.toDouble(color >>> 32 & 0xFFL) / 255.0F;
        }
        // Decode the half-precision float stored in the packed value.
        short half = (short) (int) (color >>> 16 & 0xFFFFL);
        // Sign, 5-bit exponent and 10-bit mantissa are widened to single precision. The sign moves
        // to bit 31, the mantissa shifts up 13 bits, and a normal exponent gains 112 to turn bias
        // 15 into bias 127. So half 0x3C00 (exponent 15, mantissa 0) becomes 1.0F.
        int sign = 0x8000 & half;
        int exponent = (0xFFFF & half) >>> 10 & 0x1F;
        int mantissa = half & 0x3FF;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                // Subnormal halves are built from the mantissa through a float bit pattern minus
                // 0.5F, with the sign applied afterwards.
                float subnormal = Float.intBitsToFloat(mantissa + 1056964608) - 0.5F;
                if (sign == 0) {
                    return subnormal;
                }
                return -subnormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                // Exponent 31 marks infinity or NaN and maps to 255; a nonzero mantissa also gets
                // the quiet bit set, so NaN stays NaN.
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(sign << 16 | exponent << 23 | bits);
    }

    public static final ColorSpace2 getColorSpace(long color) {
        // Indexes the colour space table by the low six bits, so ids run from 0 to 63.
        return ColorSpaces.byId[(int) (color & 0x3FL)];
    }
    public static final float getGreen(long color) {
        // Decodes the same way as getBlue, reading bits 40-47 or the half float at bits 32-47.
        if ((0x3FL & color) == 0L) {
            return (float) UnsignedConversions.toDouble(color >>> 40 & 0xFFL) / 255.0F;
        }
        // Decode the half-precision float stored in the packed value.
        short half = (short) (int) (color >>> 32 & 0xFFFFL);
        int sign = 0x8000 & half;
        int exponent = (0xFFFF & half) >>> 10 & 0x1F;
        int mantissa = half & 0x3FF;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float subnormal = Float.intBitsToFloat(mantissa + 1056964608) - 0.5F;
                if (sign == 0) {
                    return subnormal;
                }
                return -subnormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(sign << 16 | exponent << 23 | bits);
    }

    public static final float getRed(long color) {
        // Decodes the same way as getBlue; after the unsigned shift, red sits in the low 8 or 16
        // bits.
        long shifted = color >>> 48;
        if ((0x3FL & color) == 0L) {
            return (float) UnsignedConversions.toDouble(shifted & 0xFFL) / 255.0F;
        }
        // Decode the half-precision float stored in the packed value.
        short half = (short) (int) (shifted & 0xFFFFL);
        int sign = 0x8000 & half;
        int exponent = (0xFFFF & half) >>> 10 & 0x1F;
        int mantissa = half & 0x3FF;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float subnormal = Float.intBitsToFloat(mantissa + 1056964608) - 0.5F;
                if (sign == 0) {
                    return subnormal;
                }
                return -subnormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(sign << 16 | exponent << 23 | bits);
    }
    /**
     * Rebuilds the colour from its decoded channels and original space, replacing only alpha.
     */
    public static long withAlpha(float alpha, long color) {
        return ModifierBuilder.fromComponents(
            getRed(color),
            getGreen(color),
            getBlue(color),
            alpha,
            getColorSpace(color)
        );
    }

    /**
     * Produces Color(red, green, blue, alpha, space name) from the decoded channels.
     */
    public static String describe(long color) {
        float red = getRed(color);
        float green = getGreen(color);
        float blue = getBlue(color);
        float alpha = getAlpha(color);
        String name = getColorSpace(color).name;
        return Helpers.finishString(Helpers.appendFloats("Color(", red, ", ", green, ", ").append(blue).append(", ").append(alpha).append(", "), name, ")");
    }
    @Override
    public final boolean equals(Object other) {
        // Two wrappers are equal only when their packed values match bit for bit, which keeps
        // equals consistent with hashCode.
        if (other instanceof Color3) {
            long obj = ((Color3) other).packedValue;
            if (this.packedValue == obj) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        long h = this.packedValue;
        return describe(h);
    }
}
