/*
 * Shows a schedule picker as the content of a mandatory order option and writes each pick back to
 * the shared order view model. The base fragment inflates the layout named by layoutResId, then
 * calls showOption with the option and its current or default value. showOption connects the
 * picker to its listener, the API service, the product and the trip addresses. Picks flow through
 * applyChanges into putOptionValue.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import api.ApiService
import eu.syrelio.R
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionStationSchedule
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueSchedule
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.StationScheduleDateTime
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import app.binding.SchedulePickerBinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import theme.ColorScheme

class MandatoryScheduleOptionFragment : MandatoryOptionFragment() {
    companion object {
        /**
         * The id is stored under "id", which the base onCreate reads and throws without.
         */
        fun newInstance(id: String): MandatoryScheduleOptionFragment {
            val fragment = MandatoryScheduleOptionFragment()

            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args

            return fragment
        }
    }

    // Injected
    @Inject lateinit var apiService: ApiService

    // Option specific
    lateinit var type: String

    // Views
    private val optionBinding by viewBinding(SchedulePickerBinding::bind)

    // Disposables
    private var tripDisposable: Disposable by create()

    override val layoutResId: Int get() = R.layout.schedule_picker

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Any option that is not a station schedule leaves the picker untouched.
        val scheduleOption = option.first as? OptionStationSchedule ?: return
        val defaultScheduleValue = (option.second as? OptionValueSchedule)?.value

        // Kept so applyChanges can build an empty value of the same type when the pick is cleared.
        type = scheduleOption.type

        // Set listener for value changes
        optionBinding.pickerView.listener = ::applyChanges
        optionBinding.pickerView.apiService = apiService
        optionBinding.pickerView.productId = viewModel.productResourceStream.blockingFirst().value!!.id
        optionBinding.pickerView.addressType = scheduleOption.addressType

        tripDisposable = viewModel.tripInfoStream
                .subscribe { tripInfo ->
                    optionBinding.pickerView.start = tripInfo.start.address ?: Address.empty
                    optionBinding.pickerView.destination = tripInfo.destination.address ?: Address.empty
                }

        // Apply the previously selected date, if any
        val selectedDate = defaultScheduleValue?.date?.toLocalDate()
        // A null date is passed when no earlier schedule value exists.
        optionBinding.pickerView.applyDate(selectedDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops trip updates, since the subscription writes into the picker's binding.
        tripDisposable.dispose()
    }

    override fun onColorsChanged(colors: ColorScheme) {
        // Pass to views
        optionBinding.pickerView.setColors(colors)
    }

    /**
     * A null schedule becomes OptionValueEmpty, which isOptionValid counts as no value for a
     * mandatory option.
     */
    private fun applyChanges(schedule: StationScheduleDateTime?) {
        // Our value
        val value = if (schedule == null) {
            OptionValueEmpty(id, type)
        } else {
            OptionValueSchedule(id, schedule)
        }

        // Update view model
        viewModel.putOptionValue(id, value)
    }
}
