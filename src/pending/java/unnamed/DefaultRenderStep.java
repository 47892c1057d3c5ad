/*
 * A render step whose apply only advances the writer by zero. DEFAULT is a shared instance built
 * with flags 0, value 0 and size 3.
 */
package unnamed;

public final class DefaultRenderStep extends RenderStep {

    public static final DefaultRenderStep DEFAULT = new DefaultRenderStep(0, 0, 3);

    public DefaultRenderStep(int flags, int value, int size) {
        super(flags, value, size);
    }

    @Override
    public void apply(FieldReader reader, NodeApplier applier, Writer writer, WaypointActionCallback waypointAction, ChangeListener listener) {
        writer.advanceBy(0);
    }

}
