/*
 * Fills the shared listener's message with signature settings for the app's package, caching the
 * record in a slot keyed by the package name and reusing it while its title is usable. execute()
 * holds that slot's lock while it checks the cached record. On a miss it either calls
 * fetchSignatureInfo, when a holder is present, or invokes the reflected method with a check flag
 * and an optional APK checksum. readSignatureHash supplies that checksum from the package manager,
 * and if it yields none, execute can fall back to the owner's own result. The title, timestamp,
 * url, image url and description are then copied into the message builder under the listener's
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class SignatureInfoTask extends ReflectivePropertyBase {
    /**
     * Static store queried by package name in execute; the reference it returns serves both as the
     * cache slot and as the lock.
     */
    public static final ByteTag CACHE = new ByteTag((byte) 5);
    public final Context context;
    public final TaskSettings settings;
    public final StatefulHolder holder;

    public SignatureInfoTask(RequestContext requestContext, ForwardingWrapper2 requestParams, int callId, Context context, TaskSettings settings, StatefulHolder holder) {
        super(requestContext, "", "", requestParams, callId, 27);
        this.context = context;
        this.settings = settings;
        this.holder = holder;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        AtomicReference reference = SignatureInfoTask.CACHE.forKey(this.context.getPackageName());
        SettingsRecord signatureSettings;
        synchronized (reference) {
            signatureSettings = (SettingsRecord) reference.get();
            // A cached record is reused only when its title is non-null, non-empty and differs
            // from both fixed literals; otherwise a new record is built.
            if (signatureSettings == null || signatureSettings.title == null || signatureSettings.title.isEmpty() || signatureSettings.title.equals("") || signatureSettings.title.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
                // With a holder present, the title comes from the holder's future and no checksum
                // is computed.
                if (this.holder != null) {
                    signatureSettings = this.fetchSignatureInfo();
                } else {
                    boolean performSignatureCheck = !this.settings.isCheckDisabled();
                    ExperimentFlag flag = Flags2.CLIENT_CHECKSUM_FALLBACK;
                    ConfigStore config = ConfigStore.INSTANCE;
                    // The flag values are unboxed directly, so each must be present in ConfigStore
                    // or a NullPointerException follows.
                    boolean performOPSignatureCheck = (Boolean) config.values.get(flag);
                    ExperimentFlag flag2 = Flags2.APK_CHECKSUM_ENABLED;
                    // The checksum is computed only when APK_CHECKSUM_ENABLED is on; otherwise it
                    // stays null.
                    String signatureHash = (Boolean) config.values.get(flag2) ? this.readSignatureHash() : null;
                    // Fallback when the fallback flag is on, the owner preloads, and no checksum
                    // was obtained: wait for the owner's task and take the checksum from its
                    // result, if that result has one.
                    if (performOPSignatureCheck && this.owner.preloadEnabled && (signatureHash == null || signatureHash.isEmpty())) {
                        RequestContext requestContext = this.owner;

                        try {
                            TaskHolder pending = requestContext.pendingTask;
                            // The pending task's future takes precedence over the context's own
                            // future, and it is awaited only when one exists.
                            if ((pending != null ? (CallableFutureTask) pending.task : requestContext.future) != null) {
                                (pending != null ? (CallableFutureTask) pending.task : requestContext.future).get();
                            }

                            MessageWriter result = requestContext.getResult();
                            signatureHash = result != null && result.hasChecksum() ? result.getChecksum() : null;
                        } catch (InterruptedException | ExecutionException e) {
                            // A failed or interrupted wait leaves the checksum null, and the
                            // reflected call still runs.
                            signatureHash = null;
                        }
                    }

                    // The reflected static method receives the context, the check flag and the
                    // checksum; its String result becomes the new record.
                    String json = (String) this.method.invoke(null, this.context, performSignatureCheck, signatureHash);
                    signatureSettings = new SettingsRecord(json);
                    if (signatureSettings.title != null && !signatureSettings.title.isEmpty()) {
                        signatureSettings.title.equals("");
                    }
                }

                // The record is stored even when its title is still unusable, so a later execute
                // builds it again.
                reference.set(signatureSettings);
            }

            // Re-read under the same lock, giving either the record just stored or the cached one.
            signatureSettings = (SettingsRecord) reference.get();
        }

        // Builder writes happen under the listener's lock, and ensureMutable precedes each setter
        // so that the builder's instance can be written.
        synchronized (this.listener) {
            if (signatureSettings != null) {
                MessageBuilder builder = this.listener;
                String value = signatureSettings.title;
                builder.ensureMutable();
                MessageWriter.setTitle((MessageWriter) builder.instance, value);
                builder = this.listener;
                long timestamp = signatureSettings.timestamp;
                builder.ensureMutable();
                MessageWriter.setTimestamp((MessageWriter) builder.instance, timestamp);
                builder = this.listener;
                value = signatureSettings.url;
                builder.ensureMutable();
                MessageWriter.setUrl((MessageWriter) builder.instance, value);
                builder = this.listener;
                value = signatureSettings.imageUrl;
                builder.ensureMutable();
                MessageWriter.setImageUrl((MessageWriter) builder.instance, value);
                builder = this.listener;
                value = signatureSettings.description;
                builder.ensureMutable();
                MessageWriter.setDescription((MessageWriter) builder.instance, value);
            }
        }
    }

    /**
     * Returns the checksum string reported by the platform for the listed certificates. It returns
     * null when the version check fails or when any of the caught exceptions or errors occurs. The
     * release certificate is always included, and the debug certificate is added only on builds
     * whose Build.TYPE is not "user".
     */
    public final String readSignatureHash() {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("");
            ExperimentFlag flag = Flags2.RELEASE_CERTIFICATE;
            ConfigStore config = ConfigStore.INSTANCE;

            // Both certificates arrive base64-encoded in config flags and are decoded and then
            // parsed by the certificate factory.
            byte[] publicKey = CoroutineScopes.decodeBase64((String) config.values.get(flag));
            ArrayList checksumsSha256 = new ArrayList();
            checksumsSha256.add(cf.generateCertificate(new ByteArrayInputStream(publicKey)));

            if (!(Build.TYPE.equals("user"))) {
                ExperimentFlag flag2 = Flags2.DEBUG_CERTIFICATE;
                byte[] developmentKey = CoroutineScopes.decodeBase64((String) config.values.get(flag2));
                checksumsSha256.add(cf.generateCertificate(new ByteArrayInputStream(developmentKey)));
            }

            Context context = this.context;
            String packageName = context.getPackageName();
            ExecutorService executorService = this.owner.executor;
            // The platform checksum request is available from API 31, which SDK_INT > 30 matches.
            if ((Build.VERSION.SDK_INT > 30 || Build.VERSION.CODENAME.equals(""))) {
                EmptyPersistentList2 future = new EmptyPersistentList2();
                PackageManager pManager = context.getPackageManager();
                // The result arrives through a ChecksumReadyListener that wraps the future, and
                // future.get() supplies the returned string.
                AndroidApiHelper.requestApkChecksums(pManager, packageName, checksumsSha256, new ChecksumReadyListener(future));
                return (String) future.get();
            }
        } catch (PackageManager.NameNotFoundException | ExecutionException | InterruptedException |
                 CertificateException | NoClassDefFoundError ignored) {
        }
        return null;
    }

    /**
     * Builds a record from the reflected method with checking off and a fixed literal checksum,
     * then replaces its title with the value of the holder's future, waiting at most
     * timeoutMillis. A missing holder or future, a timeout, an interruption or a failure all give
     * a fixed literal title that execute's check rejects, so a later execute tries again.
     */
    public final SettingsRecord fetchSignatureInfo() throws IllegalAccessException, InvocationTargetException {
        ExperimentFlag flag = Flags2.CUSTOM_TIMEOUT_ENABLED;
        ConfigStore config = ConfigStore.INSTANCE;
        int timeoutMillis;
        // CUSTOM_TIMEOUT_ENABLED selects the config timeout, and otherwise the task settings
        // supply it; for example a config value of 500 gives a 500 ms wait.
        if ((Boolean) config.values.get(flag)) {
            ExperimentFlag timeoutFlag = Flags2.CUSTOM_TIMEOUT_MILLIS;
            timeoutMillis = (Integer) config.values.get(timeoutFlag);
        } else {
            timeoutMillis = this.settings.getTimeoutMillis();
        }
        Method method = this.method;
        Object[] args = new Object[]{this.context, Boolean.FALSE, ""};
        String json = (String) method.invoke(null, args);
        SettingsRecord result = new SettingsRecord(json);
        StatefulHolder holder = this.holder;
        String title;
        if (holder != null) {
            FutureBase future = (CallableFutureTask) holder.primary;
            if (future != null) {
                long timeout = timeoutMillis;
                try {
                    if (false) {
                        throw new InterruptedException();
                    }
                    if (false) {
                        throw new ExecutionException((Throwable) null);
                    }
                    if (false) {
                        throw new TimeoutException();
                    }

                    title = (String) future.get(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    title = "";
                }
            } else {
                title = "";
            }
        } else {
            title = "";
        }
        // The title from the reflected call is overwritten on every path.
        result.title = title;
        return result;
    }
}
