/*
 * Base class that forwards each FrameWriter call unchanged to one wrapped writer. A subclass
 * overrides only the frames it needs to intercept or alter and inherits plain pass-through for the
 * rest. The delegate is fixed at construction and must be non-null; otherwise Guava's checkNotNull
 * throws a NullPointerException with the message "delegate". Nothing here buffers or reorders
 * calls, so ordering, threading and error behaviour are those of the delegate.
 */
package app.transport.http2;

import okio.Buffer;
import com.google.common.base.Preconditions;
import io.grpc.okhttp.internal.framed.ErrorCode;
import http2.FrameWriter;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.IOException;
import java.util.List;

abstract class ForwardingFrameWriter implements FrameWriter {
    /**
     * The single target of every forwarded call; it is never reassigned.
     */
    private final FrameWriter delegate;

    public ForwardingFrameWriter(FrameWriter frameWriter) {
        this.delegate = Preconditions.checkNotNull(frameWriter, "delegate");
    }

    @Override
    public void ackSettings(Settings settings) throws IOException {
        this.delegate.ackSettings(settings);
    }

    @Override
    public void connectionPreface() throws IOException {
        this.delegate.connectionPreface();
    }

    @Override
    public void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException {
        // The source buffer and byteCount go to the delegate untouched; the delegate decides how
        // many bytes it consumes.
        this.delegate.data(outFinished, streamId, source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException {
        this.delegate.goAway(lastGoodStreamId, errorCode, debugData);
    }

    @Override
    public void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException {
        this.delegate.synStream(outFinished, inFinished, streamId, associatedStreamId, headerBlock);
    }

    /**
     * Unlike the other methods, this does not throw IOException; it reports the delegate's limit
     * so that callers size data frames for the real writer.
     */
    @Override
    public int maxDataSize() {
        return this.delegate.maxDataSize();
    }

    @Override
    public void ping(boolean ack, int payload1, int payload2) throws IOException {
        this.delegate.ping(ack, payload1, payload2);
    }

    @Override
    public void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        this.delegate.rstStream(streamId, errorCode);
    }

    @Override
    public void settings(Settings settings) throws IOException {
        this.delegate.settings(settings);
    }

    @Override
    public void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
        this.delegate.windowUpdate(streamId, windowSizeIncrement);
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the delegate as well.
        this.delegate.close();
    }
}
