package com.welvorix.chicclient.host;

import com.welvorix.chicclient.stub.ApiStubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric on this host, for the tests and the start: points the app (setting {@code chic.api.base}) at the API
 * stand-in, started here once per JVM unless the setting already names a running one, and keeps every request to a
 * host other than this machine (the X5 SDK's own calls to its maker) on a refused local port. This package and the
 * stand-in are loaded once, outside Robolectric's sandboxes, so that all tests share one server.
 */
public class HostRunner extends RobolectricTestRunner {
    public static final String API_BASE = "chic.api.base";
    /** The in-process stand-in, or null when the setting names an outside one. */
    public static ApiStubServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        setUpHost();
    }

    private static synchronized void setUpHost() {
        if (ProxySelector.getDefault() instanceof LocalOnly) return;
        ProxySelector.setDefault(new LocalOnly());
        if (System.getProperty(API_BASE) == null) {
            try {
                server = ApiStubServer.start(0, Paths.get("stubs/server/data.json"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String base = server.baseUrl();
            System.setProperty(API_BASE, base.substring(0, base.length() - 1));
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.welvorix.chicclient.host")
                .doNotAcquirePackage("com.welvorix.chicclient.stub")
                .build();
    }

    /** Direct for loopback, a refused local port (9) for everything else. */
    private static final class LocalOnly extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            if (host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]")) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }
}
