/*
 * Declares two byte-array callbacks, update and finish, neither returning a value.
 */
package app.media;

public interface ByteStreamSink {
    void update(final byte[] data);

    void finish(final byte[] data);
}
