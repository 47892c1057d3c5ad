/*
 * ConfigProvider subtype that exposes DefaultRenderConfig.INSTANCE as the shared default
 * configuration.
 */
package unnamed;

public interface RenderConfig extends ConfigProvider {

    public static final DefaultRenderConfig DEFAULT_CONFIG = DefaultRenderConfig.INSTANCE;
}
