package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TypedHolder.java (one holder type serving many
// callback interfaces): only kind 24, the coordinate formatter of WMS bounding boxes
// (WmsUrlProvider), until the whole file comes in and replaces it.

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TypedHolder {
    public final byte type;
    public Object target;

    /**
     * Axis order YX (lat, lon) writes y before x, giving minY,minX,maxY,maxX; every other order gives
     * minX,minY,maxX,maxY.
     */
    public final String formatBounds(BoundingBox boundingBox, AxisOrder axisOrder) {
        boundingBox.getClass();
        axisOrder.getClass();
        if (axisOrder != AxisOrder.YX) {
            return formatCoords(this, new double[]{
                    boundingBox.minX,
                    boundingBox.minY,
                    boundingBox.maxX,
                    boundingBox.maxY
            });
        }

        return formatCoords(this, new double[]{
                boundingBox.minY,
                boundingBox.minX,
                boundingBox.maxY,
                boundingBox.maxX
        });
    }

    /**
     * Joins the values with commas and no trailing comma using the DecimalFormat in target, so
     * holder must be built with type 24. With a Locale.US pattern of up to nine fraction digits,
     * 12.5 prints as "12.5" and 3.0 as "3".
     */
    public static String formatCoords(TypedHolder holder, double[] values) {
        StringBuilder builder = new StringBuilder();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            builder.append(((DecimalFormat) holder.target).format(values[i]));
            if (i < length - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public TypedHolder(byte type) {
        this.type = type;
        switch (type) {
            case 24:
                // Locale.US symbols keep the decimal separator a period, so the comma between
                // coordinates stays unambiguous.
                this.target = new DecimalFormat("##.#########", new DecimalFormatSymbols(Locale.US));
                break;
        }
    }
}
