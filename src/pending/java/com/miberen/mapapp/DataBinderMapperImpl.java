/*
 * Creates data-binding objects for two fragment layouts, each with a portrait and a landscape
 * variant that are told apart by the root view's tag string. getDataBinder first turns the layout
 * id into a code through layoutIdMap, which the static block fills with 1 and 2, and then checks
 * the root's tag. It maps the tagged child views into an array and builds the matching binding
 * class with its listeners. It then clears the view tags, stores the binding on the root under
 * R.id.dataBinding and requests a rebind. collectDependencies adds the library's base adapters
 * mapper.
 */
package com.miberen.mapapp;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import com.miberen.mapapp.view.SegmentsSeekbar;
import com.miberen.mapapp.view.SegmentsSeekbarTouchIndicatorView;
import com.miberen.northamerica.free.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttrChangeListener;
import unnamed.BindingChangeListener;
import unnamed.BindingLog;
import unnamed.BoundValueListener;
import unnamed.CryptoHelper;
import unnamed.DataBinderMapper;
import unnamed.DataBinding;
import unnamed.FieldUpdateListener;
import unnamed.FragAddTiledOnlineLayerNameBinding;
import unnamed.FragAddTiledOnlineLayerNameLandBinding;
import unnamed.FragAddTiledOnlineLayerUrlBinding;
import unnamed.FragAddTiledOnlineLayerUrlLandBinding;
import unnamed.InputSyncListener;
import unnamed.InverseBindingCallback;
import unnamed.SelectionSyncListener;
import unnamed.ValueSyncListener;
import unnamed.ViewStateListener;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to internal codes, 1 for the name layout and 2 for the url layout;
   * SparseIntArray.get returns 0 for any unregistered id.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  @Override
  public final List collectDependencies() {
    ArrayList arrayList = new ArrayList<>(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }

  @Override
  public final DataBinding getDataBinder(View layoutRes, int tag) {
    tag = layoutIdMap.get(tag);
    // An unregistered layout maps to 0 and gets no binding; this applies to any id other than the
    // two put in the static block.
    if (tag <= 0) {
      return null;
    }
    Object tag2 = layoutRes.getTag();
    // The root's tag string is what tells the portrait and landscape variants apart, so without it
    // no binding can be chosen.
    if (tag2 == null) {
      BindingLog.error("view must have a tag");
      return null;
    }
    if (tag == 1) {
      // Landscape name variant: the array has 9 slots, and the index casts below depend on the
      // positions that mapBindings fills from viewsWithIds.
      if ("layout-land/frag_add_tiled_online_layer_name_0".equals(tag2)) {
        SparseIntArray viewIds = FragAddTiledOnlineLayerNameLandBinding.viewsWithIds;
        Object[] views = new Object[9];
        DataBinding.mapBindings(layoutRes, views, viewIds, true);
        CheckBox firstCheckBox = (CheckBox) views[2];
        CheckBox secondCheckBox = (CheckBox) views[5];
        CheckBox thirdCheckBox = (CheckBox) views[6];
        TextInputEditText firstInput = (TextInputEditText) views[1];
        TextInputEditText secondInput = (TextInputEditText) views[3];
        Spinner spinner = (Spinner) views[4];
        TextView secondLabel = (TextView) views[8];
        TextView firstLabel = (TextView) views[7];
        FragAddTiledOnlineLayerNameLandBinding binding = new FragAddTiledOnlineLayerNameLandBinding(layoutRes, firstCheckBox, secondCheckBox, thirdCheckBox, firstInput, secondInput, spinner);
        // Each listener is created with the binding and a byte argument; the pairing of listener
        // class and byte differs between the two variants of the same layout.
        binding.firstCheckBoxListener = new BindingChangeListener(binding, (byte) 9);
        binding.secondCheckBoxListener = new BoundValueListener(binding, (byte) 12);
        binding.thirdCheckBoxListener = new ViewStateListener(binding, (byte) 13);
        binding.firstInputListener = new InverseBindingCallback(binding, (byte) 11);
        binding.secondInputListener = new AttrChangeListener(binding, (byte) 10);
        binding.spinnerListener = new FieldUpdateListener(binding, (byte) 10);
        // -1L sets all 64 flag bits while the views are prepared; the value is replaced below
        // before the rebind.
        binding.dirtyFlags = -1L;
        // Clears the string tags carried by the child views and the container; the root receives
        // the binding under the separate R.id.dataBinding key.
        binding.firstCheckBox.setTag(null);
        binding.secondCheckBox.setTag(null);
        binding.thirdCheckBox.setTag(null);
        binding.firstInput.setTag(null);
        binding.secondInput.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.spinner.setTag(null);
        layoutRes.setTag(R.id.dataBinding, binding);
        // The final flag is written while holding the binding's own lock; here it is 256, the
        // single bit 1 << 8.
        synchronized (binding) {
          binding.dirtyFlags = 256L;
        }
        // Asks the binding to rebind now that it is stored on the root.
        binding.requestRebind();
        return binding;
      }
      // Portrait name variant: it uses the same 9 view positions as the landscape one, but
      // different listener classes and an initial flag of 512, the bit 1 << 9.
      if ("layout/frag_add_tiled_online_layer_name_0".equals(tag2)) {
        SparseIntArray viewIds = FragAddTiledOnlineLayerNameBinding.viewsWithIds;
        Object[] views = new Object[9];
        DataBinding.mapBindings(layoutRes, views, viewIds, true);
        CheckBox firstCheckBox = (CheckBox) views[2];
        CheckBox secondCheckBox = (CheckBox) views[5];
        CheckBox thirdCheckBox = (CheckBox) views[6];
        TextInputEditText firstInput = (TextInputEditText) views[1];
        TextInputEditText secondInput = (TextInputEditText) views[3];
        Spinner spinner = (Spinner) views[4];
        TextView secondLabel = (TextView) views[8];
        TextView firstLabel = (TextView) views[7];
        FragAddTiledOnlineLayerNameBinding binding = new FragAddTiledOnlineLayerNameBinding(layoutRes, firstCheckBox, secondCheckBox, thirdCheckBox, firstInput, secondInput, spinner);
        binding.firstCheckBoxListener = new InverseBindingCallback(binding, (byte) 10);
        binding.secondCheckBoxListener = new AttrChangeListener(binding, (byte) 9);
        binding.thirdCheckBoxListener = new FieldUpdateListener(binding, (byte) 9);
        binding.firstInputListener = new InputSyncListener(binding, (byte) 10);
        binding.secondInputListener = new SelectionSyncListener(binding, (byte) 10);
        binding.spinnerListener = new ValueSyncListener(binding, (byte) 12);
        binding.dirtyFlags = -1L;
        binding.firstCheckBox.setTag(null);
        binding.secondCheckBox.setTag(null);
        binding.thirdCheckBox.setTag(null);
        binding.firstInput.setTag(null);
        binding.secondInput.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.spinner.setTag(null);
        layoutRes.setTag(R.id.dataBinding, binding);
        synchronized (binding) {
          binding.dirtyFlags = 512L;
        }
        binding.requestRebind();
        return binding;
      }
      // Reached when the layout is the name layout but the root's tag matches neither variant; the
      // helper receives the message and the offending tag.
      CryptoHelper.throwIllegalArgumentWithValue("The tag for frag_add_tiled_online_layer_name is invalid. Received: ", tag2);
      return null;
    } else if (tag != 2) {
      return null;
    } else {
      // Landscape url variant: 10 slots, no check box, and the container at index 5.
      if ("layout-land/frag_add_tiled_online_layer_url_0".equals(tag2)) {
        SparseIntArray viewIds = FragAddTiledOnlineLayerUrlLandBinding.viewsWithIds;
        Object[] views = new Object[10];
        DataBinding.mapBindings(layoutRes, views, viewIds, true);
        TextInputEditText firstInput = (TextInputEditText) views[1];
        TextInputEditText secondInput = (TextInputEditText) views[2];
        CardView card = (CardView) views[8];
        FragmentContainerView fragmentContainer = (FragmentContainerView) views[9];
        SegmentsSeekbar seekbar = (SegmentsSeekbar) views[7];
        SegmentsSeekbarTouchIndicatorView touchIndicator = (SegmentsSeekbarTouchIndicatorView) views[6];
        Spinner spinner = (Spinner) views[3];
        TextView label = (TextView) views[4];
        LinearLayout container = (LinearLayout) views[5];
        // The url bindings take only the two inputs and the spinner; their initial flag is 16, the
        // bit 1 << 4, in both variants.
        FragAddTiledOnlineLayerUrlLandBinding binding = new FragAddTiledOnlineLayerUrlLandBinding(layoutRes, firstInput, secondInput, spinner);
        binding.firstInputListener = new BindingChangeListener(binding, (byte) 10);
        binding.secondInputListener = new BoundValueListener(binding, (byte) 13);
        binding.spinnerListener = new ViewStateListener(binding, (byte) 14);
        binding.dirtyFlags = -1L;
        binding.firstInput.setTag(null);
        binding.secondInput.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.spinner.setTag(null);
        layoutRes.setTag(R.id.dataBinding, binding);
        synchronized (binding) {
          binding.dirtyFlags = 16L;
        }
        binding.requestRebind();
        return binding;
      }
      // Portrait url variant: 11 slots, adding a check box at index 5 and moving the container to
      // index 6, which shifts the later indices by one.
      if ("layout/frag_add_tiled_online_layer_url_0".equals(tag2)) {
        SparseIntArray viewIds = FragAddTiledOnlineLayerUrlBinding.viewsWithIds;
        Object[] views = new Object[11];
        DataBinding.mapBindings(layoutRes, views, viewIds, true);
        CheckBox checkBox = (CheckBox) views[5];
        TextInputEditText firstInput = (TextInputEditText) views[1];
        TextInputEditText secondInput = (TextInputEditText) views[2];
        CardView card = (CardView) views[9];
        FragmentContainerView fragmentContainer = (FragmentContainerView) views[10];
        SegmentsSeekbar seekbar = (SegmentsSeekbar) views[8];
        SegmentsSeekbarTouchIndicatorView touchIndicator = (SegmentsSeekbarTouchIndicatorView) views[7];
        Spinner spinner = (Spinner) views[3];
        TextView label = (TextView) views[4];
        LinearLayout container = (LinearLayout) views[6];
        FragAddTiledOnlineLayerUrlBinding binding = new FragAddTiledOnlineLayerUrlBinding(layoutRes, firstInput, secondInput, spinner);
        binding.firstInputListener = new InputSyncListener(binding, (byte) 11);
        binding.secondInputListener = new SelectionSyncListener(binding, (byte) 11);
        binding.spinnerListener = new ValueSyncListener(binding, (byte) 13);
        binding.dirtyFlags = -1L;
        binding.firstInput.setTag(null);
        binding.secondInput.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.spinner.setTag(null);
        layoutRes.setTag(R.id.dataBinding, binding);
        synchronized (binding) {
          binding.dirtyFlags = 16L;
        }
        binding.requestRebind();
        return binding;
      }
      // Same failure path as the name layout, used when the tag matches neither url variant.
      CryptoHelper.throwIllegalArgumentWithValue("The tag for frag_add_tiled_online_layer_url is invalid. Received: ", tag2);
      return null;
    }
  }

  static {
    // Registered once when the class loads; adding a layout here also needs a matching branch in
    // getDataBinder, or its code falls through to null.
    layoutIdMap.put(R.layout.frag_add_tiled_online_layer_name, 1);
    layoutIdMap.put(R.layout.frag_add_tiled_online_layer_url, 2);
  }
}
