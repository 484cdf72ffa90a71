package app.resource

import io.reactivex.Observable

/** A Success without a value counts as Empty; repeated equal states are dropped. */
fun <T> Observable<Resource<T?>>.normalized(): Observable<Resource<T?>> =
    map { if (it is Resource.Success && it.value == null) Resource.Empty() else it }
        .distinctUntilChanged()
