package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

/**
 * Implementierung der Annotation.
 *
 */
public final class SplitByPipesImpl implements SplitByPipes {
   /**
    * Liefert die Annotationsklasse.
    *
    */
   @Override
   public final Class annotationType() {
      // Returns SplitByPipes, so Moshi matches this instance against the annotation type.
      return SplitByPipes.class;
   }

   /**
    * Diese Methode gibt true zurück, wenn das andere Objekt eine
    * Instanz von [SplitByPipes] ist.
    *
    */
   @Override
   public final boolean equals(@Nullable Object other) {
      // Any SplitByPipes instance is equal to this one, including annotations taken by reflection.
      // The annotation has no members to compare.
      return other instanceof SplitByPipes;
   }

   /**
    * Diese Methode gibt immer 0 zurück.
    *
    */
   @Override
   public final int hashCode() {
      // The annotation has no members, so its hash is 0, which stays consistent with equals.
      return 0;
   }

   @Override
   public final String toString() {
      return "@eu.syrelio.api.model.order.SplitByPipes()";
   }
}
