/*
 * Keeps UI state for writing a message to the driver in Rx relays. The chosen message and its text
 * replay their latest value to new subscribers, while the signal stream carries one-off events.
 * Setters push values into the relays, and getters return the same relays typed as Observables.
 */
package eu.syrelio.features.maps.rating;

import androidx.lifecycle.ViewModel;
import eu.syrelio.api.model.order.MessageToDriver;
import io.reactivex.Observable;
import kotlin.Unit;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.jvm.internal.Intrinsics;

// Holds the message to the driver, its text and a plain signal.
public final class MessageViewModel extends ViewModel {

    private final BehaviorRelay<MessageToDriver> messages;
    private final BehaviorRelay<String> messageText;
    private final PublishRelay<Unit> signal;

    public MessageViewModel() {
        // A PublishRelay keeps no value, so a subscriber sees only the signals emitted after it
        // subscribes.
        PublishRelay<Unit> signalRelay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(signalRelay, "create(...)");
        this.signal = signalRelay;
        // Starts at the Empty message, so a new subscriber gets a value at once, before any
        // setMessage call.
        BehaviorRelay<MessageToDriver> messageRelay = BehaviorRelay
                .createDefault(MessageToDriver.Empty.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(messageRelay, "createDefault(...)");
        this.messages = messageRelay;
        // The text likewise starts as the empty string; each setMessageText replaces it, and later
        // subscribers get the replaced value.
        BehaviorRelay<String> textRelay = BehaviorRelay.createDefault("");
        Intrinsics.checkNotNullExpressionValue(textRelay, "createDefault(...)");
        this.messageText = textRelay;
    }

    public final Observable<String> getMessageText() {
        return this.messageText;
    }

    public final void setMessageText(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.messageText.accept(message);
    }

    public final Observable<MessageToDriver> getMessage() {
        return this.messages;
    }

    public final void setMessage(MessageToDriver message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.messages.accept(message);
    }

    public final Observable<Unit> getSignal() {
        return this.signal;
    }

    // Emit a signal.
    public final void emitSignal() {
        // Unit carries no data; subscribers react only to the event itself.
        this.signal.accept(Unit.INSTANCE);
    }

}
