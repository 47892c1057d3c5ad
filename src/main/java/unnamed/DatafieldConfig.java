package unnamed;

import java.util.ArrayList;

/**
 * Which datafields a tracking mode shows: name is the preferences file the user's choice is kept
 * in ("omDfRc" recording, "omDfGt" goto, "omDfNav" navigation, ...), fieldIds the default fields.
 */
public final class DatafieldConfig {
    public final String name;
    public final ArrayList fieldIds;

    public DatafieldConfig(String name, ArrayList fieldIds) {
        this.name = name;
        this.fieldIds = fieldIds;
    }
}
