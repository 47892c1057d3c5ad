package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** One folder of an export's folder tree: its own items and its subfolders by FolderEntry, in the order met. */
public final class FolderTree {
    public final ArrayList items = new ArrayList();
    public final LinkedHashMap children = new LinkedHashMap();
}
