package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.Settings;

/** Writes HTTP/2 frames. */
public interface FrameWriter extends Closeable {
  /** Writes the connection preface. */
  void connectionPreface() throws IOException;

  /** Acknowledges the given peer settings. */
  void ackSettings(Settings peerSettings) throws IOException;

  /**
   * Pushes buffered frames to the underlying transport.
   */
  void flush() throws IOException;

  /**
   * Send a stream reset for an existing stream. This may be used when an error
   * occurs before sending response headers. {@code streamId} must not be 0, and
   * {@code errorCode} must not be null.
   */
  void rstStream(int streamId, ErrorCode errorCode)
      throws IOException;

  /** Sends the given settings to the peer. */
  void settings(Settings okHttpSettings) throws IOException;

  /** HTTP/2 only. Send a ping to verify a reachable connection. */
  void ping(boolean ack, int payload1, int payload2) throws IOException;

  /**
   * Tell the peer to stop creating streams and that we last processed
   * {@code lastGoodStreamId}, or zero if no streams were processed.
   *
   * @param lastGoodStreamId the last stream ID processed, or zero if no streams
   *     were processed.
   * @param errorCode reason for closing the connection.
   * @param debugData only valid for HTTP/2; opaque debug data to send.
   */
  void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData)
      throws IOException;

  /**
   * Inform peer that an additional {@code windowSizeIncrement} bytes can be
   * sent on {@code streamId}, or the connection if {@code streamId} is zero.
   */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

  /** Sends {@code byteCount} bytes of {@code source} on {@code streamId}. */
  void data(boolean outFinished, int streamId, okio.Buffer source, int byteCount) throws IOException;

  /** Sends a header block on {@code streamId}. */
  void synStream(boolean outFinished, boolean inFinished, int streamId, int
                             associatedStreamId, List<Header> headerBlock)
      throws IOException;

  /**
   * Upper bound on byteCount for a single data call.
   */
  int maxDataSize();
}
