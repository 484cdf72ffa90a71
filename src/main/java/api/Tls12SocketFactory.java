/*
 * Forces TLS 1.2 for OkHttp on Android versions below LOLLIPOP_MR1. enableTls12 builds an
 * SSLContext for TLSv1.2, installs this wrapper as the socket factory and sets connection specs.
 * The wrapper forwards every createSocket overload to the delegate, then limits each returned
 * SSLSocket to TLSv1.2. On newer versions the builder is returned untouched. A failure during
 * setup is only logged at debug level, and the builder is returned as it stands.
 */
package api;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * Socket factory that enables TLS 1.2 on every created SSL socket.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * setEnabledProtocols replaces the socket's whole protocol list, so with this array only
     * TLSv1.2 stays enabled.
     */
    private static final String[] tlsProtocols = { "TLSv1.2" };

    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder builder) {
        // LOLLIPOP_MR1 is API 22, so this branch runs only on API 21 and lower.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // With null key managers, trust managers and random source, the context uses the
                // platform defaults for each.
                sc.init(null, null, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                // A copy of MODERN_TLS limited to TLS 1.2. Specs are listed in order of
                // preference: this one first, then COMPATIBLE_TLS, with CLEARTEXT so plain http
                // URLs remain allowed.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                builder.connectionSpecs(specs);
            }
            catch (Exception exc) {
                // Covers, for example, the NoSuchAlgorithmException that getInstance throws when
                // TLSv1.2 is unavailable. The request setup continues without the override.
                Timber.d(exc, "Error while setting TLS 1.2");
            }
        }

        return builder;
    }

    /**
     * Sockets that are not SSLSocket instances are returned unchanged.
     */
    private Socket enableTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
        }
        return socket;
    }

    /**
     * Layers TLS over the already connected socket s; autoClose decides whether closing the new
     * socket also closes s.
     */
    @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Cipher suites are forwarded unchanged; only protocols are restricted.
     */
    @Override public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                                         int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
