/*
 * Shows a grid of device and app health checks and runs them in the background on every resume.
 * onCreate finds the views and builds the check list once. onResume wraps systemChecksArray in a
 * fresh adapter and hands a copy of the array to a coroutine task. The option-item handling can
 * rebuild and rerun the list, open location diagnostics or a storage speed test, or turn the
 * current results into a text report dialog. systemChecksArray is shared by all of these paths, so
 * buildSystemChecks must run before onResume reads it.
 */
package com.miberen.mapapp

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.GridLayoutAnimationController
import android.widget.GridView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import com.miberen.northamerica.free.R
import java.io.File
import unnamed.ActivityEnhancer
import unnamed.BaseActionDialogFragment
import unnamed.BaseActivity2
import unnamed.BillingManager
import unnamed.BlockSizeCheck
import unnamed.Check
import unnamed.CheckResult
import unnamed.DisplayText
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DateFormats
import unnamed.DebugUtils
import unnamed.DialogClickListener
import unnamed.DispatcherHolder
import unnamed.FormatUtils
import unnamed.FragmentUtils
import unnamed.GridItemClickListener
import unnamed.ModifierUtils
import unnamed.MultiTaskCoroutine
import unnamed.MultiTypeListAdapter
import unnamed.NotificationPermissionCheck
import unnamed.LocationPermissionCheck
import unnamed.ResourceHelperBase
import unnamed.ServiceCheck
import unnamed.SystemCheckHost
import unnamed.TextListener
import unnamed.TiledMapLayer

class SystemCheckActivity : BaseActivity2(), SystemCheckHost {

    lateinit var rootView: View
    lateinit var gridView: GridView
    /**
     * Starts true and is read by onPrepareOptionsMenu, which disables the re-run item (id 2) while
     * it is true.
     */
    var checksRunning: Boolean = true
    lateinit var viewFlipper: ViewFlipper
    /**
     * Set only by buildSystemChecks. Adapters are built from it, and a copy goes to the coroutine
     * task.
     */
    lateinit var systemChecksArray: Array<Check>

    /**
     * Has a fixed English label and no members of its own, so all of its behaviour comes from
     * Check.
     */
    class AndroidVersionsAndPlatformInfoSystemCheck(ctx: Context) :
        Check(ctx, DisplayText("Device Information", "Device Information")) {


    }

    /**
     * Instantiates every layer class and overlay class the feature provider lists, through their
     * no-argument constructors, to confirm that each can be created. It reports counts or failures
     * through detailsMsg.
     */
    class MapLayerCreationTest(ctx: Context) :
        Check(ctx, ctx.getString(R.string.maps).let { DisplayText(it, it) }) {

        var layersCreated = 0
        var overlaysCreated = 0

        val failedLayers = ArrayList<Class<*>>()

        override fun internalRunCheck(activity: FragmentActivity, chartsDir: File): CheckResult? {
            var ret: CheckResult? = CheckResult.Error
            val appContext = activity.applicationContext
            try {
                val ah = CoroutineScopes.getFeatures(appContext)

                ah.layerClasses.let {
                    for (clazz in it) {
                        try {
                            // If the constructor throws, or the instance is not a TiledMapLayer
                            // (the cast fails), the catch records the class. A null result is also
                            // recorded, but it is still counted. Example: with 3 classes where one
                            // throws, layersCreated is 2 and failedLayers holds 1.
                            val layer = clazz.getDeclaredConstructor().newInstance() as TiledMapLayer?
                            if (layer == null) {
                                failedLayers.add(clazz)
                            }
                            layersCreated++
                        } catch (e: Exception) {
                            failedLayers.add(clazz)
                        }
                    }
                }
                // overlayClasses may be null; then no overlays are tried and overlaysCreated stays
                // 0.
                ah.overlayClasses?.let {
                    for (clazz in it) {
                        try {
                            val layer = clazz.getDeclaredConstructor().newInstance() as TiledMapLayer?
                            if (layer == null) {
                                failedLayers.add(clazz)
                            }
                            overlaysCreated++
                        } catch (e: Exception) {
                            failedLayers.add(clazz)
                        }
                    }
                }
            } catch (e: Exception) {
                ret = CheckResult.Error
                detailsMsg = DisplayText("Some layers can not be created", "Some layers can not be created")
                return ret
            }
            // Any recorded failure leaves ret at its initial Error, with a count message; for
            // example, 2 failures give "2 layers can not be created". Only a run with no failures
            // gives Ok, with a pluralised layer count followed by the overlay count.
            if (failedLayers.isNotEmpty()) {
                val msg = "${failedLayers.size} layers can not be created"
                detailsMsg = DisplayText(msg, msg)
            } else {
                ret = CheckResult.Ok
                val msg = appContext.resources.getQuantityString(
                    R.plurals.layers,
                    layersCreated,
                    layersCreated
                ) + ", $overlaysCreated ${appContext.getString(R.string.overlays)}"
                detailsMsg = DisplayText(msg, msg)
            }

            return ret
        }
    }

