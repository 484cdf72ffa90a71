package eu.syrelio.features.maps.order.tokenizer;

import io.reactivex.Completable;

/**
 * Hands the card just paid with over to a pending order, once its payment process has finished.
 */
public interface CardTokenizer {

    Completable tokenize(String orderId);
}
