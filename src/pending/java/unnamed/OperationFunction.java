/*
 * One-argument function whose behavior is chosen by kind. Kinds 0 and 1 map a ResultKind ordinal
 * to a float, a stroke width and a margin size respectively. Ordinal 0 reads it from the Segment
 * held in owner, ordinal 1 fixes it at 1.0, and ordinal 2 reads it from the PathNode2 in config,
 * falling back to Metrics defaults. Any other kind builds a CleanupAction from the three held
 * objects.
 */
package unnamed;

public final class OperationFunction extends ByteValue implements UnaryFunction {
    public final byte kind;
    public final Object owner;
    public final Object config;
    public final Object metrics;

    public OperationFunction(Object owner, Object config, Object metrics, byte kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.config = config;
        this.metrics = metrics;
    }

    @Override
    public final Object apply(Object p) {
        switch (kind) {
            case 0: {
                Float value;
                switch (((ResultKind) p).ordinal()) {
                    case 0: {
                        Stroke stroke = ((Segment) owner).style.stroke;
                        // A Segment with no stroke falls back to 1.0, while ordinal 2 falls back
                        // to the metrics default instead.
                        value = stroke != null ? stroke.width : 1.0F;
                        break;
                    }
                    case 1:
                        value = 1.0F;
                        break;
                    case 2: {
                        Stroke stroke = ((PathNode2) config).style.stroke;
                        value = stroke != null ? stroke.width : ((Metrics) metrics).defaultStrokeWidth;
                        break;
                    }
                    default:
                        // Ordinals above 2 go to Unreachable.fail; the null return follows that
                        // call.
                        Unreachable.fail();
                        return null;
                }
                return value;
            }
            case 1: {
                Float value;
                switch (((ResultKind) p).ordinal()) {
                    case 0: {
                        Margins margin = ((Segment) owner).style.margins;
                        value = margin != null ? margin.size : 1.0F;
                        break;
                    }
                    case 1:
                        value = 1.0F;
                        break;
                    case 2: {
                        Margins margins = ((PathNode2) config).style.margins;
                        value = margins != null ? margins.size : ((Metrics) metrics).defaultMargin;
                        break;
                    }
                    default:
                        Unreachable.fail();
                        return null;
                }

                return value;
            }
            default:
                // The argument p is not used in this mode.
                return new CleanupAction((TargetList) owner, config, (Effect) metrics, (byte) 0);
        }
    }
}
