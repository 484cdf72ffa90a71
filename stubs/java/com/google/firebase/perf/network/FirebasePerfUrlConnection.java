// Stand-in for Firebase Performance's URLConnection instrumentation: the connection is returned unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
