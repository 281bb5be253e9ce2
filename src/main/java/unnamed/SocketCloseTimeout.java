/*
 * Timeout hook for a socket. When the timeout fires it closes the socket and logs close failures
 * instead of propagating them. It also turns an optional IOException into the cause of a new
 * SocketTimeoutException whose message is "timeout".
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketCloseTimeout extends TimeoutBase {
    public final Socket socket;

    public SocketCloseTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // unnamed.TimeoutBase
    public final IOException newTimeoutException(IOException iOException) {
        var socketTimeoutException = new SocketTimeoutException("timeout");

        // A null argument yields a plain SocketTimeoutException with no cause attached.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }

        return socketTimeoutException;
    }

    @Override // unnamed.TimeoutBase
    public final void timedOut() {
        var socket = this.socket;
        try {
            // A failed close is logged at WARNING level with the socket in the message, so timeout
            // handling itself never throws an ordinary Exception.
            socket.close();
        } catch (Exception e) {
            ConnectionUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        } catch (AssertionError e) {
            // An AssertionError is rethrown unless ConnectionUtil recognises it as the Android
            // getsockname error; in that case it is logged like any other close failure.
            if (!ConnectionUtil.isAndroidGetsocknameError(e)) {
                throw e;
            }
            ConnectionUtil.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        }
    }
}
