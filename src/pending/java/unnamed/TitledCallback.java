/*
 * Contract for objects that expose a label and take a LabelListener.
 */
package unnamed;

public interface TitledCallback {
    String getLabel();

    void setListener(LabelListener value);
}
