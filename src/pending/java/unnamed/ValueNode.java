/*
 * Base for value nodes whose toString combines the simple class name, "(" and the rendered value
 * through Helpers.appendAndClose with ")". StringNode text is wrapped in double quotes, and any
 * other subclass uses getValue().toString().
 */
package unnamed;

public abstract class ValueNode extends BaseValue {
    @Override public final String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('(');
        String v;
        if (this instanceof StringNode) {
            v = "\"" + ((StringNode) this).text + "\"";
        } else {
            v = getValue().toString();
        }
        return Helpers.appendAndClose(sb, v, ')');
    }

    public abstract Object getValue();
}
