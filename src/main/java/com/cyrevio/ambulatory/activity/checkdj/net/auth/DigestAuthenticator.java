/*
 * OkHttp calls authenticate after a response demands authentication. It takes the first Digest
 * entry of WWW-Authenticate, parses its parameters, and returns the same request with a computed
 * Authorization header, or null to stop retrying. The answer is the MD5 of HA1 (user, realm and
 * password, rehashed with nonce and cnonce for MD5-sess), the nonce, the qop fields when present,
 * and HA2 (method and uri). nonceCount belongs to the instance, so every qop answer it makes gets
 * the next nc.
 */
package com.cyrevio.ambulatory.activity.checkdj.net.auth;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers an HTTP digest challenge (RFC 2617, MD5, qop "auth" or none) with the given credentials.
 */
public class DigestAuthenticator implements Authenticator {
    /**
     * Matches name="quoted value" or name=bare-token; group 2 holds a quoted value and group 3 a
     * bare one. For example, realm="dev", qop=auth yields realm=dev and qop=auth.
     */
    private static final Pattern PARAM = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))");

    private final AuthCredentials credentials;
    private int nonceCount = 0;

    public DigestAuthenticator(AuthCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // A challenge to a request that already carried our answer means the credentials failed.
        if (response.request().header("Authorization") != null) {
            return null;
        }
        String challenge = null;
        for (String header : response.headers("WWW-Authenticate")) {
            // The first six characters are compared without case, so "digest" also matches;
            // everything after the scheme word is parsed as parameters.
            if (header.regionMatches(true, 0, "Digest", 0, 6)) {
                challenge = header.substring(6);
                break;
            }
        }
        if (challenge == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        Matcher m = PARAM.matcher(challenge);
        while (m.find()) {
            // Names are lower-cased so the lookups below ignore case; a repeated name keeps its
            // last value.
            params.put(m.group(1).toLowerCase(Locale.US), m.group(2) != null ? m.group(2) : m.group(3));
        }
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        String opaque = params.get("opaque");
        String qop = params.get("qop");
        String algorithm = params.get("algorithm");
        Request request = response.request();
        // The encoded path plus query, such as /api/data?id=3, feeds both HA2 and the header's uri
        // field, so the two stay identical.
        String uri = request.url().encodedPath() + (request.url().encodedQuery() != null ? "?" + request.url().encodedQuery() : "");

        String ha1 = md5(credentials.getUserName() + ":" + realm + ":" + credentials.getPassword());
        String cnonce = null;
        String nc = null;
        if (algorithm != null && algorithm.equalsIgnoreCase("MD5-sess")) {
            cnonce = newCnonce();
            ha1 = md5(ha1 + ":" + nonce + ":" + cnonce);
        }
        String ha2 = md5(request.method() + ":" + uri);
        String answer;
        // Any qop value containing "auth", such as "auth,auth-int", is answered with plain auth.
        boolean useQop = qop != null && qop.toLowerCase(Locale.US).contains("auth");
        if (useQop) {
            if (cnonce == null) {
                cnonce = newCnonce();
            }
            // nc is eight lower-case hex digits, so the third qop answer from this instance sends
            // 00000003.
            nc = String.format(Locale.US, "%08x", ++nonceCount);
            answer = md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2);
        } else {
            answer = md5(ha1 + ":" + nonce + ":" + ha2);
        }

        StringBuilder header = new StringBuilder("Digest ");
        header.append("username=\"").append(credentials.getUserName()).append("\"");
        header.append(", realm=\"").append(realm).append("\"");
        header.append(", nonce=\"").append(nonce).append("\"");
        header.append(", uri=\"").append(uri).append("\"");
        if (algorithm != null) {
            header.append(", algorithm=").append(algorithm);
        }
        if (useQop) {
            header.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce).append("\"");
        } else if (cnonce != null) {
            header.append(", cnonce=\"").append(cnonce).append("\"");
        }
        header.append(", response=\"").append(answer).append("\"");
        if (opaque != null) {
            header.append(", opaque=\"").append(opaque).append("\"");
        }
        return request.newBuilder().header("Authorization", header.toString()).build();
    }

    private static String newCnonce() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        return toHex(bytes);
    }

    private static String md5(String text) throws IOException {
        try {
            // ISO-8859-1 maps each char to one byte; characters outside that set are encoded as
            // '?'.
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("ISO-8859-1")));
        } catch (java.security.NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this wrapping only
            // satisfies the checked exception.
            throw new IOException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0 to 255, so byte 0xF0 prints as f0 instead of a
            // negative value.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
