/*
 * Drives a NumberPicker from a typed list. setItems stores the list and gives the picker one label
 * per item, and the listeners set up in init turn picker positions back into items for the
 * selection callback. While the picker scrolls, onScroll fires instead, and the item is reported
 * once the picker settles.
 */
package eu.syrelio.features.maps.order.mandatory

import android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
import eu.syrelio.widget.numberpicker.NumberPicker

class NumberPickerController<T>(
    val picker: NumberPicker,
    private val onScroll: () -> Unit,
    private val display: (T) -> String,
) {

    private var itemsList: List<T> = emptyList()

    private var onValueSelected: ((T) -> Unit)? = null

    private fun notifySelected(index: Int) {
        // Any index outside the list, including every index while the list is empty, reports
        // nothing.
        if (index in itemsList.indices) {
            itemsList[index].let {
                onValueSelected?.invoke(it)
            }
        }
    }

    init {
        var scrollState = SCROLL_STATE_IDLE

        // While scrolling, value changes are not reported. The value is reported once the picker
        // returns to idle.
        picker.setOnScrollListener { _, newState ->
            scrollState = newState

            when (newState) {
                SCROLL_STATE_IDLE -> notifySelected(picker.value)
                else -> onScroll()
            }
        }

        picker.setOnValueChangedListener { _, _, newVal ->
            if (scrollState == SCROLL_STATE_IDLE) {
                notifySelected(newVal)
            }
        }
    }

    val selectedItem: T?
        get() = if (picker.value < itemsList.size) {
            itemsList[picker.value]
        } else {
            null
        }

    fun selectItem(item: T) {
        val index = itemsList.indexOf(item)
        // Throws IllegalArgumentException when the item is absent; indexOf matches by equals and
        // takes the first match.
        require(index >= 0)
        picker.value = index
    }

    fun setOnItemSelectedListener(listener: ((T) -> Unit)?) {
        this.onValueSelected = listener
    }

    fun setItems(value: List<T>) {
        this.itemsList = value
        updateDisplayedValues(value)
    }

    private fun updateDisplayedValues(list: List<T>) {
        // For an empty list the picker keeps its previous labels and range.
        if (list.isEmpty()) {
            return
        }
        picker.value = 0
        val values = list
            .map { display(it) }
            .map { if (it.length > 20) it.substring(0, 20) else it }
        picker.maxValue = list.size - 1
        picker.displayedValues = values.toTypedArray<String>()
    }

    companion object

}
