/*
 * Holds a snapshot of an item list, a position and a pressed flag; the constructor copies the
 * list, so later edits to the caller's list do not change it. Equality and hash use only the items
 * and the pressed flag, so two states that differ only in position are equal. matchesItems
 * compares the list alone.
 */
package state;

import java.util.ArrayList;
import java.util.List;

final class ItemState
{
    private final List<Item> items;
    private final int position;
    private final boolean isPressed;

    ItemState(List<Item> items, int position, boolean isPressed)
    {
        this.items = new ArrayList<>(items);
        this.position = position;
        this.isPressed = isPressed;
    }

    List<Item> getItems()
    {
        return items;
    }

    int getPosition()
    {
        return position;
    }

    boolean matchesItems(List<Item> items)
    {
        return this.items.equals(items);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ItemState)
        {
            ItemState state = (ItemState) o;
            return items.equals(state.getItems()) && isPressed == state.isPressed;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        int result = items.hashCode();
        result ^= Boolean.valueOf(isPressed).hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "{ " + items + " }";
    }
}
