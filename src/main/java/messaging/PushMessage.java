/*
 * Read-only view of a received push message. Body and sender may be null.
 */
package messaging;

import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface PushMessage {

    @Nullable String getBody();

    Map<String, String> getData();

    @Nullable String getFrom();
}