    /**
     * Rebuilds systemChecksArray from scratch in a fixed display order. The order is network,
     * cache root, block size, permission checks, battery, projection registry, then the
     * feature-provided checks. The server and time checks follow only when a network transport is
     * active, and offline search comes last. Pro status is resolved first; a positive answer is
     * cached in ModifierUtils, so the billing provider is consulted only while pro status is
     * unconfirmed.
     */
    fun buildSystemChecks() {
        val app = application

        var isPro = ModifierUtils.proVersionConfirmed
        if (!isPro) {
            val af =
                CoroutineScopes.getFeatures(app.applicationContext).createProvider(app) as BillingManager
            isPro = af.isPremium(app.applicationContext)
            if (isPro) {
                ModifierUtils.proVersionConfirmed = true
            }
        }

        val systemChecks = ArrayList<Check>()

        val netLabel = getString(R.string.network)
        systemChecks.add(
            ServiceCheck(
                this,
                DisplayText(netLabel, "Network"),
                "Checking network connection ...",
                4.toByte()
            )
        )

        systemChecks.add(ServiceCheck(this, DisplayText(getString(R.string.prefs_key_sd_cache_root), "Cache Root Path"), 2.toByte()))
        val blockSizeTest =
            BlockSizeCheck(this, DisplayText(getString(R.string.block_size_check), getString(R.string.block_size_check)))
        blockSizeTest.minSize = -1L
        systemChecks.add(blockSizeTest)
        val appCtx = applicationContext
        val locationPermissionText = DisplayText(getString(R.string.location), "Location Access")
        val locationCheck = LocationPermissionCheck(appCtx, locationPermissionText, 1.toByte())
        locationCheck.requestIfMissing = true
        systemChecks.add(locationCheck)
        // Background location is checked only above API 28, that is Android 10 and later. The
        // notification permission check is added only from API 33.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val backgroundLocationAccessText =
                DisplayText(getString(R.string.background_location_access), getString(R.string.background_location_access))
            val backgroundLocationCheck = LocationPermissionCheck(appCtx, backgroundLocationAccessText, 0.toByte())
            backgroundLocationCheck.requestIfMissing = true
            systemChecks.add(backgroundLocationCheck)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            systemChecks.add(NotificationPermissionCheck(this))
        }
        systemChecks.add(ServiceCheck(this, DisplayText(getString(R.string.battery_optimization), "Checking battery optimization"), 1.toByte()))
        val projRegistryText = DisplayText(getString(R.string.projection_registry), getString(R.string.projection_registry))
        systemChecks.add(ServiceCheck(this, projRegistryText, 5.toByte()))

        // A null or empty result adds nothing. Checks marked needsProVersion are added only when
        // isPro is true; the others are always added.
        val additionalChecks = CoroutineScopes.getFeatures(applicationContext).getMenuItems(app)
        if (additionalChecks != null && additionalChecks.isNotEmpty()) {
            for (itemCheck in additionalChecks) {
                if (itemCheck.needsProVersion) {
                    if (isPro) {
                        systemChecks.add(itemCheck)
                    }
                } else {
                    systemChecks.add(itemCheck)
                }
            }
        }

        // If there is no capabilities object, or none of the listed transports is present, the
        // server-connection and system-time checks are left out, so the grid is shorter offline.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val cmNC = cm.getNetworkCapabilities(cm.activeNetwork)
        if (cmNC != null &&
            (cmNC.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || cmNC.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || cmNC.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || cmNC.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || cmNC.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
        ) {
            val atlowebText = DisplayText(getString(R.string.miberen_server_connection), "Atloweb connection")
            systemChecks.add(ServiceCheck(this, atlowebText, 0.toByte()))
            val timeCheck = DisplayText(getString(R.string.system_time), "System Time")
            systemChecks.add(ServiceCheck(this, timeCheck, "Checking system date / time ...", 6.toByte()))
        }
        val offlineSearchTitle = DisplayText(getString(R.string.offline_search), getString(R.string.offline_search))
        systemChecks.add(ServiceCheck(this, offlineSearchTitle, 3.toByte()))

        // Replaces the previous array. Adapters built earlier keep the array they were given.
        systemChecksArray = systemChecks.toTypedArray()


    }

