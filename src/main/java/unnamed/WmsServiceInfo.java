/*
 * Holds the Service section's values as plain mutable fields. getConstraints and getContactMail
 * only return accessConstraints and contactEmail. The keyword list starts empty and is never
 * replaced.
 */
package unnamed;

import java.util.ArrayList;

/** The Service part of a WMS capabilities document. */
public final class WmsServiceInfo {
    public String name;
    public String title;
    public String abstractText;
    public final ArrayList<String> keywords = new ArrayList<>();
    public String contactEmail;
    public String accessConstraints;
    public String fees;
    public String onlineResource;

    public String getConstraints() {
        return accessConstraints;
    }

    public String getContactMail() {
        return contactEmail;
    }
}
