/*
 * Assembles an image-loading pipeline and runs requests through it. Construction creates a
 * supervised main-thread scope and a RequestService whose hardware-bitmap service is chosen by SDK
 * level. It also fills a ComponentRegistry with mappers, keyers, fetcher and decoder factories and
 * a single request interceptor. executeRequest fills unset request options from the configured
 * defaults, binds the request to a lifecycle when one is found, runs the interceptor chain on the
 * request's work context, and reports success or error to the target. Any failure other than
 * cancellation is turned into an error result instead of propagating.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class SuspendHost(val config: Element) {

    val scope: CoroutineScope

    val requestService: RequestService

    // Registry of mappers, keyers, fetcher and decoder factories and interceptors
    val components: ComponentRegistry

    // Looked up by name through AtomicIntegerFieldUpdater
    @JvmField
    @Volatile
    var e: Int

    init {
        val defaultPolicy = DecoderPolicy.DEFAULT
        // SupervisorJob keeps one failing child from cancelling its siblings, and the empty
        // handler swallows uncaught exceptions from children launched here.
        scope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> }
        )
        val callbacks = LoaderCallbacks(this)
        val service = RequestService()
        // executeRequest reads the config defaults back through this reference.
        service.imageLoader = this
        // Disabled hardware bitmaps give FixedHardwareService(1, false); otherwise API 26 and 27
        // get LimitedHardwareService(14) and every other level FixedHardwareService(1, true).
        val hardwareService: Any = if (HardwareBitmaps.disabled) {
            FixedHardwareService(1, false)
        } else {
            val sdk = Build.VERSION.SDK_INT
            if (sdk != 26 && sdk != 27) FixedHardwareService(1, true) else LimitedHardwareService(14)
        }
        service.hardwareBitmapService = hardwareService
        requestService = service

        val builder = ComponentRegistryBuilder(config.components)
        // Defaults to true when the extra is absent; a value that is not a Boolean makes the cast
        // throw.
        val discoveryEnabled =
            (config.defaults.extras.data[ExtraKeys.DISCOVERED_COMPONENTS] ?: true) as Boolean
        // When enabled, the discovered components are placed ahead of the built-in factories in
        // their lists.
        if (discoveryEnabled) {
            builder.fetcherFactories.add(DiscoveredComponent(0))
            builder.decoderFactories.add(DiscoveredComponent(1))
        }
        builder.addMapper(DataMapper(0), Uri::class)
        builder.addMapper(DataMapper(3), Int::class)
        builder.keyers.add(Pair(DataKeyer(0), LoaderUri::class))
        builder.addFetcherFactory(DataFetcherFactory(0), LoaderUri::class)
        builder.addFetcherFactory(DataFetcherFactory(4), LoaderUri::class)
        builder.addFetcherFactory(DataFetcherFactory(8), LoaderUri::class)
        builder.addFetcherFactory(DataFetcherFactory(5), Drawable::class)
        builder.addFetcherFactory(DataFetcherFactory(1), Bitmap::class)

        // Absent means 4; any Number is accepted and truncated by toInt, so 2.7 gives 2.
        val maxParallelism =
            ((config.defaults.extras.data[DecoderKeys.MAX_PARALLELISM] ?: 4) as Number).toInt()
        val limiter = ParallelismLimiter(maxParallelism)
        // From API 29, a PlatformDecoder is added ahead of the BitmapDecoder when the policy is
        // the default or ALTERNATE. Both decoders receive the same limiter instance.
        if (Build.VERSION.SDK_INT >= 29) {
            val platformPolicy =
                (config.defaults.extras.data[DecoderKeys.POLICY] ?: defaultPolicy) as DecoderPolicy
            if (platformPolicy == defaultPolicy || platformPolicy == DecoderPolicy.ALTERNATE) {
                builder.decoderFactories.add(DecoderFactoryAdapter(PlatformDecoder(limiter), 0))
            }
        }
        // Reads the same POLICY extra again with the same default.
        val bitmapPolicy =
            (config.defaults.extras.data[DecoderKeys.POLICY] ?: defaultPolicy) as DecoderPolicy
        builder.decoderFactories.add(DecoderFactoryAdapter(BitmapDecoder(limiter, bitmapPolicy), 0))

        builder.addMapper(DataMapper(1), File::class)
        builder.addFetcherFactory(DataFetcherFactory(7), LoaderUri::class)
        builder.addFetcherFactory(DataFetcherFactory(3), ByteBuffer::class)
        builder.addMapper(DataMapper(4), String::class)
        builder.addMapper(DataMapper(2), FilePath::class)
        builder.keyers.add(Pair(DataKeyer(1), LoaderUri::class))
        builder.keyers.add(Pair(DataKeyer(2), LoaderUri::class))
        builder.addFetcherFactory(DataFetcherFactory(6), LoaderUri::class)
        builder.addFetcherFactory(DataFetcherFactory(2), ByteArray::class)

        // The request interceptor is added after every mapper, keyer and factory.
        builder.interceptors.add(RequestInterceptor(this, callbacks, requestService))
        // Copying with toList means later changes to the builder's lists do not reach the
        // registry.
        components = ComponentRegistry(
            builder.interceptors.toList(),
            builder.mappers.toList(),
            builder.keyers.toList(),
            builder.fetcherFactories.toList(),
            builder.decoderFactories.toList()
        )
        // Starts at 0, matching INITIAL_STATE.
        e = 0
    }

    /**
     * type 0 searches the context chain for a lifecycle and waits for the delegate to start; any
     * other value skips both steps.
     */
    suspend fun executeRequest(request: LoadRequest, type: Int): LoadResult {
        val job = coroutineContext.job
        val isExecuteCall = type == 0
        val service = requestService

        // Bind to the lifecycle of the request, or of the hosting context
        var lifecycle = request.extra(RequestKeys.LIFECYCLE) as Lifecycle?
        if (lifecycle == null && isExecuteCall) {
            var context: Context = request.context
            // Unwraps ContextWrapper layers until a LifecycleOwner is found, for example an
            // activity inside a themed wrapper. The loop stops at the first non-wrapper context,
            // leaving lifecycle null.
            while (true) {
                if (context is LifecycleOwner) {
                    lifecycle = context.lifecycle
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }
        }
        val delegate: RequestDelegate = if (lifecycle != null) {
            LifecycleRequestDelegate(lifecycle, job)
        } else {
            BaseRequestDelegate(job)
        }

        val builder = request.newBuilder()
        // The defaults come from the loader owning the service, which init set to this instance.
        builder.defaults = (service.imageLoader as SuspendHost).config.defaults
        val defined = request.defined
        val definedSize = defined.sizeProvider
        val sizeProvider: SizeProvider
        // With no defined size and no defined precision, the request loads at ORIGINAL with
        // INEXACT precision; any defined size leads to EXACT instead.
        if (definedSize == null) {
            sizeProvider = SizeProvider.ORIGINAL
            builder.sizeProvider = sizeProvider
        } else {
            sizeProvider = definedSize
        }
        // Only options the caller left undefined are overwritten, so explicitly set scale and
        // precision survive.
        if (defined.scale == null) {
            builder.scale = request.scale
        }
        if (defined.precision == null) {
            builder.precision =
                if (definedSize == null && sizeProvider == SizeProvider.ORIGINAL) Precision.INEXACT else Precision.EXACT
        }
        val newRequest = builder.build()
        val eventListener = ImageLoader.NONE

        try {
            // Null data surfaces through the catch block as an error result rather than reaching
            // the caller as an exception.
            if (newRequest.data == NullRequestData) {
                throw NullRequestDataException("The request's data is null.")
            }
            delegate.start()
            if (type == 0) {
                delegate.awaitStarted()
            }
            // The target gets onStart with null before any fetching or decoding begins.
            newRequest.target?.onStart(null)

            val size = newRequest.sizeProvider.size()
            // The chain runs on the request's work context, and its result comes back on the
            // caller's context.
            val result = withContext(newRequest.workContext) {
                InterceptorChain(newRequest, this@SuspendHost, size, eventListener).proceed()
            }
            when (result) {
                is SuccessResult -> {
                    val target = newRequest.target
                    val successRequest = result.request
                    // Transition targets and plain targets both receive onSuccess with the result
                    // image.
                    if (target !is TransitionTarget) {
                        target?.onSuccess(result.image)
                    } else {
                        successRequest.extra(RequestKeys.TRANSITION_FACTORY) as TransitionFactory
                        target.onSuccess(result.image)
                    }
                }
                is ErrorResult -> notifyError(result, newRequest.target, eventListener)
                else -> throw NoWhenBranchMatchedException()
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; every other throwable becomes
            // an error result.
            if (throwable is CancellationException) {
                throw throwable
            }
            val result = errorResult(newRequest, throwable)
            notifyError(result, newRequest.target, eventListener)
            return result
        } finally {
            // Runs on success, error and cancellation alike, so the delegate started above is
            // always completed.
            delegate.complete()
        }
    }

    suspend fun execute(request: LoadRequest): LoadResult {
        // Runs directly with type 1 when the size provider is not a SizeResolver and no lifecycle
        // extra is set. Otherwise it runs inside a child coroutineScope with type 0, so the
        // request gets its own job under the caller.
        if (request.sizeProvider !is SizeResolver && request.extra(RequestKeys.LIFECYCLE) as Lifecycle? == null) {
            return executeRequest(request, 1)
        }
        return coroutineScope { executeRequest(request, 0) }
    }

    /**
     * Used by both the error branch and the catch block; a null target simply receives nothing.
     */
    fun notifyError(lt: ErrorResult, dg: RequestListener?, vt: ImageLoader) {
        val request = lt.request
        if (dg !is TransitionTarget) {
            dg?.onError(lt.image)
        } else {
            request.extra(RequestKeys.TRANSITION_FACTORY) as TransitionFactory
            dg.onError(lt.image)
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0

        init {
            // Looks up the volatile field by name at class initialization, so renaming e or
            // changing it from Int makes this throw.
            AtomicIntegerFieldUpdater.newUpdater(SuspendHost::class.java, "e")
        }
    }
}
