/*
 * Drives a multi-step order flow inside one container: it keeps a stack of Destination steps that
 * follows the FragmentManager back stack, swaps the matching fragment into R.id.nestedContent and
 * publishes the top step through a BehaviorRelay. startOrderFlow begins with either a resolution
 * step or the product picker, and setProduct must run before onStepBack or proceed so that the
 * list of option steps exists. A back stack listener trims the step stack when fragments are
 * popped, and restoreSelection replays saved steps once products have loaded. Constructor
 * callbacks report popped steps, show the final steps and send the order.
 */
package eu.syrelio.features.maps.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.features.maps.order.mandatory.MandatoryCheckboxOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryCostCenterOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryDateOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryListOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryListWithInputOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryScheduleOptionFragment;
import eu.syrelio.features.maps.order.mandatory.MandatoryTextInputOptionFragment;
import eu.syrelio.features.maps.order.product.ProductPickerFragment;
import eu.syrelio.features.maps.order.target.DestinationSelectionFragment;

import kotlin.sequences.SequencesKt;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

import eu.syrelio.R;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class OrderFlowCoordinator {
    private final FragmentManager fragmentManager;
    private final OrderViewModel viewModel;
    /**
     * When true, startOrderFlow skips the resolution fragment and opens the product picker as the
     * first step.
     */
    private final boolean directFlow;
    /**
     * Invoked when the flow moves past the last option step; StepOptionRestorer reaches it through
     * getShowFinalSteps.
     */
    private final Function0<Unit> showFinalSteps;
    /**
     * Receives each step removed by popStep, before the new top step is published.
     */
    private final Function1<Destination, Unit> onStepPopped;
    /**
     * Receives the sendOnBottom flag when no option step follows the picker or resolution step.
     */
    private final Function1<Boolean, Unit> sendOrder;

    /**
     * Holds the restore subscription so dispose can stop it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept at most one step longer than the fragment back stack, because a stack of exactly one
     * step is committed without a back stack entry; trimBackStack enforces this bound.
     */
    private Stack<Destination> stepStack = new Stack<>();
    /**
     * Emits the top step after every push, pop or refresh and replays the latest one to each new
     * subscriber.
     */
    private BehaviorRelay<Destination> stepsSubject = BehaviorRelay.create();
    /**
     * Same relay typed as an Observable, so callers get the subscribe side only.
     */
    private final Observable<Destination> stepsObservable = stepsSubject;

    /**
     * Option steps for the current product in getAllOptions order; empty until setProduct runs, in
     * which case advancing from the picker sends the order at once.
     */
    private List<StepOrder> steps = CollectionsKt.emptyList();
    /**
     * Step for the option with id A-TERMIN, or null when the product has none; proceed shows it
     * directly.
     */
    @Nullable
    private StepOrder terminalOrder;

    public OrderFlowCoordinator(
            FragmentManager fragmentManager,
            OrderViewModel viewModel,
            boolean directFlow,
            Function0<Unit> showFinalSteps,
            Function1<? super Destination, Unit> onStepPopped,
            Function1<? super Boolean, Unit> sendOrder) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(showFinalSteps, "showFinalSteps");
        Intrinsics.checkNotNullParameter(onStepPopped, "onStepPopped");
        Intrinsics.checkNotNullParameter(sendOrder, "sendOrder");
        this.fragmentManager = fragmentManager;
        this.viewModel = viewModel;
        this.directFlow = directFlow;
        this.showFinalSteps = showFinalSteps;
        this.onStepPopped = (Function1<Destination, Unit>) onStepPopped;
        this.sendOrder = (Function1<Boolean, Unit>) sendOrder;

        OrderFlowCoordinator coordinator = this;
        // Runs after every back stack change, so steps whose fragments were popped outside this
        // class are removed from the step stack too.
        fragmentManager.addOnBackStackChangedListener(() -> trimBackStack(coordinator));
    }

    /**
     * Must be called after the step is pushed: only a stack of exactly one step is committed
     * without a back stack entry, which keeps the step stack one longer than the back stack.
     */
    private void showFragment(OrderPartFragment fragment) {
        boolean showInBackStack = stepStack.size() != 1;
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.nestedContent, fragment);
        if (showInBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    // Drops steps whose fragments are no longer on the back stack.
    private static void trimBackStack(OrderFlowCoordinator coordinator) {
        Intrinsics.checkNotNullParameter(coordinator, "this$0");
        // Example: with 4 steps and the back stack dropping to 1 entry, 1 + 1 < 4 pops one step, 1
        // + 1 < 3 pops another, and 1 + 1 < 2 stops at 2 steps.
        while (coordinator.fragmentManager.getBackStackEntryCount() + 1 < coordinator.stepStack.size()) {
            coordinator.popStep();
        }
    }

    /**
     * Accessor used by StepOptionRestorer to show the final steps after replaying saved steps.
     */
    public static final Function0 getShowFinalSteps(OrderFlowCoordinator coordinator) {
        return coordinator.showFinalSteps;
    }

    /**
     * Lets StepOptionRestorer push and show a restored option step.
     */
    public static final void showStepOrder(OrderFlowCoordinator coordinator, StepOrder stepOrder) {
        coordinator.showOptionStep(stepOrder);
    }

    /**
     * Pairs a product option with the Destination that stands for it on the step stack; equality
     * and hashing use both fields.
     */
    static final class StepOrder {
        private final ProductOption<?> option;
        private final Destination step;

        public StepOrder(ProductOption<?> option, Destination step) {
            Intrinsics.checkNotNullParameter(option, "option");
            Intrinsics.checkNotNullParameter(step, "step");
            this.option = option;
            this.step = step;
        }

        public final ProductOption<?> component1() {
            return option;
        }

        public final Destination component2() {
            return step;
        }

        public final ProductOption<?> getOption() {
            return option;
        }

        /**
         * Builds a MandatoryDestination keyed by the option id, the id advanceAfterOption later
         * looks up in the step list.
         */
        public StepOrder(ProductOption<?> option) {
            this(option, new Destination.MandatoryDestination(option.getId()));
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof StepOrder other)) return false;

            if (!Intrinsics.areEqual(option, other.option)) return false;
            if (!Intrinsics.areEqual(step, other.step)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = option.hashCode();
            result = 31 * result + step.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "StepOrder(option=" + option + ", step=" + step + ")";
        }
    }

    /**
     * In the direct flow the product picker becomes the first step; otherwise the first fragment
     * is committed without a back stack entry and a ResolutionDestination built from
     * !toDestination is pushed.
     */
    public final void startOrderFlow(boolean toDestination) {
        if(directFlow) {
            showProductPicker();
        } else {
            OrderPartFragment first = toDestination ? new DestinationSelectionFragment() : new DeepLinkResolutionFragment();
            fragmentManager.beginTransaction().replace(R.id.nestedContent, first).commit();
            pushSteps(new Destination.ResolutionDestination(!toDestination));
        }
    }

    /**
     * Configures the sequence of mandatory steps for the selected product.
     */
    public final void setProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // Keeps options that are mandatory or have the STEP view, drops address options, drops and
        // reports unsupported types, then wraps each remaining option in a StepOrder; the sequence
        // is evaluated once by toList.
        steps = SequencesKt.toList(SequencesKt.map(
                SequencesKt.filter(
                        SequencesKt.filter(
                                SequencesKt.filter(product.getAllOptions(), StepViewOptionFilter.INSTANCE),
                                NonAddressOptionFilter.INSTANCE),
                        SupportedOptionCheck.INSTANCE),
                StepOrderMapper.INSTANCE));

        // Searches all options, not the filtered list, so the A-TERMIN step exists even when the
        // filters removed it; the first match wins.
        ProductOption<?> terminal = null;
        Iterator iterator = product.getAllOptions().iterator();
        while (iterator.hasNext()) {
            ProductOption<?> option = (ProductOption<?>) iterator.next();
            if (Intrinsics.areEqual(option.getId(), "A-TERMIN")) {
                terminal = option;
                break;
            }
        }
        terminalOrder = terminal != null ? new StepOrder(terminal) : null;
    }

    /**
     * Shows the address of the pickup as loading (the current step's continue button waits).
     */
    public final void setLoading(boolean loading) {
        viewModel.loading().accept(loading);
    }

    /**
     * Hands the current step to the subscribers again, so they redo their work for the changed trip.
     */
    public final void refreshStep() {
        // An empty stack has no step to replay, and peek would throw EmptyStackException.
        if (!stepStack.isEmpty()) {
            stepsSubject.accept(stepStack.peek());
        }
    }

    public final void dispose() {
        disposables.clear();
    }

    public final Observable<Destination> getStepsObservable() {
        return stepsObservable;
    }

    public final List<Destination> getStepStack() {
        // Returns a copy, bottom step first, so callers cannot change the stack through it.
        return CollectionsKt.toList(stepStack);
    }

    public final void reset() {
        // Clearing first makes trimBackStack see count + 1 < 0 as false during the pops below, so
        // it neither pops nor peeks the empty stack.
        stepStack.clear();
        // popBackStackImmediate is called once per back stack entry until the count reaches zero.
        while(fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Requires an UnspecifiedDestination on the stack; without one, peek throws
     * EmptyStackException once the stack is empty. Popping the step before the fragment keeps the
     * listener's count + 1 < size check false, so each pass removes exactly one step.
     */
    public final void unwindToStart() {
        while (!(getCurrentStep() instanceof Destination.UnspecifiedDestination)) {
            popStep();
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * From the resolution step it opens the product picker; from the picker or an option step it
     * shows the next option step or finishes; any other step is left alone.
     */
    public final void onStepBack(boolean sendOnBottom) {
        Destination step = getCurrentStep();
        if (step instanceof Destination.ResolutionDestination) {
            showProductPicker();
        } else if (step instanceof Destination.UnspecifiedDestination || step instanceof Destination.MandatoryDestination) {
            advanceAfterOption(sendOnBottom);
        }
    }

    /**
     * If A-TERMIN is in the filtered step list, the normal sequence reaches it, so the flow just
     * advances without sending from the bottom; otherwise the terminal option is shown directly,
     * and nothing happens when the product has none.
     */
    public final void proceed() {
        boolean atTerminal = false;
        for (StepOrder order : this.steps) {
            if (Intrinsics.areEqual(order.getOption().getId(), "A-TERMIN")) {
                atTerminal = true;
                break;
            }
        }

        if (atTerminal) {
            onStepBack(false);
        } else if (terminalOrder != null) {
            showOptionStep(terminalOrder);
        }
    }

    /**
     * Rebuilds a saved flow: opens the picker unless the saved id is empty, waits for the first
     * product list with a value, selects the saved product, waits up to one second for it and then
     * replays the saved option steps. Any error, including that timeout, ends the chain without
     * replaying.
     */
    public final void restoreSelection(String selectedProduct, List<? extends Destination> previousSteps, boolean showFinal) {
        Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
        Intrinsics.checkNotNullParameter(previousSteps, "previousSteps");

        if (!Intrinsics.areEqual(selectedProduct, "")) {
            showProductPicker();
        }

        OrderFlowCoordinator coordinator = this;
        Function1 resolvedFilter = ResolvedProductFilter.INSTANCE;
        Function1 restorer = new StepOptionRestorer(previousSteps, showFinal, this, selectedProduct);
        // takeUntil passes the first resolved state and completes, ignoreElements drops the
        // states, and defer delays selectProduct until that moment.
        Disposable disposable = viewModel.getProducts()
                .takeUntil((io.reactivex.functions.Predicate<Object>) o -> isResolved(resolvedFilter, o))
                .ignoreElements()
                .andThen(Maybe.defer(() -> selectProductWhenAvailable(coordinator, selectedProduct)))
                .onErrorComplete()
                .subscribe(o -> consumeRestore(restorer, o));

        // Tracked so dispose stops a restore that is still waiting.
        DisposableKt.plusAssign(disposables, disposable);
    }

    /**
     * Throws EmptyStackException when no step has been pushed.
     */
    private Destination getCurrentStep() {
        return stepStack.peek();
    }

    /**
     * A deep-link fragment still on screen is first swapped for the destination selection fragment
     * without a back stack entry; then the picker step is pushed and shown.
     */
    private void showProductPicker() {
        Fragment current = fragmentManager.findFragmentById(R.id.nestedContent);
        if (current instanceof DeepLinkResolutionFragment) {
            fragmentManager.beginTransaction().replace(R.id.nestedContent, new DestinationSelectionFragment()).commit();
        }
        pushSteps(Destination.UnspecifiedDestination.INSTANCE);
        showFragment(new ProductPickerFragment());
    }

    private void pushSteps(Destination... newSteps) {
        // A resolution step on top falls back to its default once further steps are pushed.
        if (!stepStack.isEmpty() && stepStack.peek() instanceof Destination.ResolutionDestination) {
            // Replacing the top step keeps the stack size unchanged, so the bound against the back
            // stack still holds. Example: pushing the picker onto [Resolution(true)] gives
            // [Resolution(), Unspecified].
            stepStack.pop();
            stepStack.push(new Destination.ResolutionDestination());
        }

        for (Destination step : newSteps) { stepStack.push(step); }
        // Subscribers get the step now on top, the last one pushed.
        stepsSubject.accept(stepStack.peek());
    }

    /**
     * The popped step reaches onStepPopped before the new top is published; popping the last step
     * makes peek throw EmptyStackException.
     */
    private void popStep() {
        Destination step = stepStack.pop();
        onStepPopped.invoke(step);
        stepsSubject.accept(stepStack.peek());
    }

    /**
     * Chooses the fragment by option type; the seven types match those SupportedOptionCheck
     * accepts, so any option kept by setProduct finds a fragment. An unmatched type is reported to
     * Crashlytics and neither pushes a step nor changes the screen.
     */
    private void showOptionStep(StepOrder stepOrder) {
        ProductOption<?> option = stepOrder.component1();
        Destination step = stepOrder.component2();
        MandatoryOptionFragment fragment;
        if(option instanceof OptionCheckbox) {
            fragment = MandatoryCheckboxOptionFragment.Companion.newInstance(option.getId());
        } else if(option instanceof OptionDate) {
            fragment = MandatoryDateOptionFragment.Companion.newInstance(option.getId());
        } else if(option instanceof OptionList) {
            fragment = MandatoryListOptionFragment.Companion.newInstance(option.getId());
        } else if(option instanceof OptionListWithInput) {
            fragment = MandatoryListWithInputOptionFragment.Companion.newInstance(option.getId());
        } else if(option instanceof OptionTextField) {
            fragment = MandatoryTextInputOptionFragment.Factory.newInstance(option.getId());
        } else if (option instanceof OptionCostCenter) {
            fragment = MandatoryCostCenterOptionFragment.Companion.newInstance(option.getId());
        } else if (option instanceof OptionStationSchedule) {
            fragment = MandatoryScheduleOptionFragment.Companion.newInstance(option.getId());
        } else {

            IllegalStateException t = new IllegalStateException(
                    "Unsupported option " + option.getId() + " of " + option.getClass());
            FirebaseCrashlytics.getInstance().recordException(t);
            return;
        }
        // Pushed before showFragment so the back stack decision sees the new stack size.
        pushSteps(step);
        showFragment(fragment);
    }

    private void advanceAfterOption(boolean sendOnBottom) {
        Destination step = getCurrentStep();
        List<StepOrder> steps = CollectionsKt.toList(this.steps);

        int nextIndex;
        if (step instanceof Destination.ResolutionDestination) {
            nextIndex = 0;
        } else if (step instanceof Destination.UnspecifiedDestination) {
            nextIndex = 0;
        } else if (step instanceof Destination.MandatoryDestination) {
            String currentId = ((Destination.MandatoryDestination) step).getMandatoryId();
            int index = -1;
            for (int i = 0; i < steps.size(); i++) {
                StepOrder entry = steps.get(i);
                if (Intrinsics.areEqual(entry.getOption().getId(), currentId)) {
                    index = i;
                    break;
                }
            }
            // An id that is not in the list gives -1 + 1 = 0 and restarts at the first option; an
            // id found at index 1 of 3 gives 2, the last option.
            nextIndex = index + 1;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Example: with two option steps and the second on top, nextIndex is 2, so showFinalSteps
        // runs; with no option steps and the picker on top, nextIndex 0 is not below 0 and the
        // order is sent.
        if (nextIndex >= steps.size()) {
            // No option step left: after an option show the final steps, otherwise send the order.
            if (step instanceof Destination.MandatoryDestination) {
                showFinalSteps.invoke();
            } else {
                sendOrder.invoke(sendOnBottom);
            }
        } else {
            StepOrder nextStep = steps.get(nextIndex);
            showOptionStep(nextStep);
        }
    }

    /**
     * Unwraps the ResolvedProductFilter result as the takeUntil predicate, ending the product
     * stream at the first loaded state.
     */
    private static boolean isResolved(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Boolean) function.invoke(o);
    }

    /**
     * Selects the product in the view model, then waits for getSelectedProduct to emit a Resource
     * whose product id equals the requested id; firstElement takes that match, and timeout fails
     * the Maybe if none arrives within one second.
     */
    private static MaybeSource selectProductWhenAvailable(OrderFlowCoordinator coordinator, String selectedProduct) {
        Intrinsics.checkNotNullParameter(coordinator, "this$0");
        Intrinsics.checkNotNullParameter(selectedProduct, "$selectedProduct");
        coordinator.viewModel.selectProduct(selectedProduct);
        Observable selected = coordinator.viewModel.getSelectedProduct();
        Function1 productMatcher = new ProductNameMatcher(selectedProduct);
        return selected
                .filter(o -> matchesSelectedProduct(productMatcher, o))
                .timeout(1L, TimeUnit.SECONDS)
                .firstElement();
    }

    private static boolean matchesSelectedProduct(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Boolean) function.invoke(o);
    }

    /**
     * Passes the matched Resource to StepOptionRestorer.
     */
    private static void consumeRestore(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }
}
