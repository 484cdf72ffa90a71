/*
 * Lets the user pick a reason for cancelling an order and reports it to a callback. newInstance
 * stores the order id and the reason list in the fragment arguments. onAttach resolves the
 * callback, and onCreateDialog reads the arguments and fills the list. Tapping a reason without
 * custom-message support submits at once. Tapping one with support reveals the text input, and the
 * action button then submits the typed text. Every submission calls the callback before
 * dismissing.
 */
package eu.syrelio.features.main.order

import decoration.StringArrayAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import app.binding.SearchListBinding2
import eu.syrelio.api.model.order.CriteriaReason
import eu.syrelio.api.model.order.SelectedStornoReason
import eu.syrelio.common.extensions.ParentFragmentFunction
import eu.syrelio.utils.viewbinding.ViewBindingDelegates.dialogFragmentViewBinding
import res.StringResources

class CancelOrderDialog : AppCompatDialogFragment() {
    interface CancelOrderCallback {
        fun onOrderCancelled(id: String, reason: SelectedStornoReason?)
    }

    /**
     * Reads selectedReason, which only a list item tap assigns.
     */
    private val cancelClickListener = View.OnClickListener {
        val criteriaReasonId = selectedReason.id
        val customReason = binding.searchInput.text.toString()
        submitCancel(criteriaReasonId, customReason)
    }

    private val binding: SearchListBinding2 by dialogFragmentViewBinding(SearchListBinding2::inflate)
    private lateinit var cancelOrderCallback: CancelOrderCallback
    private lateinit var cancelId: String
    private lateinit var reasons: List<CriteriaReason>
    private lateinit var selectedReason: CriteriaReason
    /**
     * Rebuilt from reasons on each access. A null title shows as an empty string, which keeps
     * labels aligned with reasons by index.
     */
    private val reasonLabels: Array<String>
        get() = Array(reasons.size) { index -> reasons[index].title ?: "" }

    /**
     * The callback receives the order id and the built reason before the dialog closes.
     */
    private fun submitCancel(criteriaReasonId: String, customReason: String) {
        val stornoReason = SelectedStornoReason().also {
            it.reasonID = criteriaReasonId
            it.setText(customReason)
        }

        cancelOrderCallback.onOrderCancelled(cancelId, stornoReason)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires arguments to be set, as newInstance does. A missing id becomes an empty string.
        cancelId = arguments!!.getString(ORDER_ID).orEmpty()
        // Unchecked cast of the list that newInstance stored under REASONS.
        reasons = arguments!!.getSerializable(REASONS) as List<CriteriaReason>

        binding.actionButton.setOnClickListener(cancelClickListener)

        return AlertDialog.Builder(activity!!).apply {
            val adapter = StringArrayAdapter(this@CancelOrderDialog.context, reasonLabels)
            binding.resultList.adapter = adapter
            binding.resultList.setOnItemClickListener { _, _, position, _ ->
                selectedReason = reasons[position]

                // Reasons that allow a custom message wait for the action button, so the typed
                // text can be included.
                if (selectedReason.supportsCustomMessage) {
                    binding.container.visibility = View.VISIBLE
                    binding.searchInput.setSelection(0)
                } else {
                    // Submits immediately with empty custom text.
                    submitCancel(selectedReason.id, "")
                }
            }
            setView(binding.root)
            setTitle(StringResources.cancelOrderTitle)
        }.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Nearest parent fragment implementing the callback, otherwise the activity
        val parentListener = generateSequence<Fragment>(this, ParentFragmentFunction.INSTANCE)
            .find { it is CancelOrderCallback } ?: activity
        // Throws when neither a parent fragment nor the activity implements the callback.
        cancelOrderCallback = (parentListener as? CancelOrderCallback)
            ?: throw IllegalStateException("Parent does not implement " + CancelOrderCallback::class.java.simpleName)
    }

    companion object {
        private const val ORDER_ID = "id"
        private const val REASONS = "data"

        @JvmStatic
        fun newInstance(cancelId: String, reasons: List<CriteriaReason>) =
            CancelOrderDialog().apply {
                arguments = Bundle().apply {
                    // A Bundle needs a Serializable value, so a list that is not already an
                    // ArrayList is copied into one.
                    putSerializable(REASONS, reasons as? ArrayList<CriteriaReason> ?: ArrayList(reasons))
                    putString(ORDER_ID, cancelId)
                }
            }
    }
}
