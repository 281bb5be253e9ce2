/*
 * Sets up ALPN on Bouncy Castle JSSE sockets. At class load, a probe records whether the Bouncy
 * Castle JSSE provider class can be loaded, and isSupported reports that result.
 * configureProtocols writes the ALPN protocol names into a Bouncy Castle socket's parameters, and
 * getSelectedProtocol reads the negotiated protocol back.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okio.ByteString;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements SocketAdapter {
    public static final SocketAdapterFactory PLATFORM = new SocketAdapterFactory();

    public static final boolean isBouncyCastleAvailable;

    static {
        boolean z = true;
        try {
            // Passing false loads the class without initializing it, so the probe only tests that
            // it is present; ClassNotFoundException leaves the flag false.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, SourceMetadata.class.getClassLoader());
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        isBouncyCastleAvailable = z;
    }

    @Override // unnamed.SocketAdapter
    public final boolean isSupported() {
        return isBouncyCastleAvailable;
    }

    @Override // unnamed.SocketAdapter
    public final boolean isBouncyCastleSocket(SSLSocket socket) {
        return false;
    }

    @Override // unnamed.SocketAdapter
    public final void configureProtocols(SSLSocket socket, String hostName, List protocols, ByteString protocolBytes) {
        // A null protocol list fails here with NullPointerException before the socket is touched.
        protocols.getClass();
        if (isBouncyCastleSocket(socket)) {
            BCSSLSocket bcSocket = (BCSSLSocket) socket;
            BCSSLParameters parameters = bcSocket.getParameters();
            PlatformHolder platform = PlatformHolder.INSTANCE;
            parameters.setApplicationProtocols((String[]) Source3.alpnProtocolNames(protocols).toArray(new String[0]));
            bcSocket.setParameters(parameters);
        }
    }

    @Override // unnamed.SocketAdapter
    public final String getSelectedProtocol(SSLSocket socket) {
        String applicationProtocol = ((BCSSLSocket) socket).getApplicationProtocol();
        // A null protocol and an empty protocol name both come back as null.
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }
}
