/*
 * Routes every https URL opened in the test JVM through a wrapper connection, so that an upload
 * whose body stream is flushed or closed after its reply has been read does not fail. install()
 * registers a JVM-wide URLStreamHandlerFactory exactly once, guarded by a system property. For
 * https the factory opens the real connection through a URL tied to the JDK's own handler and
 * wraps it in Conn. Conn forwards every call to that inner connection. Its only state is a flag
 * set by the first response accessor, after which flush and close on the request stream are
 * dropped.
 */
package com.lorlelix.selfview2;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * The device's HttpURLConnection, as far as the app's hand-written uploads need it. Under Robolectric the app gets the
 * JDK's connection; Android's (built on OkHttp/Okio) lets the app flush or close the request body stream after the
 * response has been read (a no-op there: "for backwards compatibility, a flush() on a closed stream is a no-op"),
 * while the JDK's throws IOException("closed"). IndividualUploadActivity and UploadActivity close their
 * DataOutputStream after reading the reply, so on the JDK every upload reads as failed. install() puts a URL handler
 * for https in front of the JDK's that only makes that late flush/close a no-op; everything else is the JDK's
 * connection. Once per JVM; safe to call from every test class.
 */
public final class DeviceHttp {
    private DeviceHttp() {}

    /**
     * The JVM accepts a URL stream handler factory only once, so the system property works as a
     * JVM-wide flag and the method is synchronized on the class. Either stored value, "1" or
     * "other", is non-null, so after the first attempt later calls return at once.
     */
    public static synchronized void install() {
        if (System.getProperty("devicehttp.installed") != null) return;
        try {
            // This URL is built before the factory is set, so it holds the JDK's default https
            // handler. A URL made against it as context inherits that handler because the protocol
            // matches, which keeps openConnection below from calling back into this factory
            // without end.
            final URL base = new URL("https://localhost/"); // carries the JDK's own https handler
            // Returning null for every protocol but https makes the JDK fall back to its built-in
            // handler for http, file, jar and the rest. setURLStreamHandlerFactory throws an Error
            // if a factory is already in place, which is caught below.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // Re-parsing the external form against base gives an equal URL carrying the
                    // JDK handler. The cast holds because the JDK's https handler returns an
                    // HttpURLConnection subclass.
                    return new Conn(u, (HttpURLConnection) new URL(base, u.toExternalForm()).openConnection());
                }
            });
            System.setProperty("devicehttp.installed", "1");
        } catch (Error e) {
            // Another factory already owns URL handling here, so Conn is not used for this JVM.
            // The marker still stops further attempts.
            System.setProperty("devicehttp.installed", "other"); // a factory is already set: leave it
        } catch (IOException e) {
            // Only the URL constructor above can throw this (a MalformedURLException), and with a
            // fixed literal it is not expected to.
            throw new IllegalStateException(e);
        }
    }

    /** The JDK's connection, with Android's tolerance of a late flush/close of the request body. */
    static final class Conn extends HttpsURLConnection {
        /**
         * Every call is forwarded to this JDK connection, so all request and response state lives
         * in it. The fields Conn inherits from URLConnection stay at their defaults.
         */
        private final HttpURLConnection d;
        /**
         * Becomes true on the first call to getInputStream, getResponseCode or getResponseMessage
         * and is never reset. The volatile modifier makes the change visible to whichever thread
         * later closes the request stream.
         */
        private volatile boolean answered;

        Conn(URL u, HttpURLConnection d) {
            // The superclass only needs a URL. getURL below reports the inner connection's URL,
            // not this one.
            super(u);
            this.d = d;
        }

        /**
         * TLS-specific methods need the inner connection as an HttpsURLConnection. It always is
         * one when opened through the factory above, and any other type fails fast with
         * IllegalStateException.
         */
        private HttpsURLConnection https() {
            if (d instanceof HttpsURLConnection) return (HttpsURLConnection) d;
            throw new IllegalStateException("not https");
        }

        /**
         * Each call wraps the inner stream again, and every wrapper reads the same shared flag.
         * For example, an upload that writes its body, calls getResponseCode and then closes its
         * DataOutputStream reaches close() with answered true, so nothing reaches the JDK stream
         * and no IOException("closed") is thrown.
         */
        @Override public OutputStream getOutputStream() throws IOException {
            return new FilterOutputStream(d.getOutputStream()) {
                // FilterOutputStream would otherwise split an array write into single-byte
                // write(int) calls. This override passes the whole block through in one call.
                @Override public void write(byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
                // Before the reply is read, flush and close go through, so the body is still sent
                // normally. Afterwards both are dropped. DataOutputStream.close calls flush and
                // then close, so both checks are needed.
                @Override public void flush() throws IOException { if (!answered) out.flush(); }
                @Override public void close() throws IOException { if (!answered) out.close(); }
            };
        }

        /**
         * The flag is set before delegating, so it stays set even if reading the response throws.
         */
        @Override public InputStream getInputStream() throws IOException { answered = true; return d.getInputStream(); }
        @Override public int getResponseCode() throws IOException { answered = true; return d.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { answered = true; return d.getResponseMessage(); }
        /**
         * The error stream is reached only after a response exists, and reading it leaves the flag
         * as it is.
         */
        @Override public InputStream getErrorStream() { return d.getErrorStream(); }

        /**
         * Connection lifecycle is handled entirely by the inner connection.
         */
        @Override public void connect() throws IOException { d.connect(); }
        @Override public void disconnect() { d.disconnect(); }
        @Override public boolean usingProxy() { return d.usingProxy(); }
        @Override public String getCipherSuite() { return https().getCipherSuite(); }
        @Override public Certificate[] getLocalCertificates() { return https().getLocalCertificates(); }
        @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return https().getServerCertificates(); }
        @Override public Principal getPeerPrincipal() throws SSLPeerUnverifiedException { return https().getPeerPrincipal(); }
        @Override public Principal getLocalPrincipal() { return https().getLocalPrincipal(); }
        @Override public HostnameVerifier getHostnameVerifier() { return https().getHostnameVerifier(); }
        @Override public void setHostnameVerifier(HostnameVerifier v) { https().setHostnameVerifier(v); }
        @Override public SSLSocketFactory getSSLSocketFactory() { return https().getSSLSocketFactory(); }
        @Override public void setSSLSocketFactory(SSLSocketFactory f) { https().setSSLSocketFactory(f); }

        /**
         * Request setup is forwarded unchanged, so the inner connection enforces the rule that
         * these calls must come before connecting.
         */
        @Override public void setRequestMethod(String m) throws ProtocolException { d.setRequestMethod(m); }
        @Override public String getRequestMethod() { return d.getRequestMethod(); }
        @Override public void setChunkedStreamingMode(int n) { d.setChunkedStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(int n) { d.setFixedLengthStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(long n) { d.setFixedLengthStreamingMode(n); }
        @Override public void setInstanceFollowRedirects(boolean b) { d.setInstanceFollowRedirects(b); }
        @Override public boolean getInstanceFollowRedirects() { return d.getInstanceFollowRedirects(); }
        @Override public void setAuthenticator(java.net.Authenticator a) { d.setAuthenticator(a); }
        @Override public Permission getPermission() throws IOException { return d.getPermission(); }
        /**
         * Header and content accessors read the inner connection's response, and each may trigger
         * the request as it does on the JDK connection.
         */
        @Override public long getHeaderFieldDate(String n, long v) { return d.getHeaderFieldDate(n, v); }
        @Override public String getHeaderFieldKey(int n) { return d.getHeaderFieldKey(n); }
        @Override public String getHeaderField(int n) { return d.getHeaderField(n); }
        @Override public String getHeaderField(String n) { return d.getHeaderField(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return d.getHeaderFields(); }
        @Override public int getHeaderFieldInt(String n, int v) { return d.getHeaderFieldInt(n, v); }
        @Override public long getHeaderFieldLong(String n, long v) { return d.getHeaderFieldLong(n, v); }
        @Override public String getContentType() { return d.getContentType(); }
        @Override public String getContentEncoding() { return d.getContentEncoding(); }
        @Override public int getContentLength() { return d.getContentLength(); }
        @Override public long getContentLengthLong() { return d.getContentLengthLong(); }
        @Override public long getDate() { return d.getDate(); }
        @Override public long getExpiration() { return d.getExpiration(); }
        @Override public long getLastModified() { return d.getLastModified(); }
        @Override public Object getContent() throws IOException { return d.getContent(); }
        @Override public Object getContent(Class<?>[] c) throws IOException { return d.getContent(c); }
        /**
         * Returns the URL resolved against base, which has the same external form as the URL the
         * app opened.
         */
        @Override public URL getURL() { return d.getURL(); }
        @Override public void setConnectTimeout(int t) { d.setConnectTimeout(t); }
        @Override public int getConnectTimeout() { return d.getConnectTimeout(); }
        @Override public void setReadTimeout(int t) { d.setReadTimeout(t); }
        @Override public int getReadTimeout() { return d.getReadTimeout(); }
        @Override public void setDoInput(boolean b) { d.setDoInput(b); }
        @Override public boolean getDoInput() { return d.getDoInput(); }
        @Override public void setDoOutput(boolean b) { d.setDoOutput(b); }
        @Override public boolean getDoOutput() { return d.getDoOutput(); }
        @Override public void setAllowUserInteraction(boolean b) { d.setAllowUserInteraction(b); }
        @Override public boolean getAllowUserInteraction() { return d.getAllowUserInteraction(); }
        @Override public void setUseCaches(boolean b) { d.setUseCaches(b); }
        @Override public boolean getUseCaches() { return d.getUseCaches(); }
        @Override public void setDefaultUseCaches(boolean b) { d.setDefaultUseCaches(b); }
        @Override public boolean getDefaultUseCaches() { return d.getDefaultUseCaches(); }
        @Override public void setIfModifiedSince(long t) { d.setIfModifiedSince(t); }
        @Override public long getIfModifiedSince() { return d.getIfModifiedSince(); }
        @Override public void setRequestProperty(String k, String v) { d.setRequestProperty(k, v); }
        @Override public void addRequestProperty(String k, String v) { d.addRequestProperty(k, v); }
        @Override public String getRequestProperty(String k) { return d.getRequestProperty(k); }
        @Override public Map<String, List<String>> getRequestProperties() { return d.getRequestProperties(); }
        /**
         * Printing the wrapper shows the inner JDK connection.
         */
        @Override public String toString() { return d.toString(); }
    }
}
