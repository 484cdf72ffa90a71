// Stand-in for Google Play services' Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status implements Result {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() { return statusCode; }
    public String getStatusMessage() { return statusMessage; }
    public PendingIntent getResolution() { return resolution; }
    public boolean isSuccess() { return statusCode <= 0; }

    @Override
    public Status getStatus() { return this; }
}
