/*
 * Turns a view's padding, or its bounds within a parent, into CardEvent streams that re-emit after
 * layout changes, and merges such streams into one deduplicated DisplayInsets stream through
 * CombineInsetsFunction.
 */
package ui.insets

import android.view.View
import app.location3.DisplayInsets
import com.jakewharton.rxbinding3.view.layoutChanges
import io.reactivex.Observable

fun combinedInsets(insets: List<Observable<CardEvent>>): Observable<DisplayInsets> = Observable.combineLatest(insets) { CombineInsetsFunction(it) }.distinctUntilChanged()

/**
 * startWith(Unit) emits the current padding on subscription, before any layout change.
 */
fun paddingInsets(flags: Int, view: View): Observable<CardEvent> = view.layoutChanges().startWith(Unit).map { CardEvent(flags, DisplayInsets(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)) }.distinctUntilChanged()

fun relativeInsets(flags: Int, view: View, parent: View = view.parent as View): Observable<CardEvent> = view.layoutChanges().startWith(Unit).map { CardEvent(flags, DisplayInsets(view.right, view.bottom, parent.width - view.left, parent.height - view.top)) }.distinctUntilChanged()

// Sums the tops of the child and each ancestor below the given parent
fun bottomGapToParent(child: View, parent: View): Int = parent.height - generateSequence(child) { view ->
    val viewParent = view.parent!!
    // The walk stops at parent, and the summed tops are subtracted from its height.
    if (parent == viewParent) null else viewParent as View
}.map(ViewTopGetter).sum()
