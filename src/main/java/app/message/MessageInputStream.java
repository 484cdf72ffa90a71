/*
 * Exposes a protobuf message as a gRPC input stream that keeps the message unserialized until it
 * is read or drained. State moves one way: the message is set at construction, is swapped for a
 * byte buffer when a read needs serialized bytes, and both fields end null once the content is
 * drained or written out whole. getMessage works only while the message is still held, so a caller
 * that wants the object must ask before any read or drain. available and drainTo report sizes from
 * whichever form is current.
 */
package app.message;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.grpc.Drainable;
import io.grpc.KnownLength;

final class MessageInputStream extends InputStream implements KnownLength, Drainable {

    private final Parser<?> schema;

    private MessageLite message;

    private ByteArrayInputStream buffer;

    MessageInputStream(MessageLite msg, Parser<?> schema) {
        this.message = msg;
        this.schema = schema;
    }

    @Override // java.io.InputStream
    public int available() {
        MessageLite msg = this.message;
        if (msg != null) {
            return msg.getSerializedSize();
        }
        ByteArrayInputStream buffer = this.buffer;
        if (buffer != null) {
            return buffer.available();
        }
        return 0;
    }

    @Override // rpc.DrainableSource
    public int drainTo(OutputStream output) throws IOException {
        int size;
        MessageLite msg = this.message;
        if (msg != null) {
            size = msg.getSerializedSize();
            this.message.writeTo(output);
            this.message = null;
        } else {
            ByteArrayInputStream buffer = this.buffer;
            if (buffer == null) {
                return 0;
            }
            size = (int) StreamUtils.copy(buffer, output);
            this.buffer = null;
        }
        return size;
    }

    MessageLite getMessage() {
        MessageLite msg = this.message;
        if (msg != null) {
            return msg;
        }
        throw new IllegalStateException("message not available");
    }

    Parser<?> getSchema() {
        return this.schema;
    }

    @Override // java.io.InputStream
    public int read() {
        if (this.message != null) {
            this.buffer = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream buffer = this.buffer;
        if (buffer != null) {
            return buffer.read();
        }
        return -1;
    }

    @Override // java.io.InputStream
    public int read(byte[] output, int offset, int count) throws IOException {
        MessageLite msg = this.message;
        if (msg != null) {
            int size = msg.getSerializedSize();
            // An empty message has nothing to deliver, so end of stream is reported at once and
            // both fields are cleared.
            if (size == 0) {
                this.message = null;
                this.buffer = null;
                return -1;
            }
            // A caller array smaller than the message cannot take it whole, so the message is
            // serialized into a buffer and served in pieces; e.g. size 100 with count 64 returns
            // 64 bytes now and the other 36 on the next call.
            if (count < size) {
                this.buffer = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            } else {
                // Serializes straight into the caller's array with no intermediate copy;
                // checkNoSpaceLeft confirms exactly size bytes were written.
                CodedOutputStream stream = CodedOutputStream.newInstance(output, offset, size);
                this.message.writeTo(stream);
                stream.flush();
                stream.checkNoSpaceLeft();
                this.message = null;
                this.buffer = null;
                return size;
            }
        }
        ByteArrayInputStream buffer = this.buffer;
        if (buffer != null) {
            return buffer.read(output, offset, count);
        }
        return -1;
    }
}
