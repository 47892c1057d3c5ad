/*
 * Three constants with ordinals 0 to 2: Tabs, Divider and Indicator.
 */
package unnamed;

public enum TabComponent {
    Tabs,
    Divider,
    Indicator;
}
