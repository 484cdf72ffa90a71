/*
 * Error handler for the product hash lookup. It turns a failure into a stream that first reports
 * the failure as a resource and then fails with the same throwable.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorWrapper extends Lambda<ObservableSource<? extends Resource<AddressHolder>>>
        implements Function1<Throwable, ObservableSource<? extends Resource<AddressHolder>>> {
    final AddressRef query;

    @Override
    public final ObservableSource<? extends Resource<AddressHolder>> invoke(Throwable err) {
        Intrinsics.checkNotNullParameter(err, "err");
        Observable failed = Observable.error(err);
        AddressRef ref = this.query;
        Intrinsics.checkNotNullExpressionValue(ref, "$q");
        // startWith puts a Resource.Error, holding the query with a null hash, ahead of the error.
        // Subscribers therefore see the failure state before retryWhen in QueryFetcher receives
        // the throwable.
        return failed.startWith(new Resource.Error(new AddressHolder((String)null, ref), err));
    }

    ErrorWrapper(AddressRef query) {
        super(1);
        this.query = query;
    }
}
