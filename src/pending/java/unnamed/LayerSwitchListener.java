/*
 * Switch listener for a layer detail screen, where the byte mode chooses what a toggle does. Mode
 * 0 saves the layer's hidden flag and refreshes the list in the host activity, but turns the
 * switch back on when someone tries to turn off the default layer. Mode 1 hands the change to a
 * coroutine on the main dispatcher. Any other mode saves the favorite flag. The saving branches
 * write through the fragment's layerManager, cast to LayerStore, for the layer this listener was
 * made for.
 */
package unnamed;

import android.content.ContentValues;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.miberen.mapapp.ManageLayersListFragment;
import com.miberen.mapapp.ManageLayersListFragmentActivity;

import java.util.HashMap;

public final class LayerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final byte mode;
    public final LayerDetailFragment fragment;
    public final LayerId layer;

    public LayerSwitchListener(LayerDetailFragment layerDetailFragment, LayerId layerId, byte b) {
        this.mode = b;
        this.fragment = layerDetailFragment;
        this.layer = layerId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        LayerId layer;
        switch (this.mode) {
            case 0:
                HashMap map = LayerDetailFragment.sizeCache;
                // Mode 0 acts only while pendingFlag is true. Clearing the flag around the
                // setChecked call below means any mode-0 callback that call triggers for this
                // fragment does nothing.
                if (this.fragment.pendingFlag) {
                    // Turning off the default layer is undone: the active switch is checked again
                    // and a message explains that the layer is in use.
                    if (!z && Objects2.areEqual(this.layer, this.fragment.defaultLayerKey)) {
                        this.fragment.pendingFlag = false;
                        SwitchCompat switchCompat = this.fragment.activeSwitch;
                        if (switchCompat != null) {
                            switchCompat.setChecked(true);
                            this.fragment.pendingFlag = true;
                            this.fragment.showLayerInUseMessage();
                        } else {
                            Objects2.throwUninitialized("activeSwitch");
                            throw null;
                        }
                    } else {
                        LayerManager layerManager = this.fragment.layerManager;
                        if (layerManager != null) {
                            LayerStore layerStore = (LayerStore) layerManager;
                            layer = this.layer;
                            layer.getClass();
                            ContentValues contentValues = new ContentValues();
                            // The hidden column gets 1 when the switch is off and 0 when it is on.
                            contentValues.put("hidden", Integer.valueOf(!z ? 1 : 0));
                            layerStore.updateLayer(layer, contentValues);
                            androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                            // The list is reloaded, using the layer's longId, only when the host
                            // is a ManageLayersListFragmentActivity; any other host just gets the
                            // store update.
                            if (activity instanceof ManageLayersListFragmentActivity) {
                                ManageLayersListFragmentActivity manageLayersListFragmentActivity = (ManageLayersListFragmentActivity) activity;
                                long j = this.layer.longId;
                                ManageLayersListFragment manageLayersListFragment = manageLayersListFragmentActivity.listFragment;
                                if (manageLayersListFragment != null) {
                                    manageLayersListFragment.loadLayers(j);
                                } else {
                                    Objects2.throwUninitialized("listFragment");
                                    throw null;
                                }
                            }
                        } else {
                            Objects2.throwUninitialized("layerManager");
                            throw null;
                        }
                    }
                }
                break;
            case 1:
                HashMap map2 = LayerDetailFragment.sizeCache;
                DispatcherHandle dispatcher = DispatcherRegistry.dispatcher;
                // The checked state, the fragment and the layer are passed to a
                // MultiSuspendLambda, which runs the work asynchronously instead of on this
                // callback.
                CoroutineLauncher.launch(CoroutineScopes.create(MainDispatcherRef.dispatcher), null, null, new MultiSuspendLambda(this.fragment, this.layer, z, null, (byte) 2), 3);
                break;
            default:
                HashMap map3 = LayerDetailFragment.sizeCache;
                LayerManager layerManager2 = this.fragment.layerManager;
                if (layerManager2 != null) {
                    LayerStore layerStore2 = (LayerStore) layerManager2;
                    layer = this.layer;
                    layer.getClass();
                    ContentValues contentValues2 = new ContentValues();
                    // The favorite column stores the switch state as a Boolean.
                    contentValues2.put("favorite", Boolean.valueOf(z));
                    layerStore2.updateLayer(layer, contentValues2);
                } else {
                    Objects2.throwUninitialized("layerManager");
                    throw null;
                }
                break;
        }
    }
}
