package eu.syrelio.features.maps.order.mandatory

import eu.syrelio.common.Optional2
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

/**
 * Defines how certain items should be selected.
 */
sealed class SelectionMode<T> {

	/**
	 * Returns whether an item with the given [id] is selected.
	 */
	abstract fun isSelected(id: String): Boolean

	/**
	 * Toggle the selection-state of the given [id].
	 */
	abstract fun toggle(id: String)

	/**
	 * The SINGLE selection-mode allows a single item to be selected at a time.
	 * Toggling the selected item again deselects it (nothing will be selected afterwards),
	 * unless allowDeselect is set to true, in which case it stays selected.
	 */
	class Single(val allowDeselect: Boolean = false) : SelectionMode<Optional2<String>>() {

		// Emits only Unit. Observers read selection after each event.
		private val changes: Relay<Unit> = PublishRelay.create()

		private var selected: Optional2<String> = Optional2.Empty()

		override fun isSelected(id: String): Boolean {
			val current = selected
			return current is Optional2.Present && id == current.value
		}

		override fun toggle(id: String) {
			val current = selected
			if (current is Optional2.Present && current.value == id) {
				// With allowDeselect true, toggling the selected id changes nothing and emits no
				// event.
				if (!allowDeselect) {
					setSelection(Optional2.Empty())
				}
			} else {
				setSelection(Optional2.Present(id))
			}
		}

		val selection: Optional2<String>
			get() = when (val selection = selected) {
				is Optional2.Present -> Optional2.Present(selection.value)
				else -> selection
			}

		fun observeChanges(): Observable<Unit> = changes

		private fun setSelection(selection: Optional2<String>) {
			selected = selection
			changes.accept(Unit)
		}

		// Equality and hash depend on the current selection, so they change after toggle. Keep
		// instances out of hash-based collections while they are toggled.
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (javaClass != other?.javaClass) return false

			other as Single

			if (allowDeselect != other.allowDeselect) return false
			if (selected != other.selected) return false

			return true
		}

		override fun hashCode(): Int {
			return allowDeselect.hashCode() * 31 + selected.hashCode()
		}

	}

	/**
	 * The MULTI selection-mode allows several items to be selected.
	 */
	class Multi : SelectionMode<Set<String>>() {

		private val changes: Relay<Unit> = PublishRelay.create()

		private val selectedIds = HashSet<String>()

		override fun isSelected(id: String): Boolean {
			return id in selectedIds
		}

		override fun toggle(id: String) {
			if (id in selectedIds) {
				selectedIds.remove(id)
			} else {
				selectedIds.add(id)
			}

			// Unlike Single, every toggle here emits, since each one changes the set.
			changes.accept(Unit)
		}

		/**
		 * The snapshot copy is not changed by later toggles.
		 */
		val selection: Set<String>
			get() = selectedIds.toSet()

		fun observeChanges(): Observable<Unit> = changes

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (javaClass != other?.javaClass) return false

			other as Multi

			if (selectedIds != other.selectedIds) return false

			return true
		}

		override fun hashCode(): Int {
			return selectedIds.hashCode()
		}

	}

}
