/*
 * Inflates the URL page and connects its base URL field to the settings through the name page's
 * bindText. Typing, changes of property 1, and registration on attach and detach therefore behave
 * as they do on that page.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberen.northamerica.free.R;

/** The URL page's layout bound to the wizard's settings: the URL field edits the base URL (property 1). */
public final class FragAddTiledOnlineLayerUrlBinding {
    private final View root;
    private TileCacheSettings viewModel;

    private FragAddTiledOnlineLayerUrlBinding(View root) {
        this.root = root;
    }

    public static FragAddTiledOnlineLayerUrlBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller must add the returned root to its container.
        return new FragAddTiledOnlineLayerUrlBinding(inflater.inflate(R.layout.frag_add_tiled_online_layer_url, container, false));
    }

    public View getRoot() {
        return root;
    }

    public TileCacheSettings getViewModel() {
        return viewModel;
    }

    public void setViewModel(TileCacheSettings vm) {
        viewModel = vm;
        FragAddTiledOnlineLayerNameBinding.bindText(root.findViewById(R.id.et_base_url), vm, 1, () -> vm.baseUrl, vm::setBaseUrl);
    }
}
