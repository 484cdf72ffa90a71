/*
 * Builder.create takes a MapsActivity and returns a component that exposes a MapMenuActionHandler.
 */
package eu.syrelio.features.maps;

public interface MapsComponent {

  MapMenuActionHandler getViewComponent();

  interface Builder {

    MapsComponent create(MapsActivity activity);
  }
}
