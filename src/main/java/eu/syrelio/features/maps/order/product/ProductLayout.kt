/*
 * Shows a horizontal row of product views and keeps it in step with three inputs: the selected id,
 * the trip and the product list. Each setter copies the current State with its new value and calls
 * setState. setState diffs the old and new State with DiffUtil and replays the result on the child
 * views through ProductListUpdater, so views are removed, inserted or rebound rather than rebuilt.
 * Removed views go to a shared pool and are reused by later inserts. Only the selected product
 * shows its content and the price derived from the trip's distance info.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import app.binding.ProductViewBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.maps.order.TripInfo
import app.order.PriceFormatter
import eu.syrelio.R
import app.resource.Resource

class ProductLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Receives the product whose view was tapped.
     */
    var onProductClicked: ((Product) -> Unit)? = null

    /**
     * Starts with the same defaults as the three properties below, so the first real value
     * produces a diff against an empty list.
     */
    private var state = State(TripInfo.empty(), Resource.Empty(), "")

    var selection = ""
        set(value) {
            // Assigning an equal value is ignored, so repeated identical updates cause no diffing
            // or rebinding.
            if (field != value) {
                field = value
                setState(state.copy(selectedId = value))
            }
        }

    var trip = TripInfo.empty()
        set(value) {
            if (field != value) {
                field = value
                setState(state.copy(trip = value))
            }
        }

    var products: Resource<List<Product>> = Resource.Empty()
        set(value) {
            if (field != value) {
                field = value
                setState(state.copy(products = value))
            }
        }

    /**
     * Using a simple recycling strategy.
     * As soon as a view is removed it can be used again.
     */
    private val viewPool = mutableListOf<ProductView>()

    /**
     * The three dimensions are read once in init and used by onMeasure to reserve room for the
     * selected product.
     */
    private val iconSize: Int
    private val gapSize: Int
    private val edgePadding: Int

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = HORIZONTAL

        iconSize = resources.getDimensionPixelSize(R.dimen.product_icon_size)
        gapSize = resources.getDimensionPixelSize(R.dimen.product_icon_gap)
        edgePadding = resources.getDimensionPixelSize(R.dimen.product_icon_padding)
    }

    private fun notifyProductClicked(view: View) {
        val index = children.indexOf(view)
        // The child index equals the product index, because every update keeps the children
        // aligned with the list in the current state. This throws if the products resource has no
        // value.
        val product = products.value!![index]
        onProductClicked?.invoke(product)
    }

    private fun setState(newState: State) {
        val updater = ProductListUpdater(this, newState, viewPool)
        // With move detection off, a reordered product arrives as a removal plus an insertion
        // rather than through onMoved.
        DiffUtil.calculateDiff(ProductDiffCallback(state, newState), false)
            .dispatchUpdatesTo(updater)
        // Inserted views are bound only after every update is dispatched, because positions
        // reported during dispatch are shifted by later updates.
        updater.bindInserted()
        // The new state is stored only after the views are updated, so the diff callback compares
        // the previous state with the new one.
        state = newState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Example: iconSize 48, edgePadding 8, gapSize 16 and parent width 400 give pressedWidth
        // 64, availableWidth 320, totalPadding 70 (70.4 truncated), layoutWidth 250 and
        // sidePadding 35.
        val pressedWidth = iconSize + 2 * edgePadding
        val availableWidth = parentWidth - (pressedWidth + gapSize)
        val totalPadding = (pressedWidth * 1.1).toInt()
        val layoutWidth = availableWidth - totalPadding
        val sidePadding = (totalPadding / 2.0).toInt()
        setPadding(sidePadding, paddingTop, sidePadding, paddingBottom)

        // Every child gets the width limit before the superclass measures it.
        children.forEach { view ->
            (view as ProductView?)?.selectedMaxWidth = layoutWidth
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private class ProductDiffCallback(
        private val oldState: State,
        private val newState: State
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldState.getProduct(oldPosition).id == newState.getProduct(newPosition).id
        }

        /**
         * Returns the new product as the change payload.
         *
         * @return new product
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
            return newState.getProduct(newPosition)
        }

        /**
         * Checks the following properties of a product:
         * - selection state
         * - selected product has associated trip changes
         * - product itself has changed
         *
         * This implementation consults only the values of the states.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val old = oldState.getProduct(oldPosition)
            val new = newState.getProduct(newPosition)

            val selectionState = old.id == oldState.selectedId
            val nextSelectionState = new.id == newState.selectedId

            val selectionChanged = selectionState != nextSelectionState
            // This is true only for a product selected in both states while the trip changed, so
            // the selected view is rebound and its price refreshed.
            val newTripAssociated = selectionState && nextSelectionState && oldState.trip != newState.trip

            // Product equality uses Product's equals, and a difference in selection or trip forces
            // a rebind even for equal products.
            return !selectionChanged && !newTripAssociated && old == new
        }

        override fun getOldListSize() = oldState.productCount

        override fun getNewListSize() = newState.productCount
    }

    private data class State(
        val trip: TripInfo,
        val products: Resource<List<Product>>,
        val selectedId: String
    ) {
        /**
         * A resource without a value counts as an empty list, so the diff treats it as the removal
         * of every product.
         */
        val productCount: Int
            get() = products.value?.size ?: 0

        fun getProduct(index: Int): Product {
            // Only called with positions below productCount, so the value is present there.
            return products.value!![index]
        }
    }

    private class ProductListUpdater(
        private val layout: ProductLayout,
        private val newState: State,
        private val viewPool: MutableList<ProductView>
    ) : ListUpdateCallback {
        private val inflater = LayoutInflater.from(layout.context)
        private val inserted = mutableListOf<ProductView>()

        /**
         * Moves the view to its new position, keeping its product.
         */
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            val child = layout.getChildAt(fromPosition)
            layout.removeViewAt(fromPosition)
            layout.addView(child, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            repeat(count) {
                val child = layout.getChildAt(position)
                layout.removeViewAt(position)
                recycleView(child)
            }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // One product is rebound per call, because the payload carries exactly one new
            // product.
            require(count == 1) { "changes must be one at a time, count was $count" }
            bindChangedProduct(position, payload)
        }

        /**
         * The inserted products are bound from the new state once all updates are dispatched.
         */
        override fun onInserted(position: Int, count: Int) {
            repeat(count) { atIndex ->
                val recycled = obtainView()
                // Views are added at the positions DiffUtil reports and are bound later in
                // bindInserted.
                layout.addView(recycled, position + atIndex)
                inserted.add(recycled)
            }
        }

        fun bindInserted() {
            inserted.forEach { view ->
                bindProduct(newState.getProduct(layout.indexOfChild(view)), view)
            }
            inserted.clear()
        }

        fun bindProduct(product: Product, view: ProductView): View {
            view.product = (
                ProductView.Product(
                    product.id,
                    product.sliderTitle,
                    product.personInfo
                )
            )
            view.iconUrl = product.icon

            val selected = product.id == newState.selectedId
            view.isSelected = selected

            // INVISIBLE rather than GONE keeps the space of the hidden content in unselected
            // views.
            view.binding.contentHolder.visibility = if (selected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            if (selected) {
                val distanceResource = newState.trip.distanceInfo

                val distance = distanceResource.value
                // Example: an Empty distance gives a total of 0.0, while any other resource passes
                // its amount, which is null when there is no value.
                val total = if (distanceResource is Resource.Empty) {
                    // an empty resource is formatted with an amount of 0
                    0.0
                } else {
                    distance?.amount
                }

                val priceText = PriceFormatter.INSTANCE.formatPrice(
                    view.binding.subtitleText.context,
                    distance,
                    total
                )

                view.binding.loadingLayout.apply {
                    // A null price text shows the loading indicator instead.
                    if (priceText == null) {
                        show()
                    } else {
                        hide()
                    }
                }
                view.binding.subtitleText.text = priceText
            }
            // Shows the title of the second additional-info entry, or clears the text when fewer
            // than two entries exist.
            view.binding.messageText.text = product.additionalInfo.getOrNull(1)?.title
            // The listener looks up the view's current index at click time, so it stays correct
            // after moves and removals.
            view.setOnClickListener { clicked -> layout.notifyProductClicked(clicked) }
            return view
        }

        /**
         * Rebinds the view at [position] with the changed product.
         */
        fun bindChangedProduct(position: Int, payload: Any?) {
            val changed = payload as Product
            val view = layout[position] as ProductView
            bindProduct(changed, view)
        }

        /**
         * If the pool is empty a new view will be created.
         */
        private fun obtainView(): ProductView {
            return if (viewPool.isEmpty()) {
                // Inflated without attaching, because onInserted adds the view itself at the right
                // index.
                ProductViewBinding.inflate(inflater, layout, false).root
            } else {
                // Takes the most recently recycled view from the end of the pool.
                viewPool.removeAt(viewPool.lastIndex)
            }
        }

        fun recycleView(item: View) {
            // Every child is a ProductView, so the cast holds for views removed by onRemoved.
            viewPool.add(item as ProductView)
        }
    }
}
