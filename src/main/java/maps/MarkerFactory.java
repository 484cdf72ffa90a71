package maps;

import x7.i_2;
import x7.j_2;

@FunctionalInterface
interface MarkerFactory {
    /**
     * Creates a map marker from the given options.
     */
    i_2 create(j_2 options);
}
