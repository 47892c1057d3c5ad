/*
 * Relays media load events for one window to a SourceRegistry's listener lists. Each callback
 * first calls updateTrackedPeriod, which resolves the period through the registry, tells the
 * registry about the window, and rebuilds the cached listener lists when the resolved period
 * changes; an unresolvable period drops the event. The load data then passes through adjustTimes,
 * which reports its start and end times to the registry. Each callback then dispatches a task that
 * wraps the event on lastDispatch.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards source events to the registry's listener lists, tracking the current period.
 */
public final class EventForwarder implements SourceEventListener, EventRelay {
    /**
     * Window id passed to every registry call made here.
     */
    public final Integer windowId;
    public final SourceRegistry registry;

    /**
     * Dispatch list whose source is the most recently resolved period; it is replaced, not
     * mutated, when the period changes, and wraps the registry's shared CopyOnWriteArrayList of
     * listeners.
     */
    public ListenerList lastDispatch;
    /**
     * Kept in step with lastDispatch by updateTrackedPeriod, over the registry's load listeners.
     */
    public LoadListenerList loadDispatch;

    public EventForwarder(SourceRegistry registry, Integer windowId) {
        this.registry = registry;
        // Both lists start with a null source, so the first event with a null period keeps them
        // and a resolved period replaces them.
        this.lastDispatch = new ListenerList((CopyOnWriteArrayList) registry.dispatchListeners.listeners, null, false, (byte) 17);
        this.loadDispatch = new LoadListenerList((CopyOnWriteArrayList) registry.loadListeners.listeners, null, false, (byte) 19);
        this.windowId = windowId;
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodKey source,
                              LoadEvent loadEventInfo, LoadData mediaLoadData) {
        if (this.updateTrackedPeriod(source)) {
            ListenerList dispatch = this.lastDispatch;
            LoadData adjusted = this.adjustTimes(mediaLoadData, source);
            ListenerTask task = new ListenerTask(dispatch, loadEventInfo, adjusted, (byte) 11);
            dispatch.dispatch(task);
        }

    }

    @Override
    public final void onLoadError(int windowIndex, PeriodKey source,
                            LoadEvent loadEventInfo, LoadData mediaLoadData,
                            IOException error, boolean wasCanceled) {
        if (this.updateTrackedPeriod(source)) {
            ListenerList dispatch = this.lastDispatch;
            LoadData adjusted = this.adjustTimes(mediaLoadData, source);
            // The error task also carries the IOException and the cancel flag to the listeners.
            ErrorTask task = new ErrorTask(dispatch, loadEventInfo, adjusted, error, wasCanceled);
            dispatch.dispatch(task);
        }

    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodKey source,
                                LoadEvent loadEventInfo,
                                LoadData mediaLoadData) {
        if (this.updateTrackedPeriod(source)) {
            ListenerList dispatch = this.lastDispatch;
            LoadData adjusted = this.adjustTimes(mediaLoadData, source);
            CompletionTask task = new CompletionTask(dispatch, loadEventInfo, adjusted, (byte) 12);
            dispatch.dispatch(task);
        }

    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodKey source,
            LoadEvent loadEventInfo, LoadData mediaLoadData) {
        if (this.updateTrackedPeriod(source)) {
            ListenerList dispatch = this.lastDispatch;
            LoadData adjusted = this.adjustTimes(mediaLoadData, source);
            CanceledTask task = new CanceledTask(dispatch, loadEventInfo, adjusted);
            dispatch.dispatch(task);
        }

    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, PeriodKey mediaPeriodId, LoadData mediaLoadData) {
        if (this.updateTrackedPeriod(mediaPeriodId)) {
            ListenerList dispatch = this.lastDispatch;
            LoadData adjusted = this.adjustTimes(mediaLoadData, mediaPeriodId);
            DiscardTask task = new DiscardTask(dispatch, adjusted, (byte) 21);
            dispatch.dispatch(task);
        }
    }

    /** Reports the load times to the registry; returns the data itself when the times are unchanged. */
    public final LoadData adjustTimes(LoadData mediaLoadData, PeriodKey source) {
        // Both times are captured before the registry is told about them; a new LoadData with the
        // captured times is built only if the object's own fields differ from them after those
        // calls.
        long startTimeMs = mediaLoadData.startTimeMs;

        Integer windowId = this.windowId;
        SourceRegistry registry = this.registry;
        registry.onSourceTimeChanged(windowId, startTimeMs);
        long endTimeMs = mediaLoadData.endTimeMs;
        registry.onSourceTimeChanged(windowId, endTimeMs);
        if (startTimeMs == mediaLoadData.startTimeMs && endTimeMs == mediaLoadData.endTimeMs) {
            return mediaLoadData;
        } else {
            int dataType = mediaLoadData.dataType;
            Format2 format = mediaLoadData.format;
            return new LoadData(dataType, format, startTimeMs, endTimeMs);
        }
    }

    /**
     * Updates the tracked period and rebuilds the listener lists when it changes.
     *
     * @return false if the period cannot be resolved
     */
    public final boolean updateTrackedPeriod(PeriodKey period) {
        boolean result = true;
        Integer windowId = this.windowId;
        SourceRegistry registry = this.registry;
        PeriodKey resolved = null;

        // A null period skips resolution and counts as success, so an event without a period is
        // forwarded through lists whose source is null.
        if (period != null) {
            resolved = registry.resolveTimeline(windowId, period);

            if (resolved == null) {
                result = false;
                return result;
            }
        }
        // The registry hears about the window on every event that passes resolution, before the
        // lists are compared.
        registry.onSourceAdded(windowId);

        // Lists are compared by source with Objects.equals, so a repeated period reuses the
        // existing lists and only a change allocates new ones.
        if (!Objects.equals((PeriodKey) this.lastDispatch.source, resolved)) {
            ListenerList dispatchListeners = registry.dispatchListeners;
            this.lastDispatch = new ListenerList((CopyOnWriteArrayList) dispatchListeners.listeners, resolved, false, (byte) 17);
        }

        if (!Objects.equals((PeriodKey) this.loadDispatch.source, resolved)) {
            LoadListenerList loadListeners = registry.loadListeners;
            this.loadDispatch = new LoadListenerList((CopyOnWriteArrayList) loadListeners.listeners, resolved, false, (byte) 19);
        }

        return result;
    }
}
