// Stand-in for Google Play services' Task: the result of a stand-in service call.
package com.google.android.gms.tasks;

/**
 * Only three listener methods exist; the real Task also offers getResult, isSuccessful and
 * addOnCompleteListener.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);
}
