/*
 * Declares one callback that scrolls a list to a given item position.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

public interface RecyclerViewPositionScrollInterface {

    void scrollToPosition(int position);

}
