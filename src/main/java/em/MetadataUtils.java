package em;

import io.grpc.CallOptions;
import io.grpc.Metadata;

import com.google.common.base.Preconditions;

import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;
import io.grpc.ForwardingClientCall;

/** Creates interceptors that merge extra headers into the headers of every started call. */
public final class MetadataUtils {
    /**
     * The same extraHeaders object is merged into the headers of every call that the returned
     * interceptor sees.
     */
    public static ClientInterceptor newAttachHeadersInterceptor(final Metadata extraHeaders) {
        return new HeaderAttachingClientInterceptor(extraHeaders);
    }

    private static final class HeaderAttachingClientInterceptor implements ClientInterceptor {
        private final Metadata extraHeaders;

        HeaderAttachingClientInterceptor(final Metadata extraHeaders) {
            this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
        }

        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            final MethodDescriptor<ReqT, RespT> method,
            final CallOptions callOptions,
            final io.grpc.Channel next
        ) {
            // Each call from next is wrapped, so every call made through this interceptor gets the
            // extra headers.
            return new HeaderAttachingClientCall<>(next.newCall(method, callOptions));
        }

        private final class HeaderAttachingClientCall<ReqT, RespT> extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
            HeaderAttachingClientCall(final ClientCall<ReqT, RespT> call) {
                super(call);
            }

            @Override
            public void start(final ClientCall.Listener<RespT> listener, final Metadata headers) {
                // Metadata.merge adds the extra values next to any already present for the same
                // key; it does not replace them. This runs before super.start, so the headers are
                // complete when the call starts.
                headers.merge(extraHeaders);
                super.start(listener, headers);
            }
        }
    }
}
