/*
 * Final subclass of LegendWebViewFactory that adds no members.
 */
package unnamed;

public final class DefaultPlatformStyle extends LegendWebViewFactory {}
