package eu.syrelio.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * While the list is at its first position, scrolls back to the first item on the next
 * animation frame, so the first item does not get hidden by an animation.
 */
fun RecyclerView.avoidHidingFirstItemOnAnimation() {
    // Runs only when the first item is fully visible, so a user who has scrolled down is not
    // moved.
    if ((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() != 0) {
        return
    }

    this.postOnAnimation {
        // Deferred to the next animation frame so it runs after the pending change has been
        // applied.
        this.scrollToPosition(0)
    }
}

/**
 * Scrolls the list back to its first item.
 */
fun RecyclerView.scrollToTop() {
    scrollToPosition(0)
}
