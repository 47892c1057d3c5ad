/*
 * Single-argument function whose apply dispatches on the mode byte fixed at construction. Each
 * mode casts both the argument and the stored payload to the types it expects, so a mismatched
 * pair fails with ClassCastException. Modes 1 and 4 and the default return the shared UnitValue
 * after their side effects, modes 0 and 3 return the result of an equality test, and mode 2
 * returns a new Color3.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Single-argument function whose behaviour is selected by a mode byte.
 *
 * Modes:
 *  - 0: Equality with the payload
 *  - 1: Place all items
 *  - 2: Color from clamped components
 *  - 3: Inequality with an observed value
 *  - 4: Alpha application
 *  - other: Drawing, clipped when configured
 */
public final class MultiActionFunction extends ByteValue implements SingleArgFunction {
    public final byte mode;
    public final Object payload;

    public MultiActionFunction(Object payload, byte mode) {
        super(1);
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public Object apply(Object contextObj) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        Object payload = this.payload;

        switch (mode) {
            case 0: // Equality check
                return Objects2.areEqual(contextObj, payload);

            case 1: { // Place all
                ArrayList<ViewportState2> placeables = (ArrayList<ViewportState2>) payload;
                PlacementHost scope = (PlacementHost) contextObj;
                // The size is read once before the loop, and each placeable is measured through
                // the scope in list order.
                int size = placeables.size();
                for (int i = 0; i < size; i++) {
                    PlacementHost.measure(scope, placeables.get(i), 0, 0);
                }
                return unit;
            }

            case 2: { // Color from clamped components
                FloatQuad rgba = (FloatQuad) contextObj;
                // Lightness and alpha are clamped to 0..1 and the two opponent axes to -0.5..0.5
                // before conversion. For example, a lightness of 1.3 becomes 1 and a greenRed of
                // -0.7 becomes -0.5.
                float r = rgba.lightness; if (r<0) r=0; if(r>1) r=1;
                float g = rgba.greenRed; if (g<-0.5f) g=-0.5f; if(g>0.5f) g=0.5f;
                float b = rgba.blueYellow; if (b<-0.5f) b=-0.5f; if(b>0.5f) b=0.5f;
                float a = rgba.alpha; if (a<0) a=0; if(a>1) a=1;

                // The clamped components are combined in the oklab space and then converted into
                // the ColorSpace2 held as the payload.
                long colorLong = Color3.convert(ModifierBuilder.interpolate(r, g, b, a, ColorSpaceCatalog.oklab), (ColorSpace2) payload);
                return new Color3(colorLong);
            }

            case 3: { // Observed value inequality
                // Reads the state's current value on every call, so the result follows later
                // changes to that state.
                return !Objects2.areEqual(contextObj, ((StateReference) payload).state.getValue());
            }

            case 4: { // Apply alpha state
                LayerHandle layer = (LayerHandle) contextObj;
                // The alpha is read as a Number at call time, so any boxed numeric value works.
                float alpha = ((Number) ((AlphaState) payload).alpha.getValue()).floatValue();
                layer.setAlpha(alpha);
                return unit;
            }

            default: { // Drawing
                DataHost dataHost = (DataHost) contextObj;
                LayerRenderConfig config = (LayerRenderConfig) payload;
                Checkpoint checkpoint = config.checkpoint;

                // Takes the plain path when the config is disabled, not running or has no
                // checkpoint; only otherwise is the checkpoint recorded inside a transaction.
                if (!config.enabled || !config.running || checkpoint == null) {
                    config.apply(dataHost);
                } else {
                    StatefulHolder holder = dataHost.getStateHolder();
                    long timestamp = holder.getTimestamp();
                    holder.getConfigA().beginTransaction();
                    try {
                        StatefulHolder cfg = (StatefulHolder) ((ProductRequest) holder.primary).owner;
                        cfg.getConfigA().record(checkpoint);
                        config.apply(dataHost);
                    } finally {
                        // Restores the holder to the timestamp read before the transaction began,
                        // even if recording or apply throws.
                        PaintFactory.restore(holder, timestamp);
                    }
                }
                return unit;
            }
        }
    }
}
