/*
 * Data source that receives a UDP stream, unicast or multicast, from the host and port in the
 * spec's URI. open binds a socket and joins the group when the address is multicast. read hands
 * out each received datagram in pieces until it is used up, then blocks for the next one. close
 * leaves the group, closes the socket and resets state, so the source can be opened again.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {
    public int bytesRemaining;
    public Uri uri;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress groupAddress;
    public boolean opened;
    public final DatagramPacket packet;
    public final byte[] packetBuffer;

    public UdpDataSource() {
        super(true);
        // DatagramPacket cuts any datagram longer than 2000 bytes to the buffer size.
        this.packetBuffer = new byte[2000];
        this.packet = new DatagramPacket(this.packetBuffer, 0, 2000);
    }

    @Override
    public final long open(DataSpec dataSpec) throws DataSourceException {
        this.uri = dataSpec.uri;
        String host = this.uri.getHost();
        host.getClass();
        int port = this.uri.getPort();
        transferInitializing(dataSpec);
        try {
            this.groupAddress = InetAddress.getByName(host);
            InetSocketAddress address = new InetSocketAddress(this.groupAddress, port);
            if (this.groupAddress.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(address);
                MulticastSocket multicast = this.multicastSocket;
                InetAddress group = this.groupAddress;
                multicast.joinGroup(group);
                // socket and multicastSocket then point to one object, so close shuts it once,
                // through socket.
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(address);
            }
            DatagramSocket datagramSocket = this.socket;
            // receive waits at most 8000 ms, and read turns a timeout into its own
            // DataSourceException code.
            datagramSocket.setSoTimeout(8000);
        }
        catch(SecurityException e) {
            // Security and I/O failures map to separate error codes, and opened stays false, so
            // close skips transferEnded.
            throw new DataSourceException(2006, e);
        }
        catch(IOException e) {
            throw new DataSourceException(2001, e);
        }
        this.opened = true;
        transferStarted(dataSpec);
        // Returns -1 instead of a length, since the stream has no fixed size.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws DataSourceException {
        int bytesToRead;
        // A zero-length read returns at once without waiting on the socket.
        if(length == 0) {
            return 0;
        }
        if(this.bytesRemaining == 0) {
            try {
                DatagramSocket datagramSocket = this.socket;
                if(datagramSocket == null) {
                    throw null;
                }
                datagramSocket.receive(this.packet);
            }
            catch(SocketTimeoutException e) {
                throw new DataSourceException(2002, e);
            }
            catch(IOException e) {
                throw new DataSourceException(2001, e);
            }
            int packetLength = this.packet.getLength();
            this.bytesRemaining = packetLength;
            // Listeners are told the whole datagram length when it is received, not on each read.
            this.bytesTransferred(packetLength);
        }
        int packetLength = this.packet.getLength();
        bytesToRead = Math.min(this.bytesRemaining, length);
        // The start offset skips the part already handed out. For a 1500-byte datagram and reads
        // of 1000, the first read copies bytes 0-999, the second copies 1000-1499, and the third
        // receives a new datagram.
        System.arraycopy(this.packetBuffer, packetLength - this.bytesRemaining, buffer, offset, bytesToRead);
        this.bytesRemaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public final void close() {
        this.uri = null;
        if(this.multicastSocket != null) {
            try {
                MulticastSocket multicast = this.multicastSocket;
                InetAddress group = this.groupAddress;
                if(group == null) {
                    throw null;
                }
                // An IOException from leaveGroup is swallowed, so the socket below still gets
                // closed.
                multicast.leaveGroup(group);
            }
            catch(IOException ignored) {
            }
            this.multicastSocket = null;
        }
        if(this.socket != null) {
            this.socket.close();
            this.socket = null;
        }
        this.groupAddress = null;
        this.bytesRemaining = 0;
        // The flag makes repeated close calls report the end of transfer only once.
        if(this.opened) {
            this.opened = false;
            this.transferEnded();
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
