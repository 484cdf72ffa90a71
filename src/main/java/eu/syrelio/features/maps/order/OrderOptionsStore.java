/*
 * Keeps a running map of option values keyed by option id. setOption and setOptions push partial
 * updates into optionsRelay, and options folds them into one merged map that holds the newest
 * value per key. refresh() drops everything accumulated. The options stream replays its latest map
 * to new subscribers and subscribes upstream only on the first subscriber. Because PublishRelay
 * keeps nothing, updates pushed before that first subscription are lost.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionValue;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

public final class OrderOptionsStore {
    private final Relay<Unit> refreshRelay;
    private final Relay<Map<String, OptionValue>> optionsRelay;
    private final Observable<Map<String, OptionValue>> options;

    public OrderOptionsStore() {
        refreshRelay = PublishRelay.create();
        optionsRelay = PublishRelay.create();
        // every refresh restarts accumulation from an empty map
        options = refreshRelay.startWith(Unit.INSTANCE)
                .switchMap(it -> accumulateOptions(optionsRelay))
                .replay(1)
                .autoConnect();
    }

    private Observable<Map<String, OptionValue>> accumulateOptions(Relay<Map<String, OptionValue>> relay) {
        // scanWith emits the empty seed first, so each start or refresh publishes an empty map
        // before any update arrives.
        return relay.scanWith(() -> Collections.<String, OptionValue>emptyMap(),
                (map, values) -> mergeWith(map, values));
    }

    // a null value removes the option
    private Map<String, OptionValue> mergeWith(Map<String, ? extends OptionValue> map,
            Map<String, ? extends OptionValue> values) {
        // Copies into a new map so earlier emitted maps are never changed, and keeps key insertion
        // order. For example, {a=1} merged with {b=2, a=null} gives {b=2}.
        Map<String, OptionValue> mutMap = new LinkedHashMap<>(map);

        for (Map.Entry<String, ? extends OptionValue> entry : values.entrySet()) {
            String key = entry.getKey();
            OptionValue value = entry.getValue();
            if (value != null) {
                mutMap.put(key, value);
            } else {
                mutMap.remove(key);
            }
        }
        return mutMap;
    }

    public final void refresh() {
        refreshRelay.accept(Unit.INSTANCE);
    }

    public final Observable<Map<String, OptionValue>> getOptions() {
        return options;
    }

    public final void setOption(String key, @Nullable OptionValue value) {
        // singletonMap accepts a null value, which mergeWith then treats as removal of that key.
        setOptions(Collections.singletonMap(key, value));
    }

    @SuppressWarnings("unchecked")
    public final void setOptions(Map<String, ? extends OptionValue> values) {
        optionsRelay.accept((Map<String, OptionValue>) values);
    }
}
