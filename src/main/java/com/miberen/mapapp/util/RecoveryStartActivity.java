/*
 * When created, it passes content built from RecoveryContent for this activity to
 * ActivityComposeHost.setContent. It then launches an ActivityCoroutine for this activity in a
 * scope created from DispatcherHolder.main, which this class stores nowhere.
 */
package com.miberen.mapapp.util;

import android.os.Bundle;

import unnamed.ActivityComposeHost;
import unnamed.ActivityCoroutine;
import unnamed.ComposableContent;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherDefaults;
import unnamed.DispatcherHolder;
import unnamed.ParcelableConverter;
import unnamed.RecoveryContent;
import unnamed.SchedulerDispatcher;

public final class RecoveryStartActivity extends ParcelableConverter {
    public static final int defaultValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecoveryContent c = new RecoveryContent(this, (byte)2);
        ActivityComposeHost.setContent(this, new ComposableContent(-1266465129, true, c));
        SchedulerDispatcher dispatcher = DispatcherDefaults.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.main), null, null, new ActivityCoroutine(this, null, (byte)7), 3);
    }

    static {
        defaultValue = 0;
    }
}
