package app.order;

/**
 * One provider is built per ID and hands out OrderViewModel instances for that ID.
 */
public interface RepositoryProvider {
    /**
     * Stellt eine {@link OrderViewModel}-Instanz bereit.
     */
    OrderViewModel get();

    /**
     * Dient der Erstellung von {@link RepositoryProvider}-Instanzen.
     */
    interface RepositoryBuilder {
        /**
         * Erstellt einen neuen {@link RepositoryProvider}.
         *
         * @param id ID, für die der Provider erstellt wird.
         * @return {@link RepositoryProvider}-Instanz, die {@link OrderViewModel}-Instanzen bereitstellt.
         */
        RepositoryProvider create(String id);
    }
}
