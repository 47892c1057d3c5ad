/*
 * Combines a RenderSource, a NodeMapper, a SizeConstraints and a property map into one object that
 * implements all four interfaces. Context, timeline and scale are read from the source on every
 * call. transform, inverseTransform and distance go to the mapper. Config and properties return
 * the stored objects as given.
 */
package unnamed;

import java.util.Map;

public final class DelegatingRenderer implements ScopedRenderer, RenderSource, NodeMapper, RenderMarker {
    public final SizeConstraints config;
    public final NodeMapper mapper;
    public final Map properties;
    public final RenderSource source;

    public DelegatingRenderer(RenderSource source, NodeMapper mapper, SizeConstraints config, Map properties) {
        this.config = config;
        this.source = source;
        this.mapper = mapper;
        this.properties = properties;
    }

    @Override
    public final LayoutConstraints getConfig() {
        // The stored SizeConstraints is returned as a LayoutConstraints, which the return type
        // requires SizeConstraints to be.
        return this.config;
    }

    @Override
    public final RenderContext getContext() {
        return this.source.getContext();
    }

    @Override
    public final Map getProperties() {
        return this.properties;
    }

    @Override
    public final Timeline getTimeline() {
        return this.source.getTimeline();
    }

    @Override
    public final float getScale() {
        return this.source.getScale();
    }

    @Override
    public final LayoutNode transform(LayoutNode accessibilityNode) {
        return this.mapper.transform(accessibilityNode);
    }

    @Override
    public final LayoutNode inverseTransform(ViewBounds viewBounds) {
        return this.mapper.inverseTransform(viewBounds);
    }

    @Override
    public final long distance(LayoutNode a, LayoutNode b) {
        return this.mapper.distance(a, b);
    }
}
