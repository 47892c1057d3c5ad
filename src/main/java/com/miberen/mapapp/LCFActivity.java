/*
 * Screen shown after a failed license key check, with retry and buy buttons and a scrollable help
 * text. At creation it checks the active network once. When offline, it shows a no-connection
 * status and enables retry. It also registers a ConnectivityReceiver for connectivity-change
 * broadcasts, and onDestroy unregisters it.
 */
package com.miberen.mapapp;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.util.Objects;

import unnamed.ConnectivityReceiver;
import unnamed.DebugUtils;
import unnamed.LicenseClickListener;
import unnamed.BaseActivity3;

/**
 * Tell the user, that his license key check has failed.
 *
 */
public final class LCFActivity extends BaseActivity3 {

    public static final int STATE_NONE = 0;
    public Button retryButton;
    /**
     * Status line, made visible only when the offline check in onCreate finds no connection.
     */
    public TextView statusView;
    public ConnectivityReceiver connectivityReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lc_failed);
        if (DebugUtils.DEBUG_MODE) {
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            Objects.requireNonNull(root);
            DebugUtils.applyTo(root);
        }

        statusView = findViewById(R.id.tv_status);

        TextView helpText = (TextView) findViewById(R.id.tv_lic_check_failed_help);
        helpText.setMovementMethod(ScrollingMovementMethod.getInstance());
        retryButton = findViewById(R.id.bt_retry);
        // Both buttons share LicenseClickListener and are told apart by the byte passed: 0 for
        // retry, 1 for buy.
        retryButton.setOnClickListener(new LicenseClickListener(this, (byte) 0));
        Button buyButton = (Button) findViewById(R.id.bt_buy);
        buyButton.setOnClickListener(new LicenseClickListener(this, (byte) 1));

        Object connMgrObj = getSystemService("connectivity");
        Objects.requireNonNull(connMgrObj);
        // getActiveNetworkInfo returns null when there is no default network, so null counts as
        // offline.
        NetworkInfo ni = ((ConnectivityManager) connMgrObj).getActiveNetworkInfo();

        boolean isOnline = ni != null && ni.isConnected();

        if (!isOnline) {
            String noConn = getString(R.string.no_network_connection);
            Objects.requireNonNull(noConn);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(noConn);
            retryButton.setEnabled(true);
        }

        // The receiver stays registered for the life of the activity, and the field keeps it so
        // onDestroy can unregister it.
        connectivityReceiver = new ConnectivityReceiver((byte) 0);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void onDestroy() {
        // The null check covers destruction before onCreate reached the registration.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }

        super.onDestroy();
    }

}
