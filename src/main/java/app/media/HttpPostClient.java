/*
 * Sends one HTTPS POST request with either a JSON text body or a binary body, and hands back the
 * reply as text. configure fills the shared fields (URL, timeout, headers, body) and creates a
 * thread pool. SendTask reads those fields from its owner client and stores its connection and
 * output streams back onto the same client. It reports the outcome through the client's
 * overridable callbacks: onResponse, reportFailure or onError. configure has to run before a task
 * does, because the task reads url, headers and timeout from the client.
 */
package app.media;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class HttpPostClient {

    String url;
    int timeoutMillis;
    HttpsURLConnection connection;
    /**
     * SendTask reads only the Content-Type and Accept keys from this map, plus charset if it is
     * present.
     */
    HashMap<String, String> headers = new HashMap<>();

    /**
     * JOSE makes the task write binaryPayload; any other value, including the JSON set by
     * configure, makes it write body.
     */
    PayloadFormat format;
    String body;
    byte[] binaryPayload;

    /**
     * These stream fields and the connection field are overwritten by each run, so they refer to
     * the latest task run on this client.
     */
    DataOutputStream binaryOut;

    OutputStreamWriter textOut;

    public ExecutorService executor;

    public void onResponse(String s) {
        throw null;
    }

    public void onError(Exception e, ErrorKind kind) {
    }

    public void warmUp() {
    }

    /**
     * configure never sets binaryPayload or charset, and each call replaces the executor with a
     * new fixed pool of five threads.
     */
    public final void configure(String url, String json, int timeoutMillis) {
        this.url = url;
        this.format = PayloadFormat.JSON;
        this.timeoutMillis = timeoutMillis;
        this.body = json;
        this.headers.put("Content-Type", "application/json");
        this.headers.put("Accept", "application/json");
        this.executor = Executors.newFixedThreadPool(5);
    }

    /**
     * The executor stays null until configure has run, so calling this earlier throws
     * NullPointerException.
     */
    public final boolean isExecutorShutdown() {
        return this.executor.isShutdown();
    }

    public void reportFailure(String message, int code) {
    }

    public static final class SendTask implements Runnable {
        private HttpPostClient owner;

        public SendTask(HttpPostClient client) {
            this.owner = client;
        }

        @Override // java.lang.Runnable
        public final void run() {
            BufferedReader reader = null;
            try {
                try {
                    URL url = new URL(this.owner.url);
                    // The wrapper adds Firebase performance tracing; a non-https URL makes this
                    // cast throw ClassCastException, which none of the catch clauses below
                    // handles.
                    this.owner.connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    this.owner.connection.setRequestMethod("POST");
                    this.owner.connection.setRequestProperty("Content-Type", this.owner.headers.get("Content-Type"));
                    this.owner.connection.setRequestProperty("Accept", this.owner.headers.get("Accept"));
                    this.owner.connection.setReadTimeout(this.owner.timeoutMillis);
                    // The same limit applies to connecting and to each read; when either expires,
                    // the task takes the SocketTimeoutException branch.
                    this.owner.connection.setConnectTimeout(this.owner.timeoutMillis);
                    if (this.owner.headers.containsKey("charset")) {
                        this.owner.connection.setRequestProperty("charset", this.owner.headers.get("charset"));
                    }
                    if (this.owner.format == PayloadFormat.JOSE) {
                        this.owner.binaryOut = new DataOutputStream(this.owner.connection.getOutputStream());
                        this.owner.binaryOut.write(this.owner.binaryPayload);
                        this.owner.binaryOut.flush();
                    } else {
                        this.owner.textOut = new OutputStreamWriter(this.owner.connection.getOutputStream());
                        this.owner.textOut.write(this.owner.body);
                        this.owner.textOut.flush();
                    }
                    // Every status except 200, including other 2xx codes, goes to reportFailure
                    // with that code, and the response body is not read.
                    if (this.owner.connection.getResponseCode() != 200) {
                        this.owner.reportFailure("ACS not reachable", this.owner.connection.getResponseCode());
                    } else {
                        reader = new BufferedReader(new InputStreamReader(this.owner.connection.getInputStream()));
                        StringBuilder builder = new StringBuilder();
                        // Every line gets a trailing "\n", so a reply "a\r\nb" becomes "a\nb\n"
                        // before it reaches onResponse.
                        while (true) {
                            String readLine = reader.readLine();
                            if (readLine == null) {
                                this.owner.onResponse(builder.toString());
                                break;
                            }
                            builder.append(readLine);
                            builder.append("\n");
                        }
                    }
                } catch (ProtocolException e) {
                    this.owner.onError(e, ErrorKind.PROTOCOL_EXCEPTION);
                } catch (MalformedURLException e) {
                    this.owner.onError(e, ErrorKind.MALFORMED_URL_EXCEPTION);
                } catch (SocketTimeoutException e) {
                    this.owner.onError(e, ErrorKind.SOCKET_TIMEOUT_EXCEPTION);
                } catch (IOException e) {
                    this.owner.onError(e, ErrorKind.IO_EXCEPTION);
                }
            } finally {
                // Released on every outcome, also when a callback throws.
                if (this.owner.connection != null) {
                    this.owner.connection.disconnect();
                }
                // Close failures are also reported through onError, so one request can produce
                // onError after onResponse or reportFailure.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        this.owner.onError(e, ErrorKind.IO_EXCEPTION);
                    }
                }
                if (this.owner.textOut != null) {
                    try {
                        this.owner.textOut.close();
                    } catch (IOException e) {
                        this.owner.onError(e, ErrorKind.IO_EXCEPTION);
                    }
                }
                if (this.owner.binaryOut != null) {
                    try {
                        this.owner.binaryOut.close();
                    } catch (IOException e) {
                        this.owner.onError(e, ErrorKind.IO_EXCEPTION);
                    }
                }
            }
        }
    }
}
