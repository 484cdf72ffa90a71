/*
 * Shows a date and a time in two inputs and lets the user change them with three shortcut buttons
 * or with a date picker followed by a time picker. Call setupPicker first, since it sets the
 * title, minute step, earliest moment and shortcuts. Call applyColors before any dialog opens.
 * Every change goes through notifyDateTimeChanged, which redraws the inputs and then calls
 * listener. updateDisplay rebinds the input clicks to the value on screen, so each picker opens at
 * the latest shown value.
 */
package eu.syrelio.features.maps.order.mandatory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import eu.syrelio.R
import eu.syrelio.common.formatDate
import app.binding.DualInputBinding
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import theme.ColorScheme
import theme.ThemeUtils

class TimePickerView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, R.attr.timePickerViewStyle) {

    private val binding = DualInputBinding.inflateViews(LayoutInflater.from(context), this)

    private var title = ""
    /**
     * Stays at the time of construction until setupPicker replaces it.
     */
    private var earliestDateTime: LocalDateTime = LocalDateTime.now()
    private var minuteStep: Int = 1
    private var colors: ColorScheme = ColorScheme.initial()

    /**
     * Gets each chosen value after the display has updated.
     */
    var listener: ((LocalDateTime) -> Unit)? = null

    private fun notifyDateTimeChanged(dateTime: LocalDateTime) {
        updateDisplay(dateTime)
        listener?.invoke(dateTime)
    }

    /**
     * Cancelling does nothing by default. When the date picker opens this dialog, cancelling
     * commits the newly picked date with its adjusted time.
     */
    private fun showTimePicker(dateTime: LocalDateTime, onCancel: () -> Unit = { }) {
        val earliestDate = earliestDateTime.toLocalDate()
        val earliestTime = earliestDateTime.toLocalTime()
        val initialTime = dateTime.toLocalTime()
        // The time is only restricted on the earliest selectable day
        val timePickerDialog = DialogPickersKt.createTimePickerDialog(
            initialTime,
            colors,
            title,
            if (dateTime.toLocalDate() != earliestDate) null else earliestTime,
            minuteStep,
            onCancel,
            { notifyDateTimeChanged(it.atDate(dateTime.toLocalDate())) }
        )
        // The view must sit in a FragmentActivity context, or this cast fails.
        DialogPickersKt.showReplacing(timePickerDialog, (context as FragmentActivity).supportFragmentManager, "timePicker")
    }

    private fun showDatePicker(dateTime: LocalDateTime, earliestDate: LocalDate, earliestTime: LocalTime) {
        val initialDate = dateTime.toLocalDate()

        // Suppose the earliest moment is 14:00 on some day and the shown time is 09:30. Picking
        // that same day gives 14:00, while picking a later day keeps 09:30. Either way the time
        // picker then opens at that value.
        val onDateSet: (LocalDate) -> Unit = { selectedDate ->
            val initialTime = dateTime.toLocalTime()
            val finalDateTime = selectedDate.atTime(
                if (earliestDate == selectedDate && initialTime.isBefore(earliestTime)) earliestTime else initialTime
            )
            showTimePicker(finalDateTime) { notifyDateTimeChanged(finalDateTime) }
        }

        val datePickerDialog = DialogPickersKt.createDatePickerDialog(
            initialDate,
            colors,
            title,
            earliestDate,
            onDateSet
        )
        DialogPickersKt.showReplacing(datePickerDialog, (context as FragmentActivity).supportFragmentManager, "datePicker")
    }

    /**
     * The shortcuts use the earliestDateTime given here. For 10:00 they set 10:00, 10:30 and
     * 11:00. currentDateTime is only displayed, and listener is not called.
     */
    fun setupPicker(title: String, minuteStep: Int, currentDateTime: LocalDateTime, earliestDateTime: LocalDateTime) {
        binding.thirdButton.setOnClickListener { notifyDateTimeChanged(earliestDateTime) }
        binding.firstButton.setOnClickListener { notifyDateTimeChanged(earliestDateTime.plusMinutes(30)) }
        binding.secondButton.setOnClickListener { notifyDateTimeChanged(earliestDateTime.plusHours(1)) }
        this.title = title
        this.earliestDateTime = earliestDateTime
        this.minuteStep = minuteStep
        updateDisplay(currentDateTime)
    }

    fun applyColors(colors: ColorScheme) {
        this.colors = colors
        listOf(binding.thirdButton, binding.firstButton, binding.secondButton)
            .forEach { ThemeUtils.applyColors(it, colors) }
        ThemeUtils.tintInputLayout(binding.firstLayout, colors)
        ThemeUtils.tintInputLayout(binding.secondLayout, colors)
    }

    /**
     * The first input shows the value through formatDate. The second shows the short localized
     * time.
     */
    private fun updateDisplay(dateTime: LocalDateTime) {
        binding.firstInput.setText(dateTime.formatDate())
        binding.secondInput.setText(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(dateTime))

        val earliestDate = earliestDateTime.toLocalDate()
        val earliestTime = earliestDateTime.toLocalTime()

        binding.firstInput.setOnClickListener { showDatePicker(dateTime, earliestDate, earliestTime) }
        binding.secondInput.setOnClickListener { showTimePicker(dateTime) }
    }
}
