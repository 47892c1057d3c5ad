/*
 * Hosts the tiled online layer wizard fragment and lets a list choice fill the current wizard page
 * from a stored tile source. onCreate adds or restores the fragment under one tag, then runs a
 * flag check on the BillingManager. With the flag, the orientation is pinned until onDestroy
 * releases it; without it, the activity finishes silently. Back presses step the wizard back
 * first, and onListItemSelected copies the chosen TileSource into the page's view model and zoom
 * seekbar.
 */
package com.miberen.mapapp.wizard;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.view.SegmentsSeekbar;
import com.miberen.mapapp.view.SegmentsSeekbarTouchIndicatorView;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityEnhancer;
import unnamed.BaseActivity2;
import unnamed.BillingManager;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.LayerDatabaseHelper;
import unnamed.ListDialogListener;
import unnamed.Objects2;
import unnamed.StringUtils;
import unnamed.TileCacheSettings;
import unnamed.TileSource;
import unnamed.TiledOnlineLayerUrlFragment;
import unnamed.SuggestionsFragment;
import unnamed.OnboardingStepFragment;

public final class AddTiledOnlineLayerFragmentActivity2 extends BaseActivity2 implements ListDialogListener {
   /**
    * Set in onCreate and read by the back and list handlers, which fail if it was never set.
    */
   public SuggestionsFragment fragment;
   public boolean orientationLocked;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The window pans instead of resizing when the soft keyboard opens.
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_with_fragment);
      if (DebugUtils.enabled) {
         LinearLayout viewById = this.findViewById(R.id.rootView);
         DebugUtils.applyTo(viewById);
         ActivityEnhancer.enhance(this);
      }

      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      if (savedInstanceState == null) {
         SuggestionsFragment wizardFragment = new SuggestionsFragment();
         FragmentTransaction fragTransaction = supportFragmentManager.beginTransaction();
         fragTransaction.add(R.id.rootView, wizardFragment, "fragATOL");
         fragTransaction.commit();
         this.fragment = wizardFragment;
      } else {
         // After recreation the fragment is looked up by tag rather than created again; a missing
         // one throws NullPointerException.
         this.fragment = (SuggestionsFragment)Objects.requireNonNull(supportFragmentManager.findFragmentByTag("fragATOL"));
      }

      LayerDatabaseHelper layerHelper = CoroutineScopes.getFeatures(this);
      Application application = this.getApplication();
      if (((BillingManager) layerHelper.createProvider(application)).hasFlag(this, 1)) {
         // Keep the current orientation while the wizard is shown.
         if (this.getRequestedOrientation() != -1 && this.getRequestedOrientation() != 3 && this.getRequestedOrientation() != 2) {
            this.setRequestedOrientation(this.getRequestedOrientation());
         } else {
            // Unspecified, behind or user orientation is replaced by the actual current
            // configuration, mapping portrait to 1 and landscape to 0.
            switch (this.getResources().getConfiguration().orientation) {
            case 1:
               this.setRequestedOrientation(1);
               break;
            case 2:
               this.setRequestedOrientation(0);
               break;
            // A square configuration maps to unspecified.
            case 3:
               this.setRequestedOrientation(-1);
            }
         }

         // Lets onDestroy know the orientation must be released.
         this.orientationLocked = true;
      } else {
         this.finish();
      }
   }

   @Override
   public final void onDestroy() {
      if (this.orientationLocked) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }

      super.onDestroy();
   }

   @Override
   public final void onBackPressed() {
      SuggestionsFragment wizardFragment = this.fragment;
      if (wizardFragment == null) {
         Objects2.throwUninitialized("frag");
         throw null;
      } else {
         if (!wizardFragment.goBack()) {
            this.finish();
         }

      }
   }

   @Override
   public final void onListItemSelected(int eventType, int pos) {
      boolean hasOverlay = true;
      // Only event type 1 is handled, and only when the current pager page is a URL page with
      // cached tile sources. pos indexes into that list and must be in range.
      if (eventType == 1) {
         SuggestionsFragment wizardFragment = this.fragment;
         if (wizardFragment == null) {
            Objects2.throwUninitialized("frag");
            throw null;
         }

         OnboardingStepFragment page = wizardFragment.getPageItem(wizardFragment.getViewpager().getCurrentItem());
         if (page != null && page instanceof TiledOnlineLayerUrlFragment) {
            TiledOnlineLayerUrlFragment f = (TiledOnlineLayerUrlFragment)page;
            ArrayList tileSources = f.getViewModel().cachedLayers;
            if (tileSources != null) {
               TileSource ts = (TileSource)tileSources.get(pos);
               TileCacheSettings vm = f.getViewModel();
               String baseUrl = ts.baseUrl;
               // Null text fields of the source become empty strings.
               vm.setBaseUrl(baseUrl == null ? "" : baseUrl);
               String urlSuffix = ts.urlSuffix;
               vm.setUrlSuffix(urlSuffix == null ? "" : urlSuffix);
               byte tilingSchemeIndex = ts.tilingSchemeIndex;
               // Tiling scheme, overlay and image extension are written only on change, and each
               // change sends its own notify id, so unchanged fields raise no notifications.
               if (vm.tilingSchemeIndex != tilingSchemeIndex) {
                  vm.tilingSchemeIndex = tilingSchemeIndex;
                  vm.notifyChanged(11);
               }

               // Zoom limits are copied without a notification; the seekbar below is set directly
               // instead.
               vm.minZoom = ts.minZoom;
               vm.maxZoom = ts.maxZoom;
               String name = ts.name;
               vm.setName(name != null ? name : "");
               String overlayUrl = ts.overlayUrl;
               if (!Objects2.areEqual(vm.overlayUrl, overlayUrl)) {
                  vm.overlayUrl = overlayUrl;
                  // A null or blank overlay URL means no overlay. For example, an empty URL sets
                  // loading to false and tileSizePower to 8, while a non-blank one gives true and
                  // 0.
                  if (overlayUrl == null || StringUtils.isBlank(overlayUrl)) {
                     hasOverlay = false;
                  }

                  // Both notifications are sent only when the overlay presence actually flips.
                  if (vm.loading != hasOverlay) {
                     vm.loading = hasOverlay;
                     vm.tileSizePower = hasOverlay ? (byte) 0 : (byte) 8;
                     vm.notifyChanged(4);
                     vm.notifyChanged(10);
                  }
               }

               String localCacheName = ts.localCacheName;
               // A source without a cache name keeps the name already in the view model.
               if (localCacheName != null) {
                  vm.setLocalCacheName(localCacheName);
               }

               String imgExtension = ts.imgExtension;
               if (imgExtension != null) {
                  // The extension is matched against the view model's list, so with values {"png",
                  // "jpg"} the string "jpg" selects index 1. An unknown extension leaves the index
                  // as it was.
                  int extensionIndex = kotlin.collections.ArraysKt.indexOf(vm.imgExtensionValues, imgExtension);
                  if (extensionIndex != -1 && vm.imgExtensionIndex != extensionIndex) {
                     vm.imgExtensionIndex = extensionIndex;
                     vm.notifyChanged(3);
                  }
               }

               SegmentsSeekbar seekbar = f.sbZoomLevel;
               if (seekbar == null) {
                  Objects2.throwUninitialized("sbZoomLevel");
                  throw null;
               }

               // The seekbar range and both handles are set to the source's zoom limits, so with
               // limits 3 and 17 the whole range 3–17 is selected.
               seekbar.setMinValue(ts.minZoom);
               seekbar = f.sbZoomLevel;
               if (seekbar == null) {
                  Objects2.throwUninitialized("sbZoomLevel");
                  throw null;
               }

               seekbar.setValueLow(ts.minZoom);
               seekbar = f.sbZoomLevel;
               if (seekbar == null) {
                  Objects2.throwUninitialized("sbZoomLevel");
                  throw null;
               }

               seekbar.setMaxValue(ts.maxZoom);
               seekbar = f.sbZoomLevel;
               if (seekbar == null) {
                  Objects2.throwUninitialized("sbZoomLevel");
                  throw null;
               }

               seekbar.setValueHigh(ts.maxZoom);
               View seekbarView = f.sbZoomLevel;
               if (seekbarView == null) {
                  Objects2.throwUninitialized("sbZoomLevel");
                  throw null;
               }

               // Schedules a redraw so the new range shows.
               seekbarView.postInvalidate();
               SegmentsSeekbarTouchIndicatorView indicatorView = f.sbZoomLlevelTouchIndicator;
               if (indicatorView == null) {
                  Objects2.throwUninitialized("sbZoomLlevelTouchIndicator");
                  throw null;
               }

               indicatorView.setHintText(null);
               View zoomContainer = f.zoomContainer;
               if (zoomContainer == null) {
                  Objects2.throwUninitialized("zoomContainerView");
                  throw null;
               }

               // The zoom container is made visible, then the tile cache is prepared for the
               // chosen source.
               zoomContainer.setVisibility(View.VISIBLE);
               f.prepareTileCache(ts, null);
            }

         }
      }
   }
}
