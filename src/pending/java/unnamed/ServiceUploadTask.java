/*
 * When run, sends one parcel to a measurement service, with the mode byte choosing the kind: 0 a
 * user property, 1 an event, anything else a conditional user property. Each branch first checks
 * the client's remote service. Without one, it logs an error naming the kind and drops the data.
 * Otherwise it sends the parcel with the app metadata and then calls onServiceCallComplete.
 */
package unnamed;

public final class ServiceUploadTask implements Runnable {
    public final byte mode;
    public final MeasurementServiceClient service;
    public final AppMetadata payload;
    public final boolean flagged;
    /**
     * Unless flagged is set, this must be the parcel type for the mode: UserAttributeParcel,
     * EventParcel or ConditionalPropertyParcel. Any other type makes the cast in run throw
     * ClassCastException.
     */
    public final AbstractParcelable data;

    public ServiceUploadTask(MeasurementServiceClient client, AppMetadata metadata, boolean flagged, AbstractParcelable data, byte mode) {
        this.mode = mode;
        this.service = client;
        this.payload = metadata;
        this.flagged = flagged;
        this.data = data;
    }


    @Override
    public final void run() {
        byte currentMode = mode;
        AbstractParcelable currentData = data;
        // Stays null when flagged is true, so a flagged task sends null with the metadata instead
        // of the data.
        AbstractParcelable parcel = null;
        boolean isFlagged = flagged;
        MeasurementServiceClient client = service;
        AppMetadata metadata = payload;
        switch(currentMode) {
            case (0): {
                RemoteService2 remote = client.remoteService;
                if (remote == null) {
                    MeasurementLog log = ((MeasurementRuntime) client.runtime).log;
                    MeasurementRuntime.ensureInitialized(log);
                    // Nothing is retried; the data is lost once this message is logged.
                    log.error.log("Discarding data. Failed to set user property");
                } else {
                    if (!isFlagged) {
                        parcel = (UserAttributeParcel)currentData;
                    }

                    client.sendToService(remote, (AbstractParcelable)parcel, metadata);
                    // onServiceCallComplete runs only after a send, never on the discard path.
                    client.onServiceCallComplete();
                }
                break;
            }
            case (1): {
                RemoteService2 remote = client.remoteService;
                if (remote == null) {
                    MeasurementLog log = ((MeasurementRuntime) client.runtime).log;
                    MeasurementRuntime.ensureInitialized(log);
                    log.error.log("Discarding data. Failed to send event to service");
                } else {
                    if (!isFlagged) {
                        parcel = (EventParcel)currentData;
                    }

                    client.sendToService(remote, (AbstractParcelable)parcel, metadata);
                    client.onServiceCallComplete();
                }
                break;
            }
            default: {
                RemoteService2 remote = client.remoteService;
                if (remote == null) {
                    MeasurementLog log = ((MeasurementRuntime) client.runtime).log;
                    MeasurementRuntime.ensureInitialized(log);
                    log.error.log("Discarding data. Failed to send conditional user property to service");
                } else {
                    if (!isFlagged) {
                        parcel = (ConditionalPropertyParcel)currentData;
                    }

                    client.sendToService(remote, (AbstractParcelable)parcel, metadata);
                    client.onServiceCallComplete();
                }
            }
        }

    }
}
