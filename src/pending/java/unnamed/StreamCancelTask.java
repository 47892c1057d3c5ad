/*
 * Resets or forgets one stream of a StreamConnection when invoked as a Callback. Kind selects
 * whether a CANCEL reset frame is written before the stream id is removed from the connection's
 * streams map, and call() then returns UnitValue.INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class StreamCancelTask implements Callback {
	public final byte kind;
	public final StreamConnection connection;
	public final int streamId;

	public StreamCancelTask(StreamConnection connection, int streamId, Object extra, byte kind) {
		this.kind = kind;
		this.connection = connection;
		this.streamId = streamId;
	}

	@Override
	public final Object call() {
		// Kind 1 only removes the stream locally; kind 0 and every other value, including 2 from
		// the list constructor, send rstStream with CANCEL first and then remove the stream.
		switch (kind) {
		case 0: {
			StreamConnection streamConnection = connection;
			int id = streamId;
			// getClass() throws NullPointerException when listener is null, so the branch stops
			// before any reset or removal.
			streamConnection.listener.getClass();

			try {
				if (false) {
					throw (IOException) null;
				}
				// If writing the reset throws IOException, the removal below is skipped and the
				// stream stays in the map.
				streamConnection.writer.rstStream(id, StreamErrorCode.CANCEL);
				synchronized (streamConnection) {
					streamConnection.streams.remove(id);
				}
			} catch (IOException ignored) {
			}
			break;
		}
		case 1: {
			StreamConnection streamConnection = connection;
			int id = streamId;
			streamConnection.listener.getClass();
			synchronized (streamConnection) {
				streamConnection.streams.remove(id);
			}
			break;
		}
		default: {
			StreamConnection streamConnection = connection;
			int id = streamId;
			streamConnection.listener.getClass();

			try {
				if (false) {
					throw (IOException) null;
				}
				streamConnection.writer.rstStream(id, StreamErrorCode.CANCEL);
				synchronized (streamConnection) {
					streamConnection.streams.remove(id);
				}
			} catch (IOException ignored) {
			}
			break;
		}
		}
		return UnitValue.INSTANCE;
	}

	public StreamCancelTask(StreamConnection streamConnection, int streamId, List list, boolean flag) {
		this.kind = 2;
		this.connection = streamConnection;
		this.streamId = streamId;
	}
}
