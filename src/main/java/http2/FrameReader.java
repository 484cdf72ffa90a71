package http2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.HeadersMode;
import io.grpc.okhttp.internal.framed.Settings;

/**
 * Reads HTTP/2 frames.
 */
public interface FrameReader extends Closeable {

    /** Reads a single frame and passes it to {@code handler}. */
    boolean readConnection(FrameHandler handler) throws IOException;

    /**
     * Callbacks for each frame type that readConnection decodes.
     */
    interface FrameHandler {
        /**
         * length is the number of bytes of the frame payload that the handler must read from
         * source.
         */
        void data(boolean inFinished, int streamId, okio.BufferedSource source, int length)
                throws EOFException;

        /**
         * Create or update incoming headers, creating the corresponding streams
         * if necessary.
         */
        void headers(boolean inFinished, boolean outFinished, int streamId, int
                associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

        /**
         * The peer reset one stream; other streams keep running.
         */
        void rstStream(int streamId, ErrorCode errorCode);

        /**
         * When clearPrevious is true, earlier peer settings are replaced rather than merged.
         */
        void settings(boolean clearPrevious, Settings settings);

        /**
         * The peer acknowledged settings this side sent.
         */
        void ackSettings();

        /**
         * A connection-level ping from the peer.
         *
         * @param ack true if this is a pong in reply to a ping initiated by this
         *            peer.
         * @param payload1 the first 4 bytes of the ping payload.
         * @param payload2 the second 4 bytes of the ping payload.
         */
        void ping(boolean ack, int payload1, int payload2);

        /**
         * Notifies this peer that additional streams have been initiated.
         *
         * @param promisedStreamId the stream that the peer intends to send data on.
         * @param requestHeaders the headers in the remote peer's request.
         */
        void pushPromise(int streamId, int promisedStreamId,
                         List<Header> requestHeaders);

        /** Called when the peer shuts down the connection. */
        void goAway(int lastGoodStreamId, ErrorCode errorCode, okio.ByteString debugData);

        /** Notification that {@code windowSizeIncrement} bytes have been released. */
        void windowUpdate(int streamId, long windowSizeIncrement);

        /**
         * Weight and dependency reprioritise the stream; exclusive makes it the only child of its
         * dependency.
         */
        void priority(int streamId, int streamDependency, int weight,
                      boolean exclusive);
    }
}
