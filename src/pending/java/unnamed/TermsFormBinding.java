/*
 * Pushes TileCacheSettings values into a form of checkboxes, text inputs and a spinner, using a
 * dirty bit mask to redo only what changed. onFieldChange and setSettings set bits under the
 * object's lock. executeBindings takes a snapshot of the mask and clears it, reads just the needed
 * settings fields, then applies them to the views. Each view's mask combines its own field bit
 * with bit 1, which marks the whole settings object, and bit 512. Replacing the settings therefore
 * refreshes every view.
 */
package unnamed;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.miberen.northamerica.free.R;
import com.google.android.material.textfield.TextInputEditText;

public final class TermsFormBinding extends FormBindingBase {

    /**
     * Maps the tv_fext and tv_bbox view ids to indexes 7 and 8.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.tv_fext, 7);
        SPARSE_VIEW_IDS.put(R.id.tv_bbox, 8);
    }

    /**
     * Bit 1 is the settings object itself; 2 is name, 4 cachable, 8 localCacheName, 16
     * imgExtensionIndex, 32 overlayEnabled, 64 hasError, 128 overlayUrl and 256 tileSizePower; 512
     * also attaches the listeners.
     */
    public long dirtyFlags;
    public MultiRoleHolder clickHandler;
    public ProductRequest productRequest;
    public TypedHolder typedHolder;
    public ImeSessionHolder imeSession;
    public DelegatingHandler delegatingHandler;
    public InputContentCallback inputCallback;

    @Override
    public final void executeBindings() {
        long dirtySnapshot;
        // Taking the snapshot and clearing under the lock means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtySnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Extract data from TileCacheSettings using latest bindings
        TileCacheSettings settings = this.settings;
        String name = null;
        boolean cachable = false;
        String localCacheName = null;
        byte tileSizePower = 0;
        int imgExtensionIndex = 0;
        boolean hasError = false;
        CharSequence overlayUrl = null;
        boolean overlayEnabled = false;

        // 1023 covers every bit from 1 to 512. A value is read only when its own mask matches and
        // otherwise keeps its default, and the view step with the same mask then skips it.
        if ((dirtySnapshot & 1023L) != 0) {
            overlayEnabled = (dirtySnapshot & 545L) != 0 && settings != null
                    && settings.overlayEnabled;
            tileSizePower = (dirtySnapshot & 769L) != 0 && settings != null
                    ? settings.tileSizePower : 0;
            hasError = (dirtySnapshot & 577L) != 0 && settings != null
                    && settings.hasError;
            if ((dirtySnapshot & 641L) != 0 && settings != null) {
                String overlayStr = settings.overlayUrl;
                // A null or blank URL gives an empty label; otherwise the text becomes a link,
                // parsed with flag 63, which is Html.FROM_HTML_MODE_COMPACT.
                if (overlayStr != null && !StringUtils.isBlank(overlayStr)) {
                    overlayUrl = Html.fromHtml("I accept the <a href=\"" + settings.overlayUrl + "\">Terms of use</a>", 63);
                } else {
                    overlayUrl = "";
                }
            }
            name = (dirtySnapshot & 515L) != 0 && settings != null
                    ? settings.name : null;
            localCacheName = (dirtySnapshot & 521L) != 0 && settings != null
                    ? settings.localCacheName : null;
            imgExtensionIndex = (dirtySnapshot & 529L) != 0 && settings != null
                    ? settings.imgExtensionIndex : 0;
            cachable = (dirtySnapshot & 517L) != 0 && settings != null
                    && settings.cachable;
        }

        // Apply updates on UI
        if ((dirtySnapshot & 517L) != 0) {
            // The cachable value both ticks the box and enables the local cache name input, so
            // that name is editable only while caching is on.
            ButtonComposable.setChecked(this.cachableBox, cachable);
            this.localCacheNameInput.setEnabled(cachable);
        }
        if ((dirtySnapshot & 512L) != 0) {
            // Listeners are attached only when bit 512 is set; setSettings and onFieldChange set
            // only lower bits.
            ButtonComposable.setListener(this.cachableBox, clickHandler);
            ButtonComposable.setListener(this.overlayBox, productRequest);
            ButtonComposable.setListener(this.termsBox, typedHolder);
            TextBindings.setTextListener(this.nameInput, imeSession);
            TextBindings.setTextListener(this.localCacheNameInput, delegatingHandler);
            MapLayerHost.setSelectionListener(this.extensionSpinner, inputCallback);
        }
        if ((dirtySnapshot & 545L) != 0) {
            ButtonComposable.setChecked(this.overlayBox, overlayEnabled);
        }
        if ((dirtySnapshot & 577L) != 0) {
            ButtonComposable.setChecked(this.termsBox, hasError);
        }
        if ((dirtySnapshot & 641L) != 0) {
            TextBindings.setText(this.termsBox, overlayUrl);
        }
        if ((dirtySnapshot & 769L) != 0) {
            // The byte goes to setVisibility as it is, so it must be a View visibility constant: 0
            // visible, 4 invisible, 8 gone.
            this.termsBox.setVisibility(tileSizePower);
        }
        if ((dirtySnapshot & 515L) != 0) {
            TextBindings.setText(this.nameInput, name);
        }
        if ((dirtySnapshot & 521L) != 0) {
            TextBindings.setText(this.localCacheNameInput, localCacheName);
        }
        if ((dirtySnapshot & 529L) != 0) {
            // Comparing first means an unchanged index makes no setSelection call.
            if (this.extensionSpinner.getSelectedItemPosition() != imgExtensionIndex) {
                this.extensionSpinner.setSelection(imgExtensionIndex);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 512 alone, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(ObservableModel model, int localFieldId) {
        // A model of another type makes the cast throw; ids without an entry return false and
        // leave the mask untouched.
        TileCacheSettings settings = (TileCacheSettings) model;
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (localFieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (localFieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (localFieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (localFieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else if (localFieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else if (localFieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        } else if (localFieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setSettings(TileCacheSettings settings) {
        // The new settings object is passed to unregisterSettings before it is stored.
        unregisterSettings(settings);

        this.settings = settings;
        synchronized (this) {
            // Bit 1 matches every view mask, so the following immediate rebind refreshes all
            // values.
            dirtyFlags |= 1;
        }
        requestRebind();
        executePendingBindings();
    }

    public TermsFormBinding(View root, CheckBox cachableBox, CheckBox overlayBox, CheckBox termsBox,
                            TextInputEditText nameInput, TextInputEditText localCacheNameInput, Spinner extensionSpinner) {
        // The views used in executeBindings as this.cachableBox and the others are not declared
        // here; they come from FormBindingBase.
        super(root, cachableBox, overlayBox, termsBox, nameInput, localCacheNameInput, extensionSpinner);
    }
}
