/*
 * Builds a hostname verifier and an SSL socket factory whose trust manager, like the verifier,
 * forwards each check to the platform defaults. Holder.INSTANCE gives one shared instance, created
 * when Holder is first touched, and the constructor fills both fields once.
 */
package com.sq.libhotfix.download.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfig {

    public HostnameVerifier hostnameVerifier;
    public SSLSocketFactory sslSocketFactory;

    public static final class Holder {

        public static final SslConfig INSTANCE = new SslConfig();
    }

    public SslConfig() {
        if (hostnameVerifier == null) {
            hostnameVerifier = new SystemHostnameVerifier();
        }
        initSslSocketFactory();
    }

    /**
     * Returns at once if a factory exists. Any failure, including one thrown by the
     * SystemTrustManager constructor, is printed and leaves sslSocketFactory null, so users of the
     * field must check it.
     */
    public final void initSslSocketFactory() {
        if (sslSocketFactory != null) {
            return;
        }
        try {
            TrustManager[] trustManagers = {new SystemTrustManager()};
            SSLContext ctx = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider use its default.
            ctx.init(null, trustManagers, null);
            sslSocketFactory = ctx.getSocketFactory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class SystemHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // The default verifier is looked up on every call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }


    public class SystemTrustManager implements X509TrustManager, TrustManager {

        // certificate checks are delegated to the platform's default trust store
        private final X509TrustManager delegate;

        public SystemTrustManager() throws GeneralSecurityException {
            // A null KeyStore makes the factory use the system's default trusted certificates; the
            // cast needs the first returned manager to be an X509TrustManager.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            delegate = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }


}
