/*
 * Builds the HTTP/2 header list for a gRPC request: fixed pseudo-headers and transport headers
 * first, then the caller's metadata. Content-type, te and user-agent are first removed from the
 * passed Metadata object itself, so the list carries each of them exactly once, with the values
 * set here. The caller's Metadata is therefore modified by createRequestHeaders.
 */
package app.transport.http2;

import okio.ByteString;
import com.google.common.base.Preconditions;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.TransportFrameUtil;

import java.util.ArrayList;
import java.util.List;

class RequestHeaders {
    public static final Header CONTENT_TYPE_GRPC = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
    public static final Header GET_METHOD = new Header(Header.TARGET_METHOD, "GET");
    public static final Header HTTPS_SCHEME = new Header(Header.TARGET_SCHEME, "https");
    public static final Header HTTP_SCHEME = new Header(Header.TARGET_SCHEME, "http");
    public static final Header POST_METHOD = new Header(Header.TARGET_METHOD, "POST");
    public static final Header TE_TRAILERS = new Header("te", "trailers");

    private static List<Header> mergeMetadata(List<Header> list, Metadata metadata) {
        // toHttp2Headers returns keys and values in alternating order, so entries are read in
        // pairs at i and i+1.
        byte[][] serialized = TransportFrameUtil.toHttp2Headers(metadata);
        for (int i = 0; i < serialized.length; i += 2) {
            ByteString key = ByteString.of(serialized[i]);
            // skip empty keys and pseudo-headers starting with ':'
            if (key.size() != 0 && key.getByte(0) != ':') {
                list.add(new Header(key, ByteString.of(serialized[i + 1])));
            }
        }
        return list;
    }

    public static List<Header> createRequestHeaders(Metadata headers, String defaultPath, String authority, String userAgent, boolean useGet, boolean usePlaintext) {
        Preconditions.checkNotNull(headers, "headers");
        Preconditions.checkNotNull(defaultPath, "defaultPath");
        Preconditions.checkNotNull(authority, "authority");
        // This must run before counting and merging; otherwise a content-type, te or user-agent
        // from the metadata would be added a second time.
        discardReservedKeys(headers);
        // Capacity covers the seven fixed entries (scheme, method, authority, path, user-agent,
        // content-type, te) plus the metadata; for example, three metadata entries give 10.
        ArrayList arrayList = new ArrayList(InternalMetadata.headerCount(headers) + 7);
        // Pseudo-headers (scheme, method, authority, path) are added before any regular header,
        // because HTTP/2 requires pseudo-header fields to come first.
        if (usePlaintext) {
            arrayList.add(HTTP_SCHEME);
        } else {
            arrayList.add(HTTPS_SCHEME);
        }
        if (useGet) {
            arrayList.add(GET_METHOD);
        } else {
            arrayList.add(POST_METHOD);
        }
        arrayList.add(new Header(Header.TARGET_AUTHORITY, authority));
        arrayList.add(new Header(Header.TARGET_PATH, defaultPath));
        arrayList.add(new Header(GrpcUtil.USER_AGENT_KEY.name(), userAgent));
        arrayList.add(CONTENT_TYPE_GRPC);
        arrayList.add(TE_TRAILERS);
        // The caller's metadata is appended after all fixed headers.
        return mergeMetadata(arrayList, headers);
    }

    private static void discardReservedKeys(Metadata headers) {
        headers.discardAll(GrpcUtil.CONTENT_TYPE_KEY);
        headers.discardAll(GrpcUtil.TE_HEADER);
        headers.discardAll(GrpcUtil.USER_AGENT_KEY);
    }
}
