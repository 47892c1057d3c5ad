/*
 * Inflates the layer name page and, once it is given settings, wires each text field through
 * bindText. bindText pushes typed text into the settings and pulls property changes back into the
 * field. Property callbacks are registered only while the field is attached to a window and are
 * removed on detach, so changes reach the field only while it is on screen.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.Observable;

import com.miberen.northamerica.free.R;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The name page's layout bound to the wizard's settings: the layer name (property 7) and the local
 * cache name (property 5) both ways, the terms checkbox (shown while the source has terms).
 */
public final class FragAddTiledOnlineLayerNameBinding {
    private final View root;
    /**
     * Null until setViewModel runs.
     */
    private TileCacheSettings viewModel;

    private FragAddTiledOnlineLayerNameBinding(View root) {
        this.root = root;
    }

    public static FragAddTiledOnlineLayerNameBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragAddTiledOnlineLayerNameBinding(inflater.inflate(R.layout.frag_add_tiled_online_layer_name, container, false));
    }

    public View getRoot() {
        return root;
    }

    public TileCacheSettings getViewModel() {
        return viewModel;
    }

    public void setViewModel(TileCacheSettings vm) {
        viewModel = vm;
        bindText(root.findViewById(R.id.et_layer_name), vm, 7, () -> vm.name, vm::setName);
        bindText(root.findViewById(R.id.et_local_cache), vm, 5, () -> vm.localCacheName, vm::setLocalCacheName);
        CheckBox terms = root.findViewById(R.id.cb_service_license_agreement_read);
        // The checkbox is visible while loading is true; its checked state is read from and
        // written back to hasError.
        terms.setVisibility(vm.loading ? View.VISIBLE : View.GONE);
        terms.setChecked(vm.hasError);
        terms.setOnCheckedChangeListener((b, checked) -> vm.hasError = checked);
    }

    /** Shows the settings value in the field and keeps both equal: typing sets it, a change of the property shows it. */
    static void bindText(EditText field, TileCacheSettings vm, int property, Supplier<String> value, Consumer<String> setter) {
        // The field gets its first value before the watcher is added, so this setText writes
        // nothing back.
        field.setText(value.get());
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit writes the text into the settings, including a setText made by the
                // property callback.
                setter.accept(s.toString());
            }
        });
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The equality check ends the round trip: if the setter reports the property
                // again, the field already holds the value and is left alone.
                if (propertyId == property && !field.getText().toString().equals(value.get())) {
                    field.setText(value.get());
                }
            }
        };
        // A field that is already on screen gets no attach event, so it registers here; any other
        // field registers in onViewAttachedToWindow.
        if (field.isAttachedToWindow()) {
            vm.addOnPropertyChangedCallback(callback);
        }
        field.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Changes made while the field was detached were missed, so the field catches up
                // before it listens again.
                if (!field.getText().toString().equals(value.get())) {
                    field.setText(value.get());
                }
                vm.addOnPropertyChangedCallback(callback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                vm.removeOnPropertyChangedCallback(callback);
            }
        });
    }
}
