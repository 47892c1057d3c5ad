/*
 * Landscape data binding for a tile-layer settings form. It copies the fields of a
 * TileCacheSettings view model into three checkboxes, two text fields and a spinner, and installs
 * their change listeners. Each model field owns one bit of dirtyFlags, set in onFieldChange, and
 * bit 1 marks a whole-model change made by setViewModel. executeBindings takes the flags under a
 * lock and reads each field only when its own bit, bit 1 or bit 256 is set. Bit 256 drives
 * listener installation and is not set by any method in this class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.miberen.northamerica.free.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragAddTiledOnlineLayerNameLandBinding extends FragAddTiledOnlineLayerNameBinding {
   /**
    * Static view-id to index table, filled once when the class loads.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public CheckedListener checkedListener;
   public TextListener textListener;
   public AdapterHolder adapterHolder;
   public MultiRoleHolder multiRoleHolder;
   public ProductRequest productRequest;
   public TypedHolder typedHolder;
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.tv_fext, 7);
      sViewsWithIds.put(R.id.tv_bbox, 8);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // The flags are taken and cleared under the lock, so changes that arrive while binding stay
      // pending for the next pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      TileCacheSettings settings = this.viewModel;
      String localCacheName = null;
      boolean cachable;
      byte tileSizePower;
      boolean hasError;
      boolean overlayEnabled;
      int imgExtensionIndex;
      String name;
      // Mask 511 covers every bit from 1 through 256. Each field mask is its own bit plus 1 and
      // 256; for example fieldId 9 sets 64, which only mask 321 = 256 + 64 + 1 matches, so only
      // hasError is read. A null model leaves every value at its default.
      if ((dirty & 511L) != 0L) {
         overlayEnabled = (dirty & 289L) != 0L && settings != null ? settings.overlayEnabled : false;
         tileSizePower = (dirty & 385L) != 0L && settings != null ? settings.tileSizePower : (byte)0;
         hasError = (dirty & 321L) != 0L && settings != null ? settings.hasError : false;
         name = (dirty & 259L) != 0L && settings != null ? settings.name : null;
         if ((dirty & 265L) != 0L && settings != null) {
            localCacheName = settings.localCacheName;
         }
         if ((dirty & 273L) != 0L && settings != null) {
            imgExtensionIndex = settings.imgExtensionIndex;
         } else {
            imgExtensionIndex = 0;
         }
         if ((dirty & 261L) != 0L && settings != null) {
            cachable = settings.cachable;
         } else {
            cachable = false;
         }
      } else {
         cachable = false;
         tileSizePower = 0;
         hasError = false;
         overlayEnabled = false;
         imgExtensionIndex = 0;
         name = null;
         localCacheName = null;
      }

      // cachable both checks the box and enables the local cache name field, so that field is
      // disabled whenever caching is off or the model is null.
      if ((dirty & 261L) != 0L) {
         Lists2.setChecked(this.cbCachable, cachable);
         this.etLocalCacheName.setEnabled(cachable);
      }

      // Listeners are installed only on a pass where bit 256 is set; ordinary field changes do not
      // reinstall them.
      if ((dirty & 256L) != 0L) {
         Lists2.setCheckedListener(this.cbCachable, this.checkedListener);
         Lists2.setCheckedListener(this.cbOverlay, this.textListener);
         Lists2.setCheckedListener(this.cbHasError, this.adapterHolder);
         ComposeStates.setTextListener(this.etName, this.multiRoleHolder);
         ComposeStates.setTextListener(this.etLocalCacheName, this.productRequest);
         MapLayerHost.setSelectionListener(this.spImgExtension, this.typedHolder);
      }

      if ((dirty & 289L) != 0L) {
         Lists2.setChecked(this.cbOverlay, overlayEnabled);
      }

      if ((dirty & 321L) != 0L) {
         Lists2.setChecked(this.cbHasError, hasError);
      }

      if ((dirty & 385L) != 0L) {
         this.cbHasError.setVisibility(tileSizePower);
      }

      if ((dirty & 259L) != 0L) {
         ComposeStates.setText(this.etName, name);
      }

      if ((dirty & 265L) != 0L) {
         ComposeStates.setText(this.etLocalCacheName, localCacheName);
      }

      if ((dirty & 273L) != 0L) {
         AdapterView spinner = this.spImgExtension;
         // The index is compared first, so an unchanged index causes no setSelection call.
         if (spinner.getSelectedItemPosition() != imgExtensionIndex) {
            spinner.setSelection(imgExtensionIndex);
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Reads the flags under the same lock the writers use; any set bit means a rebind is
      // pending.
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(ObservableModel model, int fieldId) {
      TileCacheSettings settings = (TileCacheSettings)model;
      // Each recognized fieldId sets its own bit and returns true; for example fieldId 5 sets 8,
      // which mask 265 picks up for the local cache name. Unknown ids set nothing and return
      // false.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }
         return true;
      } else if (fieldId == 7) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }
         return true;
      } else if (fieldId == 2) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }
         return true;
      } else if (fieldId == 5) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }
         return true;
      } else if (fieldId == 3) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
         }
         return true;
      } else if (fieldId == 8) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
         }
         return true;
      } else if (fieldId == 9) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
         }
         return true;
      } else if (fieldId == 4) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setViewModel(TileCacheSettings model) {
      // Tracks and stores the new model, then sets bit 1 so every field is re-read. The bit is set
      // before notifying and scheduling, so the scheduled pass finds it.
      this.trackModel(model);
      this.viewModel = model;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyModelChanged();
      this.scheduleRebind();
   }

   /**
    * The views go to the superclass, which holds the view fields used above.
    */
   public FragAddTiledOnlineLayerNameLandBinding(View view, CheckBox box, CheckBox box1, CheckBox box2, TextInputEditText text, TextInputEditText text1, Spinner spinner) {
      super(view, box, box1, box2, text, text1, spinner);
   }
}
