/*
 * A search bar that switches between a compact address display (searchContainer) and an editable
 * query layout (resultsContainer), and publishes what the user types as RxJava streams. Each edit
 * of searchInput goes through text watchers into rawQueryRelay, the clear button and the
 * placeholder. A separate pipeline built in the constructor debounces edits and emits them on
 * queryListener only while the input is focused. Focus changes of both the frame and the input
 * decide which layout is visible. Clear-button and search-key presses go through clearRelay to
 * release a waiting query at once, and setText fills the bar from an AddressText.
 */
package eu.syrelio.features.maps.order.target;

import app.binding.SearchBarBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import res.StringResources;
import app.res.StyleableAttrs;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import tracing.Instrumentation;

import com.jakewharton.rxbinding3.widget.RxTextView;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import keyboard.KeyboardUtils;
import textwatch.SimpleTextWatcher;

import kotlin.jvm.functions.Function1;

public final class AddressInputView extends FrameLayout {

	/**
	 * Inflated with this frame as parent, so the layout's children are attached inside it.
	 */
	private final SearchBarBinding binding;

	/**
	 * Fired by the clear button and the keyboard search action; the query pipeline uses each
	 * signal to release a waiting text at once.
	 */
	private final PublishRelay<Unit> clearRelay;
	/**
	 * Last AddressText passed to setText; starts as three empty strings.
	 */
	private AddressText currentText;
	/**
	 * Called with the input view each time searchInput gains focus; null means no callback.
	 */
	@Nullable
	private Function1<? super View, Unit> onInputStartedListener;
	/**
	 * Holds the latest focus state of searchInput, starting at false, so each new subscriber to
	 * focusChanges gets the current state at once.
	 */
	private final BehaviorRelay<Boolean> focusRelay;
	private final Observable<Boolean> focusChanges;
	/**
	 * Receives the raw text of every edit, with no debounce and no focus filter.
	 */
	private final PublishRelay<String> rawQueryRelay;
	private final Observable<String> rawQuery;
	private final Observable<String> rawQueryUpdates;
	private final Observable<CharSequence> queryListener;

	public AddressInputView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		binding = SearchBarBinding.inflate(LayoutInflater.from(getContext()), this);

		clearRelay = PublishRelay.create();
		currentText = new AddressText("", "", "");

		focusRelay = BehaviorRelay.createDefault(false);
		focusChanges = focusRelay;

		rawQueryRelay = PublishRelay.create();
		rawQueryUpdates = rawQueryRelay;
		// startWith gives subscribers an empty string before any typing. replay(1) with
		// autoConnect connects on the first subscriber and then hands each later subscriber the
		// newest text. Texts pushed before that first subscription reach no one, because a
		// PublishRelay keeps nothing.
		rawQuery = rawQueryUpdates.startWith("").replay(1).autoConnect();

		// The frame is offered focus before its children, which routes the first focus through
		// onFocusChanged below.
		setFocusableInTouchMode(true);
		setClickable(true);
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

		binding.searchInput.setOnFocusChangeListener((view, hasFocus) -> AddressInputView.onFocusChange(AddressInputView.this, view, hasFocus));

		binding.searchInput.setOnEditorActionListener((v, actionId, event) -> AddressInputView.onEditorAction(AddressInputView.this, v, actionId, event));

