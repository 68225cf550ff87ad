/*
 * Sends a Request and returns its reply through one of two transports, chosen by mode. Mode 0
 * opens an HttpURLConnection and copies the request headers onto it. applyRequestMethod then sets
 * the verb and writes any body through writeRequestBody, and toHeaderList maps the reply's header
 * fields. Any other mode wraps the URL, the headers (via toJsonObject) and the body in JSON, gzips
 * it, and sends it over a plain socket behind an 8-byte big-endian frame header. It then reads one
 * framed reply and inflates it with gunzipWithLimit when it is compressed. The frame's request ids
 * come from the counter shared in PayloadCodec.
 */
package app.network;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.conversion.HttpStack;
import app.request.HeaderPair;
import app.request.Request;
import app.tracking3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Executes requests either over HttpURLConnection (mode 0) or over a framed socket protocol.
 */
public final class DualHttpStack extends HttpStack {
    /**
     * Zero selects HttpURLConnection; every other value selects the framed socket path in
     * performRequest.
     */
    public final int mode;

    public DualHttpStack(int mode) {
        this.mode = mode;
    }

    /**
     * Inflates a gzip array in 1 KB reads and checks the running total before each write, so the
     * output never grows past maxSize: with maxSize 10485760, a stream that would reach 10485761
     * bytes fails on the read that crosses the limit. Empty input returns null rather than an
     * empty array.
     */
    private static byte[] gunzipWithLimit(byte[] compress, int maxSize) throws IOException {
        if (compress.length == 0) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        try (GZIPInputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(compress))) {
            int n;
            while ((n = gunzip.read(buff, 0, buff.length)) > 0) {
                if (out.size() + n > maxSize) {
                    throw new IOException("Invalid response length: decompressed size exceeds " + maxSize);
                }
                out.write(buff, 0, n);
            }
        }
        return out.toByteArray();
    }

    /**
     * Flattens a map of header name to value list into one HeaderPair per value, so a name with
     * two values yields two pairs. Entries with a null key are skipped; HttpURLConnection reports
     * its status line under such a key.
     */
    public static ArrayList toHeaderList(Map map) {
        ArrayList header = new ArrayList(map.size());
        Iterator iterator = map.entrySet().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                return header;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() != null) {
                List values = (List) entry.getValue();
                Iterator it = values.iterator();
                while (true) {
                    boolean hasNextValue = it.hasNext();
                    if (!hasNextValue) {
                        break;
                    }
                    String value = (String) it.next();
                    HeaderPair headerPair = new HeaderPair((String) entry.getKey(), value);
                    header.add(headerPair);
                }
            }
        }
    }

    /**
     * Copies string entries into a JSONObject and drops any entry whose key or value is null or
     * empty. A null map gives an empty object, and on a JSONException the error is logged and the
     * entries put before it are kept.
     */
    public static JSONObject toJsonObject(Map map) {
        JSONObject requestHeader = new JSONObject();
        if (map != null) {
            try {
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    boolean emptyKey = TextUtils.isEmpty(key);
                    if (!emptyKey) {
                        boolean emptyValue = TextUtils.isEmpty(value);
                        if (!emptyValue) {
                            requestHeader.put(key, value);
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.error("Volley", "create request json error");
            }
        }
        return requestHeader;
    }

    /**
     * Codes 0 to 7 set GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH; POST, PUT and
     * PATCH write the body. Any other code is rejected.
     */
    public static void applyRequestMethod(HttpURLConnection connection, Request request) throws IOException {
        byte[] postBody;
        byte[] postBody2;
        RequestSpec spec = request.spec;
        int method = spec.method;
        switch (method) {
            // Method -1 sends getParams() as a form body: each pair is URL-encoded and followed by
            // '&', so {a=1, b=x y} becomes "a=1&b=x+y&", in map order. With no params, or if
            // encoding fails, nothing is set or written and the connection keeps its default
            // method.
            case -1:
                Map params = request.getParams();
                postBody = null;
                if (params != null && !params.isEmpty()) {
                    StringBuilder encodedParams = new StringBuilder();
                    try {
                        Iterator it = params.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            // A null key or value aborts the whole request instead of being
                            // skipped.
                            if (entry.getKey() == null || entry.getValue() == null) {
                                throw new IllegalArgumentException(String.format("Request#getParams() or Request#getPostParams() returned a map containing a null key or value: (%s, %s). All keys and values must be non-null.", entry.getKey(), entry.getValue()));
                            }
                            encodedParams.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
                            encodedParams.append('=');
                            encodedParams.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                            encodedParams.append('&');
                        }
                        postBody = encodedParams.toString().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.errorWithThrowable("Volley", "Unsupported Encoding while trying to encode parameters " + params + " using UTF-8", e);
                    }
                }
                if (postBody != null) {
                    connection.setRequestMethod("POST");
                    writeRequestBody(connection, request, postBody);
                }
                return;
            case 0:
                connection.setRequestMethod("GET");
                return;
            default:
                throw new IllegalStateException("Unknown method type.");
            case 1:
            case 2:
                connection.setRequestMethod(method == 1 ? "POST" : "PUT");
                // A null body still leaves the method as POST or PUT, just with nothing written.
                postBody2 = request.getBody();
                if (postBody2 != null) {
                    writeRequestBody(connection, request, postBody2);
                    return;
                }
                return;
            case 3:
                connection.setRequestMethod("DELETE");
                return;
            case 4:
                connection.setRequestMethod("HEAD");
                return;
            case 5:
                connection.setRequestMethod("OPTIONS");
                return;
            case 6:
                connection.setRequestMethod("TRACE");
                return;
            case 7:
                connection.setRequestMethod("PATCH");
                postBody2 = request.getBody();
                if (postBody2 != null) {
                    writeRequestBody(connection, request, postBody2);
                    return;
                }
                return;
        }
    }

    /**
     * Turns on output and writes the whole body in one call, so every header has to be set before
     * this runs.
     */
    public static void writeRequestBody(HttpURLConnection connection, Request request, byte[] body) throws IOException {
        connection.setDoOutput(true);
        Map<String, List<String>> headers = connection.getRequestProperties();
        // Content-Type and "Connection: close" are added only when the caller gave no
        // Content-Type, so a caller-supplied type also leaves the Connection header unset.
        boolean hasContentType = headers.containsKey("Content-Type");
        if (!hasContentType) {
            // The deprecated method's body is the form-encoded params; the others send JSON.
            connection.setRequestProperty("Content-Type", request.spec.method == -1
                    ? "application/x-www-form-urlencoded; charset=UTF-8" : "application/json; charset=UTF-8");
            connection.setRequestProperty("Connection", "close");
        }
        try (OutputStream out = new DataOutputStream(connection.getOutputStream())) {
            out.write(body);
        }
    }

    @Override
    public final com.facebook.e_2 performRequest(Request request) throws IOException {
        switch (this.mode) {
            case 0: {
                Map emptyHeaders = Collections.EMPTY_MAP;
                String url = request.spec.getUrl();
                Logger.debug("Volley", "executeRequest by HttpURLConnection url = " + url);
                // The request headers are gathered into a new map before the connection is
                // touched, so getHeaders is read once.
                HashMap hashMap = new HashMap();
                hashMap.putAll(emptyHeaders);
                hashMap.putAll(request.getHeaders());
                URL parsedUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
                // Redirect following on this connection copies the process-wide HttpURLConnection
                // default.
                boolean shouldFollow = HttpURLConnection.getFollowRedirects();
                connection.setInstanceFollowRedirects(shouldFollow);
                // The same timeout bounds both connecting and each read.
                int timeout = request.spec.timeoutMs;
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                // Set once the response body stream takes over the connection.
                boolean keepConnection = false;
                connection.setUseCaches(false);
                connection.setDoInput(true);
                "https".equals(parsedUrl.getProtocol());
                com.facebook.e_2 response;
                try {
                    for (String key : (Set<String>) hashMap.keySet()) {
                        String value = (String) hashMap.get(key);
                        connection.setRequestProperty(key, value);
                    }
                    // Headers go on before the method, because writing a body commits the request
                    // and HttpURLConnection refuses header changes after that.
                    applyRequestMethod(connection, request);
                    int responseCode = connection.getResponseCode();
                    // getResponseCode gives -1 when no status code can be read from the reply, and
                    // that is treated as an I/O failure.
                    if (responseCode == -1) {
                        throw new IOException("Could not retrieve response code from HttpUrlConnection.");
                    }
                    // No body is read for HEAD (method 4), for 1xx codes, or for 204 and 304: a
                    // 200 keeps its body, while a 304 goes to the empty branch.
                    boolean hasBody = request.spec.method != 4
                            && (responseCode < 100 || responseCode >= 200)
                            && responseCode != 204
                            && responseCode != 304;
                    if (hasBody) {
                        // Once the body stream wraps the connection, an error below no longer
                        // disconnects it, and this successful return also skips the disconnect
                        // after the try.
                        keepConnection = true;
                        ArrayList responseHeaders = toHeaderList(connection.getHeaderFields());
                        int contentLength = connection.getContentLength();
                        ConnectionInputStream responseBody = new ConnectionInputStream(connection);
                        return new com.facebook.e_2(responseCode, responseHeaders, contentLength, responseBody);
                    }
                    // Without a body the length is reported as -1, and the connection is
                    // disconnected right after the headers are read.
                    ArrayList emptyBodyHeaders = toHeaderList(connection.getHeaderFields());
                    response = new com.facebook.e_2(responseCode, emptyBodyHeaders, -1, null);
                } catch (Throwable e) {
                    if (!keepConnection) {
                        connection.disconnect();
                    }
                    throw e;
                }
                connection.disconnect();
                return response;
            }
            default: {
                // Socket mode ignores spec.method: the JSON always says "post" and carries
                // getBody() as a string.
                RequestSpec spec = request.spec;
                String url = spec.getUrl();
                String host = spec.host;
                String path = spec.path;
                int port = spec.port;
                StringBuilder logMessage = new StringBuilder();
                logMessage.append("executeRequest by socket host = ");
                logMessage.append(host);
                logMessage.append(" query = ");
                logMessage.append(path);
                logMessage.append(" port = ");
                logMessage.append(port);
                logMessage.append(" url = ");
                logMessage.append(url);
                Logger.debug("Volley", logMessage.toString());
                JSONObject requestJson = new JSONObject();
                try {
                    // A null body makes new String throw, and like any JSON error this surfaces as
                    // the IOException below.
                    byte[] body = request.getBody();
                    requestJson.put("URI", url);
                    requestJson.put("Method", "post");
                    JSONObject headerJsonObject = toJsonObject(request.getHeaders());
                    requestJson.put("Header", headerJsonObject);
                    // new String(byte[]) decodes with the platform default charset, and getBytes
                    // below encodes with that same charset.
                    requestJson.put("Data", new String(body));
                } catch (Exception e) {
                    Logger.error("Volley", "create request json error: " + e.getMessage());
                    throw new IOException("The JSON data is illegal");
                }
                int timeoutMs = request.spec.timeoutMs;
                byte[] bytes = requestJson.toString().getBytes();
                Socket client = null;
                OutputStream outputStream = null;
                InputStream inputStream = null;
                DataInputStream dataInputStream = null;
                try {
                    // The socket is opened without a connect timeout; setSoTimeout bounds only the
                    // reads.
                    client = new Socket(host, port);
                    client.setSoTimeout(timeoutMs);
                    outputStream = client.getOutputStream();
                    // 8-byte frame header: version, type (3 = gzip body, 1 = no body), request id, body length.
                    ByteBuffer writeBuffer = ByteBuffer.wrap(new byte[8]);
                    ByteOrder order = ByteOrder.BIG_ENDIAN;
                    writeBuffer.order(order);
                    writeBuffer.put((byte) 2);
                    if (bytes != null && bytes.length != 0) {
                        writeBuffer.put((byte) 3);
                    } else {
                        writeBuffer.put((byte) 1);
                    }
                    // The counter value is cut to 16 bits, so ids wrap: 70000 goes out as 4464.
                    writeBuffer.putShort((short) PayloadCodec.requestIdCounter.getAndIncrement());
                    // The length field holds the compressed size, not the size of the JSON text.
                    if (bytes != null && bytes.length != 0) {
                        byte[] compressed;
                        if (bytes.length == 0) {
                            compressed = null;
                        } else {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            OutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
                            gzipStream.write(bytes);
                            gzipStream.close();
                            compressed = byteArrayOutputStream.toByteArray();
                        }
                        int size = compressed != null ? compressed.length : 0;
                        writeBuffer.putInt(size);
                        // The header and the body go out as two writes on the same stream and are
                        // flushed together.
                        outputStream.write(writeBuffer.array());
                        outputStream.write(compressed);
                    } else {
                        writeBuffer.putInt(0);
                        outputStream.write(writeBuffer.array());
                    }
                    outputStream.flush();
                    inputStream = client.getInputStream();
                    dataInputStream = new DataInputStream(inputStream);
                    byte[] responseHeader = new byte[8];
                    // readFully blocks until all 8 header bytes arrive, or throws EOFException if
                    // the peer closes first.
                    dataInputStream.readFully(responseHeader, 0, 8);
                    ByteBuffer readBuffer = ByteBuffer.wrap(responseHeader);
                    readBuffer.order(order);
                    // Bytes 4 to 7 hold the body length and byte 1 the type, where 3 marks gzip
                    // and 2 an empty reply. Bytes 2 and 3 are not compared with the id that was
                    // sent.
                    int contentLength = readBuffer.getInt(4);
                    byte responseType = responseHeader[1];
                    boolean isGzip = responseType == 3;
                    boolean isEmptyResponse = responseType == 2;
                    // A negative length, or one above 10485760 bytes (10 MiB), is refused before
                    // any allocation.
                    if (contentLength < 0 || contentLength > 10485760) {
                        throw new IOException("Invalid response length: " + contentLength);
                    }
                    if (responseHeader[0] != 2) {
                        throw new IOException("Invalid protocol version: " + (int) responseHeader[0]);
                    }
                    // Above 5 MiB the reply must also fit twice into the JVM's current free heap,
                    // so a 6 MiB reply needs 12 MiB free.
                    if (contentLength > 5242880 && contentLength * 2 > Runtime.getRuntime().freeMemory()) {
                        throw new IOException("Insufficient memory for response: " + contentLength);
                    }
                    byte[] payload = new byte[contentLength];
                    dataInputStream.readFully(payload);
                    // Detect the gzip magic number when the frame type doesn't say so.
                    if (!isGzip && contentLength > 2 && (payload[0] << 8 | payload[1] & 0xFF) == 0x1f8b) {
                        isGzip = true;
                    }
                    // A type-2 frame with no body becomes a 204 with no headers; a zero length
                    // with any other type fails just below.
                    if (isEmptyResponse && contentLength == 0) {
                        List<HeaderPair> emptyList = Collections.EMPTY_LIST;
                        return new com.facebook.e_2(204, emptyList, 0, null);
                    }
                    if (contentLength < 1) {
                        throw new IOException("Could not retrieve response from Socket.");
                    }
                    if (isGzip) {
                        // Decompression uses the same 10 MiB cap as the frame length, so a small
                        // gzip body can't expand past it.
                        payload = gunzipWithLimit(payload, 10485760);
                    }
                    // An empty result, including the null that comes from empty gzip input, is an
                    // error.
                    if (payload == null || payload.length == 0) {
                        throw new IOException("Could not retrieve response from Socket.");
                    }
                    List<HeaderPair> responseHeaders = Collections.EMPTY_LIST;
                    // Only the type and length are read from the reply header, so the status set
                    // here is fixed rather than taken from the reply.
                    com.facebook.e_2 response = new com.facebook.e_2(0);
                    response.a = 200;
                    response.c = responseHeaders;
                    response.b = payload.length;
                    response.e = payload;
                    response.d = null;
                    return response;
                } finally {
                    // Cleanup runs on success and on failure. Each close is tried on its own so
                    // that one failure doesn't skip the rest, and close errors are only logged.
                    if (client != null) {
                        try {
                            client.close();
                        } catch (IOException e) {
                            Logger.error("Volley", "close socket error");
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            Logger.error("Volley", "close outputStream error");
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Logger.error("Volley", "close inputStream error");
                        }
                    }
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (IOException e) {
                            Logger.error("Volley", "close dataInputStream error");
                        }
                    }
                }
            }
        }
    }
}
