/*
 * When handed a transition, removes it from the list that viewMap keeps for the owner's view
 * group, then unregisters itself from that transition so it is not notified again.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewDetacher extends ViewDetachListener {
    public final ViewHolderRef owner;
    public final MapContainer viewMap;

    public ViewDetacher(ViewHolderRef viewHolderRef, MapContainer mapContainer) {
        this.owner = viewHolderRef;
        this.viewMap = mapContainer;
    }

    @Override
    public final void addListener(ViewTransition transition) {
        ViewGroup viewGroup = this.owner.view;
        ((ArrayList) this.viewMap.get(viewGroup)).remove(transition);
        transition.removeListener(this);
    }
}