		// Any edit clears a shown error and hides the secondary line, then forwards the text
		// unfiltered to rawQueryRelay.
		SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
			@Override
			public void onTextChanged(String text) {
				Intrinsics.checkNotNullParameter(text, "text");
				binding.searchInput.setError(null);
				View secondary = binding.emptyText;
				Intrinsics.checkNotNullExpressionValue(secondary, "secondary");
				secondary.setVisibility(View.GONE);
				rawQueryRelay.accept(text);
			}
		};
		binding.searchInput.addTextChangedListener(textWatcher);

		setupClearButton();

		EditText query = binding.searchInput;
		Intrinsics.checkNotNullExpressionValue(query, "query");

		// textChanges emits the current text on subscription and then each edit. skipWhile drops
		// leading empty values and skip(1) drops the first non-empty one, so for emissions "",
		// "a", "ab" only "ab" and later edits go on.
		Observable changes = RxTextView.textChanges(query);
		final Function1 emptyCheck = EmptyTextPredicate.INSTANCE;
		Observable typed = changes.skipWhile(o -> AddressInputView.invokeFilter(emptyCheck, o)).skip(1L);
		final class DebouncedQueryMapper extends Lambda<ObservableSource<? extends CharSequence>> implements Function1<CharSequence, ObservableSource<? extends CharSequence>> {
			@Override
			public final ObservableSource<? extends CharSequence> invoke(final CharSequence text) {
				Intrinsics.checkNotNullParameter(text, "text");
				// Each text waits for a 500 ms timer or a clear/search signal, whichever comes
				// first; later signals pass at most once per 1000 ms; the result is always the text that
				// started it, never the signal.
				return Observable.ambArray(
						Observable.timer(500L, TimeUnit.MILLISECONDS),
						clearRelay)
						.firstElement()
						.toObservable()
						.concatWith(clearRelay)
						.throttleFirst(1000L, TimeUnit.MILLISECONDS)
						.map(o -> {
							return DebouncedQueryMapper.keepText(text, o);
						});
			}

			private static final CharSequence keepText(CharSequence text, Object it) {
				Intrinsics.checkNotNullParameter(text, "$text");
				Intrinsics.checkNotNullParameter(it, "it");
				return text;
			}

			DebouncedQueryMapper() {
				super(1);
			}
		}

		final Function1 debouncer = new DebouncedQueryMapper();
		// switchMap drops the pending wait of the previous text when a new one arrives: typing
		// "ab" 200 ms after "a" cancels "a", and "ab" goes out 500 ms later. Pressing clear sets
		// "" and then fires clearRelay, so "" goes out at once.
		Observable debounced = typed.switchMap(o -> AddressInputView.flatMapInvoke(debouncer, o));

		final class FocusedQueryPredicate extends Lambda<Boolean> implements Function1<CharSequence, Boolean> {
			@Override
			public final Boolean invoke(CharSequence it) {
				Intrinsics.checkNotNullParameter(it, "it");
				return binding.searchInput.isFocused();
			}

			FocusedQueryPredicate() {
				super(1);
			}
		}
		final Function1 focusedPredicate = new FocusedQueryPredicate();
		// Focus is checked when the debounced text comes out, not when it was typed, so a text
		// whose wait ends after the input lost focus is dropped.
		Observable focusedQueries = debounced.filter(o -> AddressInputView.filterInvoke(focusedPredicate, o));
		Intrinsics.checkNotNullExpressionValue(focusedQueries, "filter(...)");

		// getResourceName throws Resources.NotFoundException when the view has no valid id, so
		// this view must carry an id; the name labels the traced stream.
		String resourceName = getResources().getResourceName(getId());
		Intrinsics.checkNotNullExpressionValue(resourceName, "getResourceName(...)");
		// The timer emits on RxJava's computation scheduler, so results are moved back to the main
		// thread before subscribers touch views.
		Observable queries = Instrumentation.trace(focusedQueries, resourceName)
				.observeOn(AndroidSchedulers.mainThread());
		Intrinsics.checkNotNullExpressionValue(queries, "observeOn(...)");
		queryListener = queries;

		// The placeholder and the input get the same hint, and enabled defaults to true when the
		// attribute is absent. The TypedArray must be recycled after the last read.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.addressInputView, 0, 0);
		Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
		binding.placeholderText.setHint(a.getString(StyleableAttrs.addressInputViewHint));
		binding.searchInput.setHint(a.getString(StyleableAttrs.addressInputViewHint));
		setEnabled(a.getBoolean(StyleableAttrs.addressInputViewEnabled, true));
		a.recycle();

	}

	/**
	 * Losing focus restores the address layout, and gaining it calls the input-started listener.
	 * In both cases the new state is pushed to focusRelay last, after the layout or listener work.
	 */
	private static final void onFocusChange(AddressInputView inputView, View view, boolean hasFocus) {
		Intrinsics.checkNotNullParameter(inputView, "this$0");
		if (!hasFocus) {
			inputView.showAddressLayout();
		} else {
			Function1<? super View, Unit> listener = inputView.onInputStartedListener;
			if (listener != null) {
				Intrinsics.checkNotNull(view);
				listener.invoke(view);
			}
		}

		inputView.focusRelay.accept(hasFocus);
	}

	/**
	 * Only the keyboard search action is handled: it releases a waiting query through clearRelay
	 * and hides the keyboard. Returning true consumes it; any other action returns false so
	 * default handling continues.
	 */
	private static final boolean onEditorAction(AddressInputView inputView, TextView v, int actionId, KeyEvent event) {
		Intrinsics.checkNotNullParameter(inputView, "this$0");
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}

		inputView.clearRelay.accept(Unit.INSTANCE);
		KeyboardUtils.hideKeyboard(v);
		return true;
	}

	/**
	 * These three helpers adapt a Kotlin function to the RxJava lambdas above by casting its
	 * result. invokeFilter and filterInvoke unbox a Boolean, and flatMapInvoke returns the inner
	 * source.
	 */
	private static final boolean invokeFilter(Function1 function, Object p0) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (Boolean) function.invoke(p0);
	}

	private static final ObservableSource flatMapInvoke(Function1 function, Object p0) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (ObservableSource) function.invoke(p0);
	}

	private static final boolean filterInvoke(Function1 function, Object p0) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (Boolean) function.invoke(p0);
	}

	/**
	 * Shows the clear button only for non-empty text and copies the text into placeholderText. The
	 * watcher is run once by hand, because adding it does not report text that is already present.
	 */
	private final void setupClearButton() {
		SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
			@Override
			public void onTextChanged(String text) {
				Intrinsics.checkNotNullParameter(text, "text");
				View clearInput = binding.clearButton;
				Intrinsics.checkNotNullExpressionValue(clearInput, "clearInput");
				clearInput.setVisibility((text.length() > 0) ? View.VISIBLE : View.GONE);
				binding.placeholderText.setText(text);
			}
		};
		binding.searchInput.addTextChangedListener(textWatcher);

		// set the initial state
		textWatcher.onTextChanged(binding.searchInput.getText().toString());

		binding.clearButton.setOnClickListener(view -> AddressInputView.onClearClicked(AddressInputView.this, view));

	}

	/**
	 * Emptying the text first makes the "" edit start a new wait in the query pipeline, which the
	 * following clearRelay signal releases at once. Focus is then taken as if from a touch, and
	 * the keyboard is shown.
	 */
	private static final void onClearClicked(AddressInputView inputView, View view) {
		Intrinsics.checkNotNullParameter(inputView, "this$0");
		inputView.binding.searchInput.setText("");
		inputView.clearRelay.accept(Unit.INSTANCE);
		inputView.binding.searchInput.requestFocusFromTouch();
		KeyboardUtils.showKeyboard(inputView.binding.searchInput);
	}

	/**
	 * INVISIBLE keeps the results container's space in the layout. Turning focusability off
	 * releases any focus the input holds, and turning touch-mode focusability back on makes it
	 * focusable again, so a later tap can focus it.
	 */
	private final void showAddressLayout() {
		View addressLayout = binding.searchContainer;
		Intrinsics.checkNotNullExpressionValue(addressLayout, "addressLayout");
		addressLayout.setVisibility(View.VISIBLE);
		View queryLayout = binding.resultsContainer;
		Intrinsics.checkNotNullExpressionValue(queryLayout, "queryLayout");
		queryLayout.setVisibility(View.INVISIBLE);
		binding.searchInput.setFocusable(false);
		binding.searchInput.setFocusableInTouchMode(true);
		binding.searchInput.setError(null); // clear old error
	}

	/**
	 * Counterpart of showAddressLayout: it changes visibility only and leaves focus alone.
	 */
	private final void showQueryLayout() {
		View addressLayout = binding.searchContainer;
		Intrinsics.checkNotNullExpressionValue(addressLayout, "addressLayout");
		addressLayout.setVisibility(View.INVISIBLE);
		View queryLayout = binding.resultsContainer;
		Intrinsics.checkNotNullExpressionValue(queryLayout, "queryLayout");
		queryLayout.setVisibility(View.VISIBLE);
	}

	@Nullable
	public final Function1<View, Unit> getOnInputStartedListener() {
		return (Function1<View, Unit>) onInputStartedListener;
	}

	public final Observable<CharSequence> getQueryListener() {
		return queryListener;
	}

	public final Observable<String> getRawQuery() {
		return rawQuery;
	}

	public final Observable<String> getRawQueryUpdates() {
		return rawQueryUpdates;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			View queryLayout = binding.resultsContainer;
			Intrinsics.checkNotNullExpressionValue(queryLayout, "queryLayout");
			boolean isQueryVisible = queryLayout.getVisibility() == VISIBLE;
			if (isQueryVisible) {
				startQueryInput(false);
			} else {
				showQueryLayout();
			}
		} else {
			if (binding.searchInput.isFocused()) {
				return;
			}
			showAddressLayout();
		}
	}

	public final Observable<Boolean> getFocusChanges() {
		return focusChanges;
	}

	public final void setOnInputStartedListener(@Nullable Function1<? super View, Unit> listener) {
		this.onInputStartedListener = listener;
	}

	/**
	 * Order matters: setting the input text fires both watchers, which hide emptyText and copy
	 * primary into the placeholder. The placeholder and the secondary line are therefore written
	 * afterwards, so they override what the watchers set.
	 */
	public final void setText(AddressText text) {
		Intrinsics.checkNotNullParameter(text, "text");
		currentText = text;
		binding.searchInput.setText(text.getPrimary());
		binding.searchInput.setSelection(binding.searchInput.getText().length());
		binding.placeholderText.setText(text.getDisplay());

		TextView secondaryView = binding.emptyText;
		CharSequence secondaryText;
		// Shows primary when it is non-blank and differs from display, else secondary. For
		// example, display "Home" with primary "Main St 5" shows "Main St 5", while a display
		// equal to primary shows secondary. The line is visible only when its text is non-empty.
		if (!StringsKt.isBlank(text.getPrimary())
				&& !Intrinsics.areEqual(text.getDisplay(), text.getPrimary())) {
			secondaryText = text.getPrimary();
		} else {
			secondaryText = text.getSecondary();
		}

		secondaryView.setText(secondaryText);
		View secondary = binding.emptyText;
		Intrinsics.checkNotNullExpressionValue(secondary, "secondary");
		CharSequence text2 = binding.emptyText.getText();
		Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
		secondary.setVisibility((text2.length() > 0) ? View.VISIBLE : View.GONE);
	}

	/**
	 * The error stays until the next edit, because the text watcher clears it; the caret goes to
	 * the end and the keyboard opens.
	 */
	public final void showError() {
		binding.searchInput.setError(binding.searchInput.getResources().getString(StringResources.inputError));
		binding.searchInput.requestFocus();
		binding.searchInput.setSelection(binding.searchInput.getText().length());
		KeyboardUtils.showKeyboard(binding.searchInput);
	}

	public final void startQueryInput(boolean selectAll) {
		// The query layout is shown before the input is focused. With selectAll true the whole
		// text is selected, so typing replaces it.
		showQueryLayout();
		binding.searchInput.requestFocus();
		if (selectAll) {
			// select all
			binding.searchInput.setSelection(0, binding.searchInput.getText().length());
		} else {
			// cursor at the end
			binding.searchInput.setSelection(binding.searchInput.getText().length());
		}
	}

	/**
	 * Static accessors that expose the private binding and relays outside the instance.
	 */
	public static final SearchBarBinding getBinding(final AddressInputView view) {
		return view.binding;
	}

	public static final PublishRelay getRawQueryRelay(final AddressInputView view) {
		return view.rawQueryRelay;
	}

	public static final PublishRelay getClearRelay(final AddressInputView view) {
		return view.clearRelay;
	}
}
