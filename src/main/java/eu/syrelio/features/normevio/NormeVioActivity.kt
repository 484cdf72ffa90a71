/*
 * Lets the user pick a calling code and returns it to the caller as an activity result. The caller
 * builds the launch intent with newIntent, optionally passing a pre-selected code. onCreate
 * obtains the view model, wires a CallingCodesController into the recycler view, and subscribes to
 * the loaded codes. Each emission is mapped to controller state and applied on the main thread.
 * Choosing a code stores a NormeVioResult under RESULT_EXTRA and finishes the activity, and the
 * caller reads it back with parseResult.
 */
package eu.syrelio.features.normevio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import callingcode.NormeVioResult
import callingcode.CallingCodesViewModel
import callingcode.CallingCodesMapperKt.toControllerState
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import databinding.ActivityNormeVioBinding
import app.di.ScreenContext
import eu.syrelio.common.ActivityExtras.safeParcelableExtra
import eu.syrelio.features.normevio.epoxy.CallingCodesController
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import extras.extraKey
import intents.getParcelable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.ui.ToolbarActivity

class NormeVioActivity : ToolbarActivity(), ScreenContext {
    companion object IntentFactory {
        private val PRE_SELECTED_CODE_EXTRA = extraKey("preSelectedCode")

        /**
         * The key is prefixed with the class name, so the result extra is specific to this screen.
         */
        private val RESULT_EXTRA = extraKey("${NormeVioActivity::class.java.name}.result.selectedCode")

        fun newIntent(context: Context, preSelectedCode: CallingCode?) = Intent(context, NormeVioActivity::class.java).apply {
            putExtra(PRE_SELECTED_CODE_EXTRA, preSelectedCode)
        }

        /**
         * Reads the NormeVioResult that selectCode stores under RESULT_EXTRA in the returned data
         * intent.
         */
        fun parseResult(intent: Intent) = intent.getParcelable(RESULT_EXTRA, NormeVioResult::class.java)
    }

    /**
     * Read from the launch intent and nullable, so the screen also opens with no code
     * pre-selected.
     */
    private val preSelectedCode: CallingCode? by safeParcelableExtra(PRE_SELECTED_CODE_EXTRA, CallingCode::class.java)

    private val binding by BindingDelegate()

    private lateinit var controller: CallingCodesController

    private lateinit var viewModel: CallingCodesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup viewmodel
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CallingCodesViewModel::class.java)

        // Setup view
        setContentView(binding.root)
        enableHomeUp()
        // Picking a row calls selectCode, and the refresh action reloads through the view model.
        controller = CallingCodesController(this::selectCode, viewModel::refresh)

        binding.recyclerView.setController(controller)

        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, Dimension.listItemPaddingStart))

        // Load calling codes
        defaultDisposables.add(viewModel.loadCallingCodes(preSelectedCode, this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    controller.setDataResource(it.map(::toControllerState))
                })
    }

    /**
     * Wraps the chosen code in a result intent, marks it RESULT_OK and closes the screen.
     */
    private fun selectCode(code: CallingCodeInfo) {
        val data = Intent()
        data.putExtra(RESULT_EXTRA, NormeVioResult(code))
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Same lazy, cached inflation as other screens: it inflates into the content frame without
     * attaching.
     */
    class BindingDelegate : ReadOnlyProperty<Activity, ActivityNormeVioBinding> {

        private var binding: ActivityNormeVioBinding? = null

        override operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityNormeVioBinding {
            return binding ?: run {
                val contentView: ViewGroup = thisRef.findViewById(android.R.id.content)
                val layoutInflater = thisRef.layoutInflater

                return ActivityNormeVioBinding
                        .inflate(layoutInflater, contentView, false)
                        .also { binding = it }
            }
        }
    }
}