    /**
     * The positive button hands the restart to DialogClickListener. The negative button uses the
     * system OK label and only dismisses the dialog.
     */
    fun showRestartDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.dlg_restart_msg)
        builder.setPositiveButton(R.string.restart_now, DialogClickListener(this, 12.toByte()))
        builder.setNegativeButton(android.R.string.ok, null)
        val dlg = builder.create()
        dlg.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.gridview_with_progress)

        rootView = findViewById<View>(R.id.root)!!
        if (DebugUtils.enabled) {
            DebugUtils.applyTo(rootView as android.view.ViewGroup)
            ActivityEnhancer.enhance(this)
        }

        viewFlipper = findViewById<ViewFlipper>(R.id.viewflipper)!!
        // Shows the flipper's second child until onResume switches to the first.
        viewFlipper.displayedChild = 1

        this.gridView = findViewById<View>(android.R.id.list) as GridView
        gridView.emptyView = findViewById(R.id.empty)

        // Must come before onResume, which reads systemChecksArray without checking that it is
        // initialized.
        buildSystemChecks()

        gridView.onItemClickListener = GridItemClickListener(this, 3.toByte())

        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        // Each grid item starts its fade-in after a delay of 0.2 of the animation length per
        // column and per row.
        gridView.layoutAnimation = GridLayoutAnimationController(anim, 0.2f, 0.2f)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only item 1 is added here; the handlers for ids 2 to 4 run only for items added with
        // those ids.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.location_provider_diagnostics)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            1 -> { //Location Provider Diagnostics
                val intent = Intent(this, ALocationProviderDiagnosticsActivity::class.java)
                startActivity(intent)
                true
            }
            // Rebuilds the list so that changed conditions (pro status, network, SDK-gated checks)
            // are applied. It then repeats the onResume launch on a shallow copy, so the task and
            // the adapter hold the same Check objects in separate arrays.
            2 -> { //Re-run checks
                buildSystemChecks()
                gridView.adapter = MultiTypeListAdapter(baseContext, layoutInflater, systemChecksArray)

                val checks = systemChecksArray.copyOf()
                val chartsDir = ModifierUtils.getCacheRoot(this)
                val dispatcher = DispatcherHolder.dispatcher
                // run the checks in a coroutine
                CoroutineLauncher.launch(
                    CoroutineScopes.scopeOf(DispatcherHolder.dispatcher),
                    null,
                    null,
                    MultiTaskCoroutine(this, checks, chartsDir, null, 18.toByte()),
                    3
                )

                true
            }
            // Builds a plain-text report from the adapter's current items, so it reflects whatever
            // state the checks hold at that moment. Each check gives a styled "label : passed"
            // line, then detailsMsg's English text, or getDetails when detailsMsg is null.
            3 -> {
                val tl = TextListener(17.toByte())
                tl.appendStyledLine(1, getString(R.string.system_check) + " Report")
                val dateFormat = DateFormats.DATE_TIME_FORMAT
                tl.appendLine(FormatUtils.formatDateTime(System.currentTimeMillis()))
                tl.appendLine("${Build.DEVICE} (${Build.VERSION.SDK_INT})")
                tl.appendLine("")
                val gridAdapter = gridView.adapter
                var i = 0
                val cnt = gridAdapter.count
                while (i < cnt) {
                    val check = gridView.adapter.getItem(i) as Check
                    tl.appendStyledLine(2, "${check.label.englishText} : ${check.passed}")
                    tl.appendLine(check.detailsMsg?.englishText ?: check.getDetails(applicationContext))
                    tl.appendLine("")
                    i++
                }

                // The cast assumes that TextListener accumulates its content in a StringBuilder.
                val report = (tl.content as StringBuilder).toString()
                BaseActionDialogFragment().also { df ->
                    val dftArgs = Bundle()
                    dftArgs.putString("title", "MD Report")
                    dftArgs.putString("msg", report)
                    df.arguments = dftArgs

                    FragmentUtils.showDialog(this, df, "dialog")
                }
                true
            }
            4 -> {
                startActivity(
                    Intent(
                        this,
                        SDCardSpeedTestFragmentActivity::class.java
                    ).apply {
                        // The speed-test screen receives the cache root as a file Uri under the
                        // "pUri" extra.
                        putExtra("pUri", Uri.fromFile(ModifierUtils.getCacheRoot(baseContext)))
                    })
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // findItem returns null when item 2 was never added, and the safe call then skips it.
        menu.findItem(2)?.isEnabled = !checksRunning
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is examined. Empty results, which Android delivers when the
        // request is interrupted, are ignored.
        when (requestCode) {
            47156 -> {
                if (grantResults.isEmpty()) {
                    return
                } else if (grantResults.first() == PackageManager.PERMISSION_DENIED) {
                    ResourceHelperBase.onLocationPermissionDenied(applicationContext)
                }
            }
        }
    }

    /**
     * Each resume replaces the adapter and starts a new run over the current array without
     * rebuilding it, so the same Check objects are run again.
     */
    override fun onResume() {
        super.onResume()

        gridView.adapter = MultiTypeListAdapter(baseContext, layoutInflater, systemChecksArray)

        // Switches the flipper to its first child, replacing the second child that onCreate shows.
        viewFlipper.displayedChild = 0
        val checks = systemChecksArray.copyOf()
        val chartsDir = ModifierUtils.getCacheRoot(this)
        val dispatcher = DispatcherHolder.dispatcher
        // run the checks in a coroutine
        CoroutineLauncher.launch(
            CoroutineScopes.scopeOf(DispatcherHolder.dispatcher),
            null,
            null,
            MultiTaskCoroutine(this, checks, chartsDir, null, 18.toByte()),
            3
        )
    }

    companion object {
        const val initialState = 0
    }
}
