/*
 * Lets the user pick one option from a list passed in the intent, optionally with a typed message,
 * then returns it to the caller. The selection and the message live in `SelectOptionViewModel`.
 * The activity mirrors the view model's streams into the list highlight, the input field's
 * visibility, the keyboard and the save button, and feeds list taps and typing back into it.
 * Pressing save emits a retry signal. The first retry, paired with the current state, builds the
 * result intent and finishes the screen.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import eu.syrelio.common.extensions.IntentExtensionsKt.putParcelableList
import eu.syrelio.common.extensions.viewBinding
import app.binding.TextInputListBinding2
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom
import keyboard.KeyboardUtils
import com.jakewharton.rxbinding3.widget.textChanges
import text.Text
import eu.syrelio.common.Optional2
import app.ui.BaseActivity

class SelectOptionWithInputActivity : BaseActivity() {

	private val binding by viewBinding(TextInputListBinding2::inflate)
	private lateinit var adapter: SelectOptionWithInputController
	private lateinit var viewModel: SelectOptionViewModel

	/**
	 * Fields are written as id, title, then `hasInput` as an int, and `createFromParcel` must read
	 * them in that same order. A missing id or title throws.
	 */
	data class Option(val id: String, val title: Text, val hasInput: Boolean) : Parcelable {

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeParcelable(title, flags)
			dest.writeInt(if (hasInput) 1 else 0)
		}

		companion object CREATOR : Parcelable.Creator<Option> {
			override fun createFromParcel(parcel: Parcel) =
				Option(parcel.readString()!!, parcel.readParcelable(Option::class.java.classLoader)!!, parcel.readInt() != 0)

			override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
		}
	}

	private fun onMessageSelected(option: Option) {
		viewModel.postOption(option)
	}

	/**
	 * With no option selected, nothing is returned and the screen stays open. The message is read
	 * from the input field at this moment, not from the view model.
	 */
	private fun returnResult(option: Option?) {
		if (option == null) return
		Intent().run {
			putExtra("id", option.id)
			if (option.hasInput) putExtra("message", binding.nameInput.text.toString().trim())
			setResult(Activity.RESULT_OK, this)
		}
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.apply {
			setDisplayShowHomeEnabled(false)
			setDisplayHomeAsUpEnabled(true)
		}

		viewModel = ViewModelProviders.of(this).get(SelectOptionViewModel::class.java)
		// Both title and options are required, and the `!!` checks throw if a caller skipped
		// `createIntent`, which always supplies them.
		val title: Text? = intent.getParcelableExtra("title")
		setTitle(title!!.resolve(this))
		val hint: CharSequence? = intent.getStringExtra("hint")
		binding.nameLayout.hint = hint

		adapter = SelectOptionWithInputController(::onMessageSelected)
		binding.itemsList.run {
			adapter = this@SelectOptionWithInputActivity.adapter.adapter
			addItemDecoration(DividerItemDecoration(this@SelectOptionWithInputActivity, Dimension.DpDimension(16f)))
			layoutManager = LinearLayoutManager(this@SelectOptionWithInputActivity)
		}

		val options = intent.getParcelableArrayListExtra<Option>("options")
		adapter.setOptions(options!!)

		// The combined subscription below also writes `isEnabled`, so the button ends up in
		// whichever state was set last. An empty state clears the highlight by passing "".
		viewModel.state subscribeUntilDestroy {
			val hasValue = it !is Optional2.Empty
			binding.saveButton.isEnabled = hasValue

			val option = it.getOrNull()
			adapter.setSelectedId(option?.id ?: "")

			val hasInput = option?.hasInput ?: false
			binding.nameLayout.visibility = if (hasInput) View.VISIBLE else View.GONE
			if (hasInput) {
				binding.nameInput.requestFocus()
				// Posting defers showing the keyboard until the focus request has been handled.
				binding.nameInput.post { KeyboardUtils.showKeyboard(binding.nameInput) }
			} else {
				KeyboardUtils.hideKeyboard(binding.nameInput)
			}
		}

		viewModel.messages subscribeUntilDestroy {
			adapter.setCurrentMessage(it)
		}

		// `distinctUntilChanged` and the text comparison stop `setText` from echoing back through
		// `textChanges` into `postMessage` in a loop.
		disposables += viewModel.messages.distinctUntilChanged().subscribe {
			if (it != binding.nameInput.text.toString()) binding.nameInput.setText(it)
		}

		disposables += binding.nameInput.textChanges().subscribe {
			viewModel.postMessage(it.toString())
		}

		// Saving is allowed for an option without input, or once a message has been entered
		disposables += Observables.combineLatest(viewModel.state, viewModel.messages).subscribe { (option, message) ->
			val hasMessage = option.getOrNull()?.hasInput == false || message.isNotBlank()
			binding.saveButton.isEnabled = hasMessage
		}

		// `withLatestFrom` ignores retries that arrive before any state has been emitted, and
		// `firstElement` handles only the first retry after that.
		disposables += viewModel.retrySignal.withLatestFrom(viewModel.state) { _, state -> state }
			.firstElement()
			.subscribe {
				returnResult(it.getOrNull())
			}
		binding.saveButton.setOnClickListener { viewModel.retry() }
	}

	/**
	 * Up navigation finishes without calling `setResult`, so the caller receives Android's default
	 * cancelled result.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			finish()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	companion object IntentFactory {
		/**
		 * The extra keys must match those read in `onCreate`: "title", "hint" and "options".
		 */
		fun createIntent(context: Context, title: Text, messages: List<Option>, hint: String?): Intent =
			Intent(context, SelectOptionWithInputActivity::class.java)
				.putExtra("title", title)
				.putExtra("hint", hint)
				.let { putParcelableList(it, "options", messages) }
	}
}
