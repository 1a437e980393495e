/*
 * Builds a TLS socket factory from an SSLContext initialised with no key managers and a fresh
 * SecureRandom, so connections present no client certificate. Each call creates a new context, and
 * exceptions from getInstance or init propagate to the caller.
 */
package com.ixlenex.netfast.network;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class SSL {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public final SSLSocketFactory getSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // null trust managers fall back to the platform's default certificate checks
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        }
    }
}
