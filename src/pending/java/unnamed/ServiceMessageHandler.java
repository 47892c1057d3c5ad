/*
 * A Handler callback whose kind byte picks the target it serves. Kind 0 cancels a token on a
 * Capability. Kind 1 flushes built data from a TaskQueue's holders to its listener. Other kinds
 * time out or release service connections held by a ConnectionSupervisor. Where a message carries
 * data, msg.obj holds the token or the connection key, and the target's state is read and changed
 * inside its lock or the monitor of its connections map. The boolean result tells the Handler
 * whether the message was consumed.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ServiceMessageHandler implements Handler.Callback {

    public final byte kind;
    public final Object target;

    public ServiceMessageHandler(Object service, byte type) {
        this.kind = type;
        this.target = service;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        byte type = kind;

        switch (type) {
            case 0:
                // Kind 0 accepts only what 0. Returning false tells the Handler that other
                // messages were not handled here.
                if (msg.what != 0) {
                    return false;
                }

                Capability capability = (Capability) target;
                Token token = (Token) msg.obj;
                Object lock = capability.lock;

                synchronized (lock) {
                    Token current = (Token) capability.current;

                    // A token that is neither current nor next is stale and is left alone, yet the
                    // message still counts as handled.
                    if (current == token || (Token) capability.next == token) {
                        capability.cancel(token, 2);
                    }
                }

                return true;

            case 1:
                TaskQueue queue = (TaskQueue) target;
                CopyOnWriteArraySet<KeyedWrapper> items = (CopyOnWriteArraySet<KeyedWrapper>) queue.holders;

                // Iterating the copy-on-write set walks a snapshot, so listener callbacks that
                // change the set do not disturb the loop.
                for (KeyedWrapper element : items) {
                    Listener2 listener = (Listener2) queue.listener;
                    // Only unlocked, initialized entries are flushed. The builder is swapped for a
                    // fresh one and the flag is cleared before the listener runs, so data added
                    // meanwhile goes into the new builder.
                    if (!element.locked && element.initialized) {
                        SparseKeyList list = element.holder.build();
                        element.holder = new FlagsBuilder((byte) 14);
                        element.initialized = false;
                        listener.onEvent(element.key, list);
                    }

                    // If message 1 is already queued on the queue's handler, this pass ends after
                    // the current entry.
                    boolean hasPendingMessages = ((HandlerWrapper) queue.handler).handler.hasMessages(1);

                    if (hasPendingMessages) {
                        break;
                    }
                }

                return true;

            default:
                int switchCase = msg.what;
                boolean hasHandled;

                // In the default kind, what 0 releases an unused connection, what 1 handles a bind
                // timeout, and any other what returns false.
                if (switchCase != 0) {
                    if (switchCase != 1) {
                        hasHandled = false;
                    } else {
                        ConnectionSupervisor supervisor = (ConnectionSupervisor) target;

                        HashMap map = supervisor.connections;
                        synchronized (map) {
                            ConnectionConfig key = (ConnectionConfig) msg.obj;
                            ConnectionRecord connection = (ConnectionRecord) supervisor.connections.get(key);

                            if (connection != null && connection.state == 3) {
                                String keyStr = String.valueOf(key);
                                // 47 is the length of the message prefix, so the builder is sized
                                // to fit without growing.
                                int keyLen = keyStr.length() + 47;
                                StringBuilder infoMsg = new StringBuilder(keyLen);
                                infoMsg.append("Timeout waiting for ServiceConnection callback ")
                                        .append(keyStr);

                                Log.e("GmsClientSupervisor", infoMsg.toString(), new Exception());

                                ComponentName component = connection.componentName;
                                if (component == null) {
                                    key.getClass();
                                    component = null;
                                }

                                // A missing component name falls back to a placeholder, so
                                // onServiceDisconnected always receives one.
                                if (component == null) {
                                    key.getClass();
                                    component = new ComponentName("com.google.android.gms", "unknown");
                                }

                                connection.onServiceDisconnected(component);
                            }
                        }

                        hasHandled = true;
                    }
                } else {

                    ConnectionSupervisor supervisor = (ConnectionSupervisor) target;
                    HashMap connections = supervisor.connections;
                    synchronized (connections) {
                        ConnectionConfig key = (ConnectionConfig) msg.obj;
                        ConnectionRecord state = (ConnectionRecord) supervisor.connections.get(key);

                        // A record is dropped only once it has no clients. If it is still bound,
                        // it first cancels its pending timeout message, unbinds, and moves to
                        // state 2.
                        if (state != null && state.clients.isEmpty()) {
                            if (state.bound) {
                                ConnectionConfig stateKey = state.key;
                                ConnectionSupervisor stateOwner = state.supervisor;
                                stateOwner.handler.removeMessages(1, stateKey);
                                stateOwner.tracker.unbindService(stateOwner.context, state);
                                state.bound = false;
                                state.state = 2;
                            }

                            supervisor.connections.remove(key);
                        }
                    }

                    hasHandled = true;
                }

                return hasHandled;
        }
    }
}
