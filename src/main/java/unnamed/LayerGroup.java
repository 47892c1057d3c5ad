package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A titled group of layer entries in a layer list; the id tells the groups apart (200 world,
 * 201 user defined, 202 favorites). A collapsed group shows its title only.
 */
public final class LayerGroup {
    public final String title;
    public final int id;
    public final ArrayList<NodeChain> items = new ArrayList<>();
    public boolean expanded = true;

    public LayerGroup(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public final void add(NodeChain item) {
        items.add(item);
    }

    public final void addAll(Collection<NodeChain> list) {
        items.addAll(list);
    }
}
