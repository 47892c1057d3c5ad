/*
 * Handles ad rendering in one of two ways chosen by the mode byte, which each constructor fixes:
 * mode 0 opens the request's "tab_url" in a browser tab, and mode 1 builds a custom-rendered page
 * and returns its staged result. The untyped fields hold different types per mode and are cast
 * back in canHandle and load, so an instance only works with the mode its constructor set.
 * canHandle checks each mode's preconditions, and load builds the matching chain of pending
 * results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RenderLoader implements RenderHandler {

    // 0: render through a browser tab, 1: custom render
    public final byte mode;
    /**
     * In mode 0 deps is RenderDependencies, provider a ConfigService, renderer an AwareAdapter and
     * executor an Executor; in mode 1 deps is AdServiceContainer2, provider a RenderStageTracker,
     * renderer a TaskExecutor and executor a ServiceProxy.
     */
    public final Object deps;
    public final Object provider;
    public final Object renderer;
    public final Object executor;
    public final Context context;

    public RenderLoader(Context ctx, Executor executor, RenderDependencies dependencies, AwareAdapter awareAdapter, ConfigService driveMetadataProvider) {
        this.mode = 0;
        this.context = ctx;
        this.deps = dependencies;
        this.executor = executor;
        this.renderer = awareAdapter;
        this.provider = driveMetadataProvider;
    }

    @Override
    public boolean canHandle(AdResponse renderedProto, AdConfig adRequestProto) {
        // Mode 0 accepts only when the context is an Activity, BrowserSupport.isSupported passes
        // and "tab_url" is non-empty; any exception while reading extras, such as null extras,
        // counts as no URL.
        boolean handles = false;
        switch (this.mode) {
            case 0:
                if (this.context instanceof Activity && BrowserSupport.isSupported(this.context)) {
                    String tabUrl = null;

                    try {
                        tabUrl = adRequestProto.extras.getString("tab_url");
                    } catch (Exception e) {
                    }

                    if (!TextUtils.isEmpty(tabUrl)) {
                        handles = true;
                    }
                }

                return handles;
            default:
                // Mode 1 needs a service proxy and a render spec with a renderId; renderData is
                // not checked here.
                if ((ServiceProxy) this.executor != null && adRequestProto.renderSpec != null && adRequestProto.renderSpec.renderId != null) {
                    handles = true;
                }

                return handles;
        }
    }

    @Override
    public PendingResult load(final AdResponse rendered, final AdConfig adRequestProto) {
        byte currentMode = this.mode;
        Object providerObject = this.provider;
        Uri tabUri = null;

        switch (currentMode) {
            case 0: {
                // When the reportActionEnabled flag is on, a task carrying an empty "action" is
                // sent through the mode-0 ConfigService before loading.
                FlagKey flag = Flags2.reportActionEnabled;
                if ((Boolean) FlagRegistry.INSTANCE.valueSource.get(flag)) {
                    DiscardTask clearcutTask = ((ConfigService) providerObject).newTask();
                    clearcutTask.put("action", "");
                    clearcutTask.send();
                }

                String tabUrl = null;

                try {
                    tabUrl = adRequestProto.extras.getString("tab_url");
                } catch(Exception e) {
                }

                // Only null is checked here, so an empty URL is still parsed; a missing one leaves
                // tabUri null for LoadStep.
                if (tabUrl != null) {
                    tabUri = Uri.parse(tabUrl);
                }

                ServerConfig vkItem = (ServerConfig) rendered.content.serverConfig;
                // LoadStep is chained onto an already completed empty result, using the Executor
                // passed to the mode-0 constructor.
                return ResourceHelperBase.chain(
                    CompletedResult.EMPTY,
                    new LoadStep(this, tabUri, rendered, adRequestProto, vkItem, (byte) 0),
                    (Executor)this.executor
                );
            }

            default: {

                Context context = this.context;

                View view = new View(context);

                ByteMessage traceConfigMessage = new ByteMessage((byte) 27);

                // Only the first renderer entry is used, so the list must hold at least one.
                RendererInfo configItem = (RendererInfo) adRequestProto.renderers.get(0);

                RenderModule ctx = new RenderModule(view, null, traceConfigMessage, configItem);

                StatefulHolder traceFragment = new StatefulHolder(rendered, adRequestProto, null);

                AdServiceContainer2 executorServiceContainer = (AdServiceContainer2) this.deps;

                CoreComponent coreComp = executorServiceContainer.host;
                AdServiceContainer2 parentServiceContainer = executorServiceContainer.self;

                // Builds a per-request component from the host and parent containers plus this
                // request's holder and module; each of its providers is then read once.
                RenderComponent pageServiceContainer = new RenderComponent(coreComp, parentServiceContainer, traceFragment, ctx);

                SetWrapper2 requestTasks = (SetWrapper2) pageServiceContainer.setWrapperProvider.get();
                AdRequestState requestedAdRequest = (AdRequestState) pageServiceContainer.requestStateProvider.get();
                TcfClient proxyTcfClient = (TcfClient) pageServiceContainer.tcfClientProvider.get();
                AdRequestDelegate proxyAdRequestDelegate = (AdRequestDelegate) pageServiceContainer.requestDelegateProvider.get();
                AdEventAdapter adEventAdapter = (AdEventAdapter) pageServiceContainer.eventAdapterProvider.get();

                // Here PageRepository is a plain holder filled field by field, with owner starting
                // as an unset AtomicBoolean; below, the six-argument form reuses the same fields
                // for tracker, stage, input, dependencies and result.
                PageRepository pageRepository = new PageRepository();
                pageRepository.owner = new AtomicBoolean(false);
                pageRepository.stage = requestTasks;
                pageRepository.tag = requestedAdRequest;
                pageRepository.input = proxyTcfClient;
                pageRepository.dependencies = proxyAdRequestDelegate;
                pageRepository.result = adEventAdapter;

                RenderSpec tabRequest = adRequestProto.renderSpec;
                String tabScript = tabRequest.renderData;
                String tabUrl = tabRequest.renderId;
                // renderData is passed as the script and renderId as the URL.
                PageRenderer pageRenderer = new PageRenderer(pageRepository, tabScript, tabUrl);
                RenderCallable renderedFragment = new RenderCallable(this, pageRenderer, (byte) 10);

                RenderStageTracker stageTracker = (RenderStageTracker) providerObject;
                TaskExecutor taskExecutor = (TaskExecutor) this.renderer;
                TaskWrapper renderTask = new TaskWrapper(renderedFragment, (byte) 5);
                CompletedResult emptyInput = RenderStageTracker.emptyInput;
                List noDependencies = Collections.EMPTY_LIST;
                // The render task is submitted right away, and its future becomes the result of
                // the CUSTOM_RENDER_SYN stage.
                PendingResult renderedFuture = taskExecutor.submit(renderTask);

                PageRepository renderPage = new PageRepository(
                    stageTracker, RenderStage.CUSTOM_RENDER_SYN, null, emptyInput, noDependencies, renderedFuture
                );

                // Moves the tracked render from the SYN stage to the ACK stage.
                PageRepository ackRenderPage = stageTracker.nextStage(renderPage.build(), RenderStage.CUSTOM_RENDER_ACK);

                CompletedResult pageConfigListenableFuture = ResourceHelperBase.completed(pageServiceContainer.getPageConfig());

                ChainFunction mapper = new ChainFunction(pageConfigListenableFuture, (byte) 1);

                TaskExecutor executor = Executors2.defaultExecutor;

                // Unpacks the ACK stage with casts that follow the six-argument constructor order:
                // owner is the tracker, then stage, input, dependencies and result.
                PendingResult ackFuture = (PendingResult) ackRenderPage.result;
                RenderStageTracker ackTracker = (RenderStageTracker) ackRenderPage.owner;
                Object ackStage = ackRenderPage.stage;
                PendingResult ackInput = (PendingResult) ackRenderPage.input;
                List ackDependencies = (List) ackRenderPage.dependencies;

                // the ack stage finishes with the page config once rendering is done
                ChainedResult joinList = ResourceHelperBase.chain(ackFuture, mapper, executor);

                // Keeps the ACK stage's tracker, stage, input and dependencies but swaps its
                // result for the joined future.
                return new PageRepository(ackTracker, ackStage, null, ackInput, ackDependencies, joinList).build();
            }
        }
    }

    /**
     * Mode-1 constructor; its arguments land in the same untyped fields as mode 0 but with
     * different types.
     */
    public RenderLoader(Context ctx, AdServiceContainer2 dependencies, RenderStageTracker stageTracker, TaskExecutor taskExecutor, ServiceProxy serviceProxy) {
        this.mode = 1;
        this.context = ctx;
        this.deps = dependencies;
        this.provider = stageTracker;
        this.renderer = taskExecutor;
        this.executor = serviceProxy;
    }
}
