// Stand-in for InMobi SDK 9.0.4's HTTP client (renamed): sends the request's form params and headers over HttpURLConnection.
package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NetworkClient {
    public final BaseRequest request;

    public NetworkClient(BaseRequest request) {
        this.request = request;
    }

    public NetworkResponse execute() {
        NetworkResponse response = new NetworkResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if ("POST".equals(request.method)) {
                byte[] form = HttpUtils.buildQueryString(request.params, "&").getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form);
                }
            }
            response.statusCode = connection.getResponseCode();
            response.contentLength = connection.getContentLengthLong();
            InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                in.close();
            }
            response.body = body.toByteArray();
        } catch (Exception e) {
            response.error = e;
        } finally {
            if (connection != null) connection.disconnect();
        }
        return response;
    }
}
