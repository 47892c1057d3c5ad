/*
 * Voice selection screen built with Compose. onCreate sets TTSVoiceContentLambda as the content,
 * and getViewModel obtains the TTSVoiceViewModel through the BundleBuilder held in viewModel.
 */
package com.miberen.mapapp.prefs;

import android.os.Bundle;

import unnamed.ActivityComposeHost;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ParcelableConverter;
import unnamed.TTSVoiceContentLambda;
import unnamed.TTSVoiceViewModel;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSource3;

public final class TTSVoiceSelectionActivity extends ParcelableConverter {
    public static final int STABLE;
    /**
     * Built from the TTSVoiceViewModel class and three ViewModelSource3 suppliers tagged 1, 0 and
     * 2; getViewModel casts its getValue() result.
     */
    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(TTSVoiceViewModel.class), new ViewModelSource3(this, (byte) 1), new ViewModelSource3(this, (byte) 0), new ViewModelSource3(this, (byte) 2));

    static {
        STABLE = 0;
    }

    public final TTSVoiceViewModel getViewModel() {
        return (TTSVoiceViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TTSVoiceContentLambda content = new TTSVoiceContentLambda(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(873906517, true, content));
    }
}
