package unnamed;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * The lazy values of FileDownloader (LazyValue): kind 4 makes the TLS context of its https tile
 * downloads, whose certificates TrustAllManager checks.
 */
public final class SslContextFactory implements Callback {
    public final byte kind;

    public SslContextFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new TrustAllManager()}, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
