// Stand-in for Google Play services' SmsRetrieverClient: listening starts, and no SMS is ever read on this host,
// so the code is typed in by hand.
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SmsRetrieverClient {
    SmsRetrieverClient(Context context) {}

    public Task<Void> startSmsRetriever() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // No broadcast ever follows, not even the real timeout.
        source.setResult(null);
        return source.getTask();
    }
}
