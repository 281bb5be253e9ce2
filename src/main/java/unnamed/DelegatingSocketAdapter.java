/*
 * SocketAdapter that forwards TLS setup and protocol lookup to an adapter the factory creates for
 * the first matching socket. getDelegate creates that adapter at most once, under the object lock.
 * Until one exists, configureTls does nothing and getSelectedProtocol returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okio.ByteString;

public final class DelegatingSocketAdapter implements SocketAdapter {
   public SocketAdapter delegate;
   public final SocketAdapterFactory factory;

   public DelegatingSocketAdapter(SocketAdapterFactory factory) {
      this.factory = factory;
   }

   @Override
   public final void configureTls(SSLSocket socket, String hostname, List protocols, ByteString bytes) throws IOException, NoSuchMethodException {
      // A null protocols list fails here with a NullPointerException, before any delegate is
      // created.
      protocols.getClass();
      SocketAdapter adapter = this.getDelegate(socket);
      if (adapter != null) {
         adapter.configureTls(socket, hostname, protocols, bytes);
      }

   }

   @Override
   public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
      SocketAdapter adapter = this.getDelegate(socket);
      String protocol;
      if (adapter != null) {
         protocol = adapter.getSelectedProtocol(socket);
      } else {
         protocol = null;
      }

      return protocol;
   }

   @Override
   public final boolean isSupported() {
      // Always reports support; whether a given socket is handled is decided by matchesSocket and
      // the factory.
      return true;
   }

   @Override
   public final boolean matchesSocket(SSLSocket socket) {
      return this.factory.matchesSocket(socket);
   }

   // Creates the delegate lazily from the first matching socket and reuses it afterwards.
   public final synchronized SocketAdapter getDelegate(SSLSocket socket) throws NoSuchMethodException {
      // Once the delegate exists, later sockets are not checked against the factory, so a socket
      // that does not match still gets the cached adapter.
      if (this.delegate == null && this.factory.matchesSocket(socket)) {
         this.delegate = this.factory.create(socket);
      }

      return this.delegate;
   }
}
