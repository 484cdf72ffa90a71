/*
 * Epoxy model that inflates a caller-chosen layout and, on bind, wires the layout's actionRetry
 * view to the optional retry callback.
 */
package eu.syrelio.features.maps.order.target

import android.view.View
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.res.IdResources

class RetryModel(private val resourceId: Int, private val retryAction: (() -> Unit)?) :
	EpoxyModelWithHolder<RetryModel.RetryHolder>() {

	override fun getDefaultLayout(): Int {
		return resourceId
	}

	override fun createNewHolder(parent: android.view.ViewParent): RetryHolder {
		return RetryHolder()
	}

	override fun bind(holder: RetryHolder) {
		super.bind(holder)

		holder.actionRetry.setOnClickListener {
			retryAction?.invoke()
		}
	}

	/**
	 * Equality ignores retryAction, so replacing only the lambda does not count as a model change
	 * when Epoxy compares models.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as RetryModel

		if (resourceId != other.resourceId) return false

		return true
	}

	/**
	 * Uses the same fields as equals, so equal models hash alike.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + resourceId
		return result
	}

	class RetryHolder : EpoxyHolder() {
		lateinit var actionRetry: View

		override fun bindView(itemView: View) {
			// requireViewById throws if the layout has no actionRetry view.
			actionRetry = ViewCompat.requireViewById(itemView, IdResources.actionRetry)
		}
	}
}
