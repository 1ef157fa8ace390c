/*
 * Sends one HTTP request for each execute call and wraps the connection and the response body in a
 * ResponseParser. Before use, the caller fills in the timeout, the headers and both hash sets. The
 * same timeout covers connecting and reading, and every stored header goes on every request. For
 * https, the certificate chain is checked after connecting and before the body is read, so a chain
 * with no match fails the call. Any I/O failure, a failed pin check included, reaches the caller
 * as a TException that wraps an HttpRequestException.
 */
package bidding.server.http;

import android.util.Base64;

import com.facebook.biddingkit.bridge.callbackapi.http.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.thrift.TException;

/**
 * The HTTP client of the callback server: timeout, headers, and the SHA-1 hashes (base64) of the
 * public keys that an https peer's chain must hold one of.
 */
public class AdRequestConfig {

    public int timeout;
    public final Map<String, String> headers = new HashMap<>();
    /**
     * Both sets must be non-null before an https request, because checkPins calls contains on
     * them.
     */
    public Set<String> trackingHashes;
    public Set<String> knownHashes;

    public ResponseParser execute(HttpRequest request) throws TException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(request.method.name());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.contentType != null) {
                connection.setRequestProperty("Content-Type", request.contentType);
            }
            // A body on a method whose hasBody is false is dropped without an error, and no output
            // stream is opened for it.
            if (request.method.hasBody && request.body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.body);
                out.close();
            }
            connection.connect();
            if (connection instanceof HttpsURLConnection) {
                checkPins((HttpsURLConnection) connection);
            }
            // getResponseCode performs the exchange. For status 400 and above the body comes from
            // the error stream, which can be null when the server sent none. In that case the
            // parser gets a null body, not an empty array.
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            return new ResponseParser(connection, in == null ? null : readAll(in));
        } catch (IOException e) {
            // connection is still null only when building the URL or opening the connection
            // failed. Otherwise the exception carries the connection with a null body.
            throw new TException(new HttpRequestException(e,
                    connection == null ? null : new ResponseParser(connection, null)));
        }
    }

    /**
     * Returns at the first certificate anywhere in the chain, leaf or intermediate, whose
     * public-key hash is in either set. It throws if none matches. digest resets the
     * MessageDigest, so one instance serves the whole loop.
     */
    private void checkPins(HttpsURLConnection connection) throws IOException {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            for (Certificate certificate : connection.getServerCertificates()) {
                // Base64.DEFAULT ends its output with a newline, so a stored hash must have the
                // same form to match.
                String hash = Base64.encodeToString(sha1.digest(certificate.getPublicKey().getEncoded()), Base64.DEFAULT);
                if (knownHashes.contains(hash) || trackingHashes.contains(hash)) {
                    return;
                }
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        throw new IOException("No known certificate in the chain of " + connection.getURL());
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes it. An empty stream
     * gives a zero-length array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
