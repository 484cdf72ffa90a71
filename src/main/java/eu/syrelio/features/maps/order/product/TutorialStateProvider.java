/*
 * Turns a stream of selected-product resources into a stream of tutorial drag hints.
 */
package eu.syrelio.features.maps.order.product;

import eu.syrelio.api.model.order.Product;

import io.reactivex.Observable;

import app.resource.Resource;

public interface TutorialStateProvider {
    Observable<DragHint> observeTutorial(Observable<Resource<Product>> selectedProduct);
}
