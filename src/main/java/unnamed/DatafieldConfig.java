package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Which datafields a tracking mode shows: name is the preferences file the user's choice is kept
 * in ("omDfRc" recording, "omDfGt" goto, "omDfNav" navigation, ...), fieldIds the default fields;
 * views are the slot views a FieldsPanel of its own fills (the trip master's tiles).
 */
public final class DatafieldConfig {
    public final String name;
    public final ArrayList fieldIds;
    public final ArrayList views;

    public DatafieldConfig(String name, ArrayList fieldIds) {
        this(null, new ArrayList(), fieldIds, name);
    }

    public DatafieldConfig(Context context, ArrayList views, ArrayList fieldIds, String name) {
        this.name = name;
        this.fieldIds = fieldIds;
        this.views = views;
    }
}
