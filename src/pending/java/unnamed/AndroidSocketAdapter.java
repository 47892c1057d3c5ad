/*
 * Configures ALPN on TLS sockets through android.net.ssl.SSLSockets, which exists only from API
 * 29. Callers check isSupported and matchesSocket, call configureTlsExtensions before the
 * handshake, and read the negotiated protocol afterwards with getSelectedProtocol.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter implements SocketAdapter {
    @Override
    public final boolean isSupported() {
        PlatformSupport platform = PlatformSupport.INSTANCE;
        // API 29 is the first level that provides SSLSockets.
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List list) throws IOException {
        try {
            TlsSockets.prepare(sslSocket);
            SSLParameters parameters = sslSocket.getSSLParameters();
            PlatformSupport platform = PlatformSupport.INSTANCE;
            // The protocol list is converted to name strings and set as the socket's ALPN offer.
            parameters.setApplicationProtocols((String[]) KindMapper.toProtocolNames(list).toArray(new String[0]));
            sslSocket.setSSLParameters(parameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the platform is rethrown as an IOException so
            // callers see a single I/O failure type.
            throw new IOException("Android internal error", e);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // Both null and an empty string mean no protocol was negotiated; both give null.
            if ((applicationProtocol == null || applicationProtocol.equals("")) ? false : true) {
                return applicationProtocol;
            }
            return null;
        } catch (UnsupportedOperationException e) {
            // Sockets that cannot report a protocol also give null.
            return null;
        }
    }
}
