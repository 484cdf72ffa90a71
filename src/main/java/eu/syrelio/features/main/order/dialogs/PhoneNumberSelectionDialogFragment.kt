/*
 * Lets the user choose one number from a list of titled phone numbers. Callers go through show,
 * which skips the UI entirely when there is exactly one number. Otherwise showDialog checks that
 * the list is non-empty and creates the fragment, with the title, numbers and callback stored in
 * its arguments. The delegated properties read those arguments back. onCreateDialog builds an
 * alert dialog whose list shows the resolved titles. Tapping row n hands the number of entry n to
 * the callback.
 */
package eu.syrelio.features.main.order.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ListBinding
import eu.syrelio.common.PhoneNumber
import eu.syrelio.common.FragmentArgumentsKt.parcelableArgument
import eu.syrelio.common.FragmentArgumentsKt.parcelableListArgument
import eu.syrelio.common.FragmentArgumentsKt.serializableArgument
import java.io.Serializable
import keys.BundleKeyMessages
import phone.TitledPhoneNumber
import app.res.IdResources
import app.res.LayoutResources
import text.Text
import text.TextViewExtensionsKt.setTitleFrom

/**
 * A UI component displaying multiple phone numbers and their labels
 * allowing the user to select one of them.
 */
class PhoneNumberSelectionDialogFragment : AppCompatDialogFragment() {
    /**
     * These three values come from the arguments written by newInstance.
     */
    private val title by parcelableArgument(KEY_TITLE, Text::class.java)
    private val titledPhoneNumbers by parcelableListArgument(KEY_TITLED_PHONE_NUMBERS, TitledPhoneNumber::class.java)
    private val callback by serializableArgument(KEY_CALLBACK, Callback::class.java)

    /**
     * Serializable so the callback can be stored in the arguments bundle alongside the numbers.
     */
    fun interface Callback : Serializable {
        /**
         * Notifies the recipient that a phone number has been selected.
         *
         * @param phoneNumber the selected phone number
         */
        fun onPhoneNumberSelected(context: Context, phoneNumber: PhoneNumber)
    }

    private fun createContentView(inflater: LayoutInflater): ListBinding {
        return ListBinding.inflate(inflater).also { binding ->
            val titledPhoneNumbers = titledPhoneNumbers.toList()
            // Titles are resolved with the list's context before being handed to the adapter.
            val titles = titledPhoneNumbers.map { it.title.resolve(binding.list.context) }

            binding.list.adapter = ArrayAdapter(
                binding.list.context,
                LayoutResources.listItem,
                IdResources.listItemText,
                titles
            )

            // The position from the click selects the entry with the same index in the local copy.
            binding.list.setOnItemClickListener { _, _, position, _ ->
                val selectedPhoneNumber = titledPhoneNumbers[position].number
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                callback.onPhoneNumberSelected(requireContext(), selectedPhoneNumber)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inflater is taken from the builder's context, so the list view is inflated with the
        // dialog's context.
        return setTitleFrom(AlertDialog.Builder(requireContext()), title)
            .let { builder ->
                LayoutInflater.from(builder.context).let { inflater ->
                    builder.setView(createContentView(inflater).root)
                }
            }.create()
    }

    companion object {
        private val KEY_TITLE = BundleKeyMessages.key("title")
        private val KEY_TITLED_PHONE_NUMBERS = BundleKeyMessages.key("titled_phone_numbers")
        private val KEY_CALLBACK = BundleKeyMessages.key("callback")

        /**
         * Private, so the fragment is created only through showDialog.
         */
        private fun newInstance(title: Text, titledPhoneNumbers: List<TitledPhoneNumber>, callback: Callback) =
            PhoneNumberSelectionDialogFragment().apply {
                val args = Bundle()
                args.putParcelable(KEY_TITLE, title)
                // putParcelableArrayList needs an ArrayList, so any other list type is copied.
                args.putParcelableArrayList(KEY_TITLED_PHONE_NUMBERS, titledPhoneNumbers as? ArrayList<TitledPhoneNumber>
                        ?: ArrayList(titledPhoneNumbers))
                // The callback is serialized into the bundle together with the other arguments.
                args.putSerializable(KEY_CALLBACK, callback)
                arguments = args
            }

        fun show(
            context: Context,
            title: Text,
            titledPhoneNumbers: List<TitledPhoneNumber>,
            callback: Callback,
            fragmentManager: FragmentManager,
            tag: String?
        ) {
            // A single number needs no selection
            val singlePhoneNumber = titledPhoneNumbers.singleOrNull()
            // One entry calls the callback directly without creating a fragment. Zero entries
            // reach showDialog and fail its require. Two or more entries show the dialog.
            when {
                singlePhoneNumber != null -> callback.onPhoneNumberSelected(context, singlePhoneNumber.number)
                else -> showDialog(title, titledPhoneNumbers, callback, fragmentManager, tag)
            }
        }

        fun showDialog(
            title: Text,
            titledPhoneNumbers: List<TitledPhoneNumber>,
            callback: Callback,
            fragmentManager: FragmentManager,
            tag: String?
        ) {
            // An empty list throws IllegalArgumentException here, before any fragment is created.
            require(titledPhoneNumbers.isNotEmpty()) { "Titled phone numbers must not be empty" }
            newInstance(title, titledPhoneNumbers, callback)
                .show(fragmentManager, tag)
        }
    }
}
