/*
 * Lets the user pick a cost center and hands it back to the caller as a RESULT_OK intent with the
 * extra "cost_center". onCreate builds the controller and starts a one-shot backend refresh that
 * writes into costCenterDao; onStart subscribes the recent list and a search-driven list, and
 * onStop clears those subscriptions. A blank query shows the DAO's unused cost centers, while any
 * other query merges a local DAO search with a delayed remote search that only saves into the DAO.
 * The screen finishes on a list click or when the creation screen returns a result under request
 * code 33.
 */
package eu.syrelio.features.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiService
import app.location2.CostCenterDao
import eu.syrelio.api.model.business.CostCenter
import eu.syrelio.databinding.ActivityCostCenterBinding
import eu.syrelio.features.maps.ViewFader
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.resource.Resource
import app.resource.ResourceExtensionsKt.accumulateResources
import app.resource.ResourceExtensionsKt.mapResourceData
import app.resource.ResourceExtensionsKt.toResourceStream
import app.location.storage.CostCenter2
import com.jakewharton.rxbinding3.widget.textChanges
import app.di.TrackedScreen
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.ToolbarActivity

class CostCenterSelectionActivity: ToolbarActivity(), TrackedScreen {

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, CostCenterSelectionActivity::class.java)
    }

    /**
     * These three must be assigned before onCreate runs, because onCreate and onStart read them;
     * an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    lateinit var costCenterDao: CostCenterDao
    lateinit var apiService: ApiService

    /**
     * Inflates the layout on first access and reuses it afterwards; setContentView in onCreate is
     * that first access.
     */
    private val bindingDelegate: ReadOnlyProperty<Activity, ActivityCostCenterBinding> = BindingDelegate()
    private val binding by bindingDelegate

    /**
     * Each accept re-runs the current non-blank search; while the query is blank nothing
     * subscribes, so the relay drops the value.
     */
    private val reloadSubject = PublishRelay.create<Unit>()
    private val disposables = CompositeDisposable()

    private lateinit var controller: CostCenterController

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Request code 33 is the one used to launch CostCenterCreationActivity, so a newly
            // created cost center becomes this screen's result; the !! throws if the extra is
            // missing.
            requestCode == 33 && resultCode == Activity.RESULT_OK && data != null -> {
                val payload: SelectedCostCenter = data.getParcelableExtra("cost_center")!!
                finishWithSelection(payload)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableHomeUp()

        // The click handler writes the usage date on the io scheduler without storing the
        // subscription, so finishing the activity does not cancel it.
        controller = CostCenterController(
                onCreateClicked = { name ->
                    startActivityForResult(CostCenterCreationActivity.createIntent(this, name), 33)
                },
                onCostCenterClicked = { costCenter ->
                    Completable.fromAction { costCenterDao.updateLastUsage(costCenter.id, Date()) }
                            .subscribeOn(Schedulers.io()).subscribe()
                    finishWithSelection(SelectedCostCenter(costCenter))
                },
                onReloadClicked = { reloadSubject.accept(Unit) }
        )

        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(SectionHeaderDecoration(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.vgResetSearch.setOnClickListener { binding.etSearch.setText("") }

        // refresh cached cost centers from backend
        apiService.getCostCenters()
                .subscribeOn(Schedulers.io())
                .retry(1L)
                .onErrorResumeNext(Observable.empty())
                .subscribe { saveCostCenters(it) }
    }

    override fun onStart() {
        super.onStart()

        // Feeds the controller's default list; the subscription is added to disposables, so onStop
        // cancels it.
        disposables += toResourceStream(costCenterDao.loadRecentCostCenters(userId).subscribeOn(Schedulers.io())
                .map { it.toApiCostCenters() }
                .toObservable(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.defaultCostCenters = it }

        // switchMap disposes the previous query's stream on each change, so slow results for "ab"
        // can't overwrite those for "abc".
        disposables += binding.etSearch.textChanges().map(CharSequence::toString)
                .subscribeOn(AndroidSchedulers.mainThread())
                .switchMap { query ->
                    ViewFader.instance.animateVisibility(binding.vgResetSearch, query.isNotEmpty())

                    // A whitespace-only query such as "  " still shows the reset button, because
                    // that uses isNotEmpty, yet it loads the full list.
                    if (query.isBlank()) {
                        return@switchMap loadAllCostCenters()
                    }

                    // startWith runs the search at once; flatMap keeps earlier reload runs alive
                    // next to new ones.
                    return@switchMap reloadSubject.startWith(Unit).flatMap { searchCostCenters(query) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.costCenters = it }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    private fun searchCostCenters(query: String): Observable<Resource<CostCenterSearch>> {
        val localCostCenters: Observable<Resource<List<CostCenter>>> = toResourceStream(searchLocalCostCenters(query), null)

        // The one-second delay means quick typing cancels the request before it is sent. Results
        // are only saved, and ignoreElements drops them from this stream; errors end it quietly.
        val remoteCostCenters: Observable<Resource<List<CostCenter>>> = apiService.searchCostCenters(query, 0, 50)
                .delaySubscription(1, TimeUnit.SECONDS)
                .doOnNext { saveCostCenters(it) }
                .ignoreElements()
                .onErrorComplete()
                .toObservable()

        // Both sources run on the io scheduler, and each data value is tagged with the query that
        // produced it.
        return mapResourceData(accumulateResources(Observable.merge(localCostCenters, remoteCostCenters))
                .subscribeOn(Schedulers.io())) { costCenters -> CostCenterSearch(query, costCenters) }
    }

    /**
     * Uses an empty query string so the controller treats this list like a search result.
     */
    private fun loadAllCostCenters(): Observable<Resource<CostCenterSearch>> {
        return toResourceStream(costCenterDao.observeUnusedCostCenters(userId)
                .map { costCenters -> CostCenterSearch("", costCenters.toApiCostCenters()) }, null)
    }

    private fun searchLocalCostCenters(query: String): Observable<List<CostCenter>> {
        // The query is wrapped in asterisks, so "ab" becomes "*ab*" before it reaches the DAO.
        return costCenterDao.searchCostCenters(userId, "*$query*").map { it.toApiCostCenters() }
    }

    private fun saveCostCenters(costCenters: List<CostCenter>) {
        // Rows are stored under the current userId; the two null arguments are left for the DAO or
        // storage to fill.
        costCenterDao.saveCostCenters(costCenters.map { costCenter ->
            CostCenter2(
                    null,
                    costCenter.id,
                    costCenter.costCenter,
                    costCenter.description,
                    userId,
                    null,
                    costCenter.active
            )
        })
    }

    private fun finishWithSelection(selection: SelectedCostCenter) {
        // Uses the same "cost_center" key that onActivityResult reads, so both exit paths return
        // the same shape.
        val payload = Intent().putExtra("cost_center", selection)
        setResult(Activity.RESULT_OK, payload)
        finish()
    }

    private fun List<CostCenter2>.toApiCostCenters(): List<CostCenter> {
        return map { costCenter -> CostCenter(costCenter.id, costCenter.name, costCenter.description, costCenter.isActive) }
    }

    private class BindingDelegate : ReadOnlyProperty<Activity, ActivityCostCenterBinding> {
        private var binding: ActivityCostCenterBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityCostCenterBinding {
            // Inflates without attaching to the content view; setContentView attaches the root
            // afterwards.
            if (binding == null) {
                val root = thisRef.findViewById<ViewGroup>(android.R.id.content)
                binding = ActivityCostCenterBinding.inflate(thisRef.layoutInflater, root, false)
            }
            return binding!!
        }
    }
}
