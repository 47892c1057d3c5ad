/*
 * Looks up data bindings by layout id and lists two further mappers from collectDependencies.
 */
package com.miberen.northamerica.free;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingLog;
import unnamed.DataBinderMapper;
import unnamed.DataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public final DataBinding b(View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the lookup built here is empty, so every
    // id returns null at this point.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    final Object tag = view.getTag();
    // A view without a tag only gets an error logged; null is returned either way.
    if(tag == null) {
      BindingLog.error("view must have a tag");
    }
    return null;
  }

  @Override
  public final List collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miberen.mapapp.DataBinderMapperImpl());
    return result;
  }
}
