/*
 * Lets the user create a cost center from a name and an optional description, then returns it to
 * the calling screen. onCreate turns the two text fields into one shared form stream. Each save
 * click sends the latest form as an API request, and the result is also written to the local DAO.
 * A second stream combines form validity with request state to drive the save button and the
 * progress view. On success it finishes with RESULT_OK and a SelectedCostCenter extra, and
 * createIntent supplies the prefilled name.
 */
package eu.syrelio.features.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.ApiService
import app.location2.CostCenterDao
import databinding.ActivityCostCenterCreationBinding
import app.di.TrackedScreen
import eu.syrelio.api.model.business.CostCenter
import eu.syrelio.api.model.business.CreateCostCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.resource.Resource
import app.resource.ResourceExtensionsKt.toResourceStream
import app.location.storage.CostCenter2
import app.ui.ToolbarActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

class CostCenterCreationActivity : ToolbarActivity(), TrackedScreen {
    @Inject
    lateinit var userId: String

    @Inject
    lateinit var service: ApiService

    @Inject
    lateinit var costCenterDao: CostCenterDao

    private val binding: ActivityCostCenterCreationBinding by object :
        ReadOnlyProperty<Activity, ActivityCostCenterCreationBinding> {
        private var binding: ActivityCostCenterCreationBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityCostCenterCreationBinding {
            binding?.let { return it }
            // Inflated once against the content frame without attaching, then cached
            val parent = thisRef.findViewById<ViewGroup>(android.R.id.content)
            val layoutInflater: LayoutInflater = thisRef.layoutInflater
            val inflated = ActivityCostCenterCreationBinding.inflate(layoutInflater, parent, false)
            binding = inflated
            return inflated
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be set as content before any of its views are read below.
        setContentView(binding.root)

        enableHomeUp()

        // On first launch the name comes from the intent. After recreation, both fields are
        // refilled from the saved state bundle.
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_COST_CENTER_NAME)
            binding.name.setText(name)
        } else {
            binding.name.setText(savedInstanceState.getString(STATE_NAME))
            binding.description.setText(savedInstanceState.getString(STATE_DESCRIPTION))
        }

        val costCenterIdInput = binding.name.textChanges()
            .map { it.toString() }

        val descriptionInput = binding.description.textChanges()
            .map { it.toString() }

        // textChanges emits the current text on subscribe, so this stream emits a form right away,
        // and a blank description is sent as null. replay(1).refCount() shares one upstream
        // subscription between the save-click stream and the enable stream. It also hands the
        // latest form to whichever of them subscribes later.
        val createCostCenterObservable = Observables.combineLatest(costCenterIdInput, descriptionInput, { ccid, descr ->
                CreateCostCenter(ccid, if (descr.isBlank()) null else descr)
            })
            .replay(1)
            .refCount()

        // Each save click takes the most recent form state and starts one create request; the
        // request runs on Schedulers.io() and is wrapped as a Resource.
        val createdCostCenterResult = binding.actionSave.clicks()
            .withLatestFrom(createCostCenterObservable) { _, createCostCenter -> createCostCenter  }
            .flatMap { newCostCenter ->
                toResourceStream(service.createCostCenter(newCostCenter)
                    .doOnNext {
                        // This runs on the io thread with the created cost center, so the local
                        // copy is stored before the result is wrapped and passed on.
                        costCenterDao.saveCostCenters(listOf(it.toStoredCostCenter(Date())))
                    }
                    .subscribeOn(Schedulers.io()), null)
            }
            .startWith(Resource.Empty())

        // The startWith above lets this combination emit before the first click. For example, name
        // "X" with Empty enables save, and Loading disables it and shows progress. Error enables
        // it again for another try, and Success keeps it disabled while the screen finishes.
        Observable.combineLatest(
            createCostCenterObservable.map { !it.costCenter.isBlank() },
            createdCostCenterResult,
            BiFunction { t1: Boolean, t2: Resource<CostCenter> -> Pair(t1, t2) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (canCreateCostCenter, createdCostCenterRes) ->
                binding.actionSave.isEnabled = canCreateCostCenter && createdCostCenterRes !is Resource.Success && createdCostCenterRes !is Resource.Loading
                binding.progress.visibility = if (createdCostCenterRes !is Resource.Loading) View.INVISIBLE else View.VISIBLE

                if (createdCostCenterRes is Resource.Success) {
                    returnCostCenter(createdCostCenterRes.value)
                }
            }
    }

    /**
     * Maps the server response to the stored type, tagging it with the injected user id and the
     * given time. The first argument is left null.
     */
    private fun CostCenter.toStoredCostCenter(createdAt: Date) = CostCenter2(
        null,
        id,
        costCenter,
        description,
        userId,
        createdAt,
        active
    )

    private fun returnCostCenter(costCenter: CostCenter) {
        val returnIntent = Intent()
            .putExtra(EXTRA_CREATED_COST_CENTER, SelectedCostCenter(costCenter))

        // The caller reads the created cost center from the EXTRA_CREATED_COST_CENTER extra.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        private const val EXTRA_CREATED_COST_CENTER = "cost_center"
        private const val EXTRA_COST_CENTER_NAME = "name"
        private const val STATE_DESCRIPTION = "description"
        private const val STATE_NAME = "name"

        fun createIntent(context: Context, costCenterName: String) = Intent(context, CostCenterCreationActivity::class.java)
            .putExtra(EXTRA_COST_CENTER_NAME, costCenterName)
    }
}
