/*
 * Adapts a fixed set of colour, state and scale arguments to the two-argument callback o. Each
 * call forwards them, together with the supplied composer, to LazyFactory2.render.
 */
package unnamed;

public final class ChartInvoker implements v92 {
    
    /**
     * Narrowed to a byte in the constructor, so an int above 127 wraps (200 becomes -56) before it
     * reaches render.
     */
    public final byte mode;
    public final ComposableContent bgColor;
    public final ComposableContent gridColor;
    public final ComposableContent axisColor;
    public final ComposableContent labelColor;
    public final RouteSelectionKey state;
    public final ComposableContent scale;

    public ChartInvoker(int mode, ComposableContent bgColor, ComposableContent gridColor, ComposableContent axisColor, ComposableContent labelColor, RouteSelectionKey state, ComposableContent scale, int extra) {
        this.mode = (byte)mode;
        this.bgColor = bgColor;
        this.gridColor = gridColor;
        this.axisColor = axisColor;
        this.labelColor = labelColor;
        this.state = state;
        this.scale = scale;
    }

    @Override
    public final Object o(Object composer, Object integer) {
        ec2 composer0 = (ec2)composer;
        ((Integer)integer).getClass();
        int flags = t43.H(1);
        LazyFactory2.render(this.mode, this.bgColor, this.gridColor, this.axisColor, this.labelColor, this.state, this.scale, composer0, flags);
        return t47.a;
    }
}
