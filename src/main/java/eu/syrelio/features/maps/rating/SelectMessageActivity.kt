/*
 * Lists the offered messages and an optional free-text row through SelectMessageController,
 * feeding taps and typing into MessageViewModel. Its message stream enables the OK button and
 * marks the selected row; pressing OK emits a signal that is paired with the latest message,
 * turned into result extras, and closes the screen.
 */
package eu.syrelio.features.maps.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TextInputListBinding
import app.ui.BaseActivity
import eu.syrelio.api.model.order.MessageToDriver
import eu.syrelio.features.maps.active.OrderMessageActivity.Message
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import text.Text

/**
 * Picks the reason for a rating: one of the given messages or, when offered, a free text. The
 * choice goes back as the result extras "id" and "message".
 */
class SelectMessageActivity : BaseActivity() {

    private lateinit var binding: TextInputListBinding
    private lateinit var viewModel: MessageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextInputListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getParcelableExtra<Text>(EXTRA_TITLE)?.resolve(this)

        viewModel = ViewModelProviders.of(this).get(MessageViewModel::class.java)

        // A missing extra gives an empty list rather than null.
        val messages: List<Message> = intent.getParcelableArrayListExtra<Message>(EXTRA_MESSAGES).orEmpty()
        val otherMessage: Message? = intent.getParcelableExtra(EXTRA_OTHER_MESSAGE)

        // The free text has its own row in the list, so the input below the list stays hidden.
        binding.inputLayout.visibility = View.GONE

        val controller = SelectMessageController(
            { message ->
                if (message === otherMessage) {
                    // blockingFirst waits on the calling thread for messageText's first item, so
                    // the text typed so far becomes the chosen free text.
                    viewModel.setMessage(MessageToDriver.Custom(viewModel.messageText.blockingFirst()))
                } else {
                    viewModel.setMessage(MessageToDriver.Predefined(message.uid))
                }
            },
            { text ->
                viewModel.setMessageText(text)
                // Typing selects the free text too, so editing that row moves the selection to it.
                viewModel.setMessage(MessageToDriver.Custom(text))
            }
        )
        controller.setOptions(messages)
        controller.setCustomMessage(otherMessage)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = controller.adapter

        viewModel.message
            .subscribe { msg ->
                // A free text must not be empty.
                binding.button.isEnabled = msg !is MessageToDriver.Empty
                        && ((msg as? MessageToDriver.Custom)?.message?.isNotEmpty() != false)
                // The highlighted row is a predefined message's id, the shared Custom.ID for free
                // text, or the empty id otherwise.
                controller.setSelectedId(
                    when (msg) {
                        is MessageToDriver.Predefined -> msg.id
                        is MessageToDriver.Custom -> MessageToDriver.Custom.ID
                        else -> ""
                    }
                )
            }
            .addTo(disposables)

        viewModel.messageText
            .subscribe { text -> controller.currentMessage = text }
            .addTo(disposables)

        // withLatestFrom pairs each press with the newest message, and a press before message has
        // emitted anything is dropped.
        viewModel.signal
            .withLatestFrom(viewModel.message)
            .subscribe { (_, msg) ->
                val result = when (msg) {
                    is MessageToDriver.Predefined -> messages.firstOrNull { it.uid == msg.id }
                        ?.let { Intent().putExtra("id", it.uid).putExtra("message", it.title) }
                    is MessageToDriver.Custom -> otherMessage
                        ?.let { Intent().putExtra("id", it.uid).putExtra("message", msg.message) }
                    else -> null
                } ?: return@subscribe
                // A predefined id matching no given message, or free text with no offered option,
                // builds no result and keeps the screen open.
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            .addTo(disposables)

        binding.button.setText(android.R.string.ok)
        // The click only emits a signal; the subscription above decides the result.
        binding.button.setOnClickListener { viewModel.emitSignal() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up closes the screen without a result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGES = "messages"
        private const val EXTRA_OTHER_MESSAGE = "other_message"

        /**
         * The list is copied into an ArrayList because the intent extra needs that type;
         * otherMessage may be null.
         */
        fun createIntent(context: Context, title: Text, messages: List<Message>, otherMessage: Message?): Intent {
            return Intent(context, SelectMessageActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putParcelableArrayListExtra(EXTRA_MESSAGES, ArrayList(messages))
                .putExtra(EXTRA_OTHER_MESSAGE, otherMessage)
        }
    }
}
