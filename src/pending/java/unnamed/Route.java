/*
 * Value object for one connection route: an address, the proxy to go through and the socket
 * address to connect to. equals and hashCode cover all three fields. toString prints the URL host
 * and port, adding the resolved address and the connection style when these differ from the host.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final vb address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(vb address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        // Throws NullPointerException at construction when the socket address is null, which
        // hashCode and toString depend on.
        inetSocketAddress.getClass();
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Route && ((Route) object).address.equals(this.address) && ((Route) object).proxy.equals(this.proxy) && Objects2.d(((Route) object).socketAddress, this.socketAddress))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed 527 equals 17 * 31, so this is the usual 17/31 hash chain over the same three
        // fields that equals compares.
        return (((this.address.hashCode() + 527) * 31 + this.proxy.hashCode()) * 31 + this.socketAddress.hashCode());
    }

    @Override
    public final String toString() {
        String resolvedHost;
        StringBuilder stringBuilder = new StringBuilder();
        HttpUrl httpUrl = this.address.url;
        String host = httpUrl.host;
        InetAddress inetAddress = this.socketAddress.getAddress();
        // resolvedHost is the socket IP text passed through HostFormatter.b, or null when the
        // socket address carries no InetAddress or no host address text.
        resolvedHost = inetAddress != null ? (resolvedHost = inetAddress.getHostAddress()) != null ? HostFormatter.b(resolvedHost) : null : null;
        // A host that A0 matches with ':' is bracketed, the URL form used for IPv6 literals.
        if (StringUtils.A0(host, ':')) {
            stringBuilder.append("[");
            stringBuilder.append(host);
            stringBuilder.append("]");
        } else {
            stringBuilder.append(host);
        }
        // The URL port is printed when it differs from the socket port, or when the host equals
        // the resolved address, so that case still ends in host:port.
        if (httpUrl.port != this.socketAddress.getPort() || host.equals(resolvedHost)) {
            stringBuilder.append(":");
            stringBuilder.append(httpUrl.port);
        }
        // A host that differs from its resolved address gets " at " for a direct connection or "
        // via proxy " otherwise, then the bracketed or plain address, or <unresolved>, and the
        // socket port.
        if (!host.equals(resolvedHost)) {
            if (this.proxy.equals(Proxy.NO_PROXY)) {
                stringBuilder.append(" at ");
            } else {
                stringBuilder.append(" via proxy ");
            }
            if (resolvedHost == null) {
                stringBuilder.append("<unresolved>");
            } else if (StringUtils.A0(resolvedHost, ':')) {
                stringBuilder.append("[");
                stringBuilder.append(resolvedHost);
                stringBuilder.append("]");
            } else {
                stringBuilder.append(resolvedHost);
            }
            stringBuilder.append(":");
            stringBuilder.append(this.socketAddress.getPort());
        }
        return stringBuilder.toString();
    }
}
