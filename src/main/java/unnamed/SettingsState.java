/*
 * Mutable visibility flag and count. clone returns a field-by-field copy that is independent for
 * both primitive fields.
 */
package unnamed;

public final class SettingsState implements Cloneable {
    public boolean visible;
    public int count;

    @Override // java.lang.Object
    public final SettingsState clone() {
        try {
            return (SettingsState) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
