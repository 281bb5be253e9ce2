/*
 * Handler callback that drives one session through numbered messages. Message 1 creates and
 * prepares a session from a MediaEntry, and 2 checks for preparation errors. Message 3 starts
 * loading on the connection, and 4 releases the connection and session and marks the handler
 * finished. Once finished, every message is accepted and ignored; runtime failures are reported to
 * the service and shut it down.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

public final class RequestMessageHandler implements Handler.Callback {
    public Session session;
    public Connection connection;
    public final Service service;
    public final MessageHandlerImpl handler;
    public MediaTimeline timeline;
    public boolean finished;

    public RequestMessageHandler(Service service) {
        this.service = service;
        this.handler = new MessageHandlerImpl(this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        var ser = this.handler;
        var host = service;

        // After message 4 sets finished, later messages return true without touching the released
        // session.
        if (finished) {
            return true;
        }

        try {
            switch (msg.what) {
                case 1: {
                    var data = (MediaEntry) msg.obj;
                    // The session comes from the service's cache factory, and prepare is given the
                    // MessageHandlerImpl built around this handler.
                    session = host.cache.createSession(data);
                    session.prepare(ser, PlaybackOptions.DEFAULT, Flags.DEFAULT);
                    host.events.record(2);
                }
                return true;

                case 2: {
                    try {
                        // Before a connection exists, the session's pending error is checked, and
                        // after that the connection's own; after each clean check, delay(2, 100)
                        // is called on the service events.
                        if (connection == null) {
                            session.throwPendingError();
                        } else {
                            connection.checkPrepareError();
                        }
                        host.events.delay(2, 100);
                    } catch (IOException e) {
                        // An IOException is handed to the shared error state's future while its
                        // lock is held, and the service is then shut down.
                        var state = host.errors.state;
                        synchronized (state.lock) {
                            state.future.m(e);
                        }
                        host.shutdown();
                        return true;
                    }
                    return true;
                }

                case 3: {
                    var builder = new LoadRequestBuilder();
                    builder.position = 0L;
                    // This requires connection to be set by the time message 3 arrives; the
                    // request starts at position 0.
                    connection.continueLoading(new LoadRequest(builder));
                    return true;
                }

                case 4:
                    try {
                        var connection = this.connection;
                        if (connection != null) {
                            session.releaseConnection(connection);
                        }
                        if (session != null) {
                            session.release(ser);
                        }
                    } finally {
                        // Being in finally, these steps run even when releasing the connection or
                        // session throws, so the shared worker is always released and finished is
                        // always set.
                        host.events.finish();
                        Service.sharedWorker.release();
                        finished = true;
                    }
                    return true;

                default:
                    return false;
            }
        } catch (RuntimeException e) {
            // Only RuntimeException is caught; it is reported, the service is shut down, and the
            // message still counts as handled.
            host.errors.report(e);
            host.shutdown();
            return true;
        }
    }
}
