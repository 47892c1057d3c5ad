/*
 * A context-menu entry carrying a text label, a leading icon int and an action lambda, keyed
 * through the parent component.
 */
package unnamed;

public final class TextContextMenuItem
extends ContextMenuComponent {
    public final String label;
    public final int leadingIcon;
    public final ComposeLambda0 action;

    public TextContextMenuItem(Object key, String label, int leadingIcon, ComposeLambda0 function02) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.action = function02;
    }

    public final String toString() {
        // Renders as TextContextMenuItem(key=…, label="…", leadingIcon=…) with the label quoted.
        return NodeInsertion.appendIntThenString(new StringBuilder("TextContextMenuItem(key=").append(this.key).append(", label=\"").append(this.label).append("\", leadingIcon="), this.leadingIcon, ")");
    }
}
