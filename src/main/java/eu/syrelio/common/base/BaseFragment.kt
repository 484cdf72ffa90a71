package eu.syrelio.common.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.injection.HasInjector
import app.ui.ActivityResult
import app.viewmodel.ViewModelFactory
import com.jakewharton.rxrelay2.PublishRelay
import dagger.android.AndroidInjector
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import javax.inject.Inject

/**
 * Base of the program's fragments: injected on attach by the nearest parent fragment, activity or
 * application that has an injector, with disposables bound to the fragment's lifecycle.
 */
abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Cleared in onDestroy.
     */
    val disposables = CompositeDisposable()

    /**
     * Cleared in onStop.
     */
    val startDisposables = CompositeDisposable()

    /**
     * Cleared in onDestroyView.
     */
    val viewDisposables = CompositeDisposable()

    private val activityResults = PublishRelay.create<Pair<Int, ActivityResult>>()

    /**
     * The layout the fragment shows; 0 for none.
     */
    open fun getLayoutResource(): Int = 0

    /**
     * The fragment's view model of the given type, given its arguments as saved state.
     */
    inline fun <reified VM : ViewModel> getSavedStateViewModel(): VM =
        ViewModelProvider(this, viewModelFactory.createWithState(this, arguments)).get(VM::class.java)

    override fun onAttach(context: Context) {
        findInjector().inject(this)
        super.onAttach(context)
    }

    private fun findInjector(): AndroidInjector<Any> {
        var parent = parentFragment
        while (parent != null) {
            if (parent is HasInjector) return parent.androidInjector()
            parent = parent.parentFragment
        }
        val activity = requireActivity()
        if (activity is HasInjector) return activity.androidInjector()
        return (activity.application as HasInjector).androidInjector()
    }

    override fun onStop() {
        startDisposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    protected fun Disposable.disposeOnDestroyView() {
        viewDisposables.add(this)
    }

    /**
     * Starts the activity at once; its result comes through the Maybe, which is to be subscribed
     * right away.
     */
    fun startForResult(intent: Intent, requestCode: Int): Maybe<ActivityResult> {
        startActivityForResult(intent, requestCode)
        return activityResults.filter { it.first == requestCode }.map { it.second }.firstElement()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResults.accept(requestCode to ActivityResult(resultCode, data))
    }

    /**
     * A consumer whose failures are logged instead of ending the stream with an error.
     */
    class SafeConsumer<T>(private val onNext: (T) -> Unit) : Consumer<T> {
        override fun accept(t: T) {
            try {
                onNext(t)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
