/*
 * Positions child views at map coordinates and draws a route drawable beneath them. When the
 * projection changes or a layout pass runs, each child's latLng is mapped to pixels through the
 * shared projector. Centered children sit directly on that point. The others become anchors in
 * sortedViews and are stacked above or below their anchors. boundsDirty defers sizing the route to
 * the next layout or draw.
 */
package eu.syrelio.features.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import eu.syrelio.features.maps.order.AnimatedRouteDrawable
import eu.syrelio.features.maps.order.VisibleRegionMatrix
import app.location3.DisplayInsets
import app.location3.PointLatLng
import app.location.MapStateHolder
import java.util.TreeSet
import kotlin.math.min

class MapOverlayLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
  /**
   * Shared by the route (via setProjection) and child positioning, so both use the same matrix.
   */
  private val projector = VisibleRegionMatrix(this)

  /**
   * Scratch pair that projectToPoints overwrites on every call.
   */
  private val pointBuffer = FloatArray(2)
  private val screenRect = Rect()

  /**
   * Holds non-centered children ordered by anchor y, then x. Because the order reads the anchors,
   * a view must leave the set before its anchors change. Views with equal anchors compare as 0, so
   * only the first is kept and stacked.
   */
  private val sortedViews = TreeSet<View>(ViewOrderComparator)

  /**
   * Set when the route or the size changes, and cleared by updateRouteBounds.
   */
  private var boundsDirty: Boolean = false

  /**
   * A new value triggers a layout, so onLayout rebuilds the matrix with these insets.
   */
  var displayInsets: DisplayInsets = DisplayInsets.default()
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
      }
    }

  init {
    // ViewGroups skip onDraw by default, and onDraw is where the route is painted.
    setWillNotDraw(false)
  }

  var route: AnimatedRouteDrawable? = null
    set(value) {
      if (value === field) return
      // The old drawable is unbound: its projection is cleared, it is hidden, and its callback and
      // pending animation frames are removed.
      field?.apply {
        setProjection(null)
        if (isAttachedToWindow) setVisible(false, false)
        callback = null
        unscheduleDrawable(this)
      }
      field = value
      field?.apply {
        setProjection(projector)
        // The new drawable takes on this view's current state and visibility before its first
        // draw.
        if (isStateful) state = drawableState
        if (isAttachedToWindow) setVisible(windowVisibility == View.VISIBLE && isShown, false)
        callback = this@MapOverlayLayout
        boundsDirty = true
      }
      invalidate()
    }

  var adapter: OverlayAdapter? = null
    set(value) {
      // The old adapter is detached before the new one is attached; setting the same adapter does
      // nothing.
      if (field != value) {
        field?.detach(this)
        field = value
        field?.attach(this)
      }
    }

  // Places the non-centered views top to bottom so that they do not overlap each other.
  private fun stackViews() {
    // top is the lowest bottom edge so far, walking views in anchor order; upHeight is the gap
    // from it to this anchor.
    var top = displayInsets.top
    val bottomLimit = height - displayInsets.bottom
    sortedViews.forEach { view ->
      val lp = view.layoutParams as LatLngLayoutParams
      val height = view.measuredHeight + lp.margin
      val desc = lp.anchorY
      val upHeight = desc - top

      // The next view's top, if it were placed above its own anchor, bounds the room below this
      // one.
      val nextDown = sortedViews.higher(view)
      val downLimit =
        nextDown?.let {
          val nextLp = it.layoutParams as LatLngLayoutParams
          min(bottomLimit, nextLp.anchorY - it.measuredHeight - nextLp.margin)
        }
          ?: bottomLimit
      val downHeight = downLimit - desc

      // side: 0 = above the anchor, 1 = below it; the current side is kept while the view still fits there
      val viewTop = when {
        // Example: top 100, anchorY 300, measuredHeight 80, margin 10 gives height 90 and upHeight
        // 200. The view keeps side 0 at viewTop 210, ending 10px above the anchor.
        lp.side == 0 && upHeight >= height -> {
          lp.side = 0
          desc - height
        }

        lp.side == 1 && downHeight >= height -> {
          lp.side = 1
          desc + lp.margin
        }

        // If neither kept side fits, the larger gap wins, and a tie goes above.
        upHeight >= downHeight -> {
          lp.side = 0
          desc - height
        }

        else -> {
          lp.side = 1
          desc + lp.margin
        }
      }
      top = viewTop
        .plus(view.measuredHeight)
        .coerceAtLeast(displayInsets.top)

      val x = lp.anchorX
      // left starts at x - w/2 but is clamped to the padding, and it never leaves the anchor
      // outside the view. With width 1080, padding 16 and w 200, x 500 gives 400, x 1000 gives
      // 864, and x 50 gives 16.
      val left = x
        .coerceAtMost(paddingLeft.coerceAtLeast(displayInsets.left))
        .coerceAtLeast(x - view.measuredWidth / 2)
        .coerceAtMost(
          (width - paddingRight.coerceAtLeast(displayInsets.right) - view.measuredWidth)
            .coerceAtLeast(x - view.measuredWidth)
        )

      // Inside a layout pass, children are laid out. Otherwise (onProjectionChanged) they are
      // shifted with offsets, so no new layout is requested.
      if (view.isInLayout)
        view.layout(
          left,
          viewTop,
          left + view.measuredWidth,
          viewTop + view.measuredHeight
        )
      else {
        view.offsetLeftAndRight(left - view.left)
        view.offsetTopAndBottom(viewTop - view.top)
      }
    }
  }

  /**
   * Centered views skip stacking and insets and sit with their middle on the point.
   */
  private fun centerView(view: View, x: Int, y: Int) {
    val width = view.measuredWidth
    val height = view.measuredHeight
    val left = x - width / 2
    val top = y - height / 2
    view.layout(left, top, left + width, top + height)
  }

  /**
   * The lat/lng is normalized by the projector, then mapped to pixels by its matrix, and the
   * result is written into points.
   */
  private fun projectToPoints(point: PointLatLng, points: FloatArray) {
    points[0] = projector.normalizedLongitude(point.longitudeValue)
    points[1] = projector.normalizedLatitude(point.latitudeValue)
    projector.matrix.mapPoints(points)
  }

  private fun updateViewPositions() {
    for (index in 0..<childCount) {
      val view = getChildAt(index)
      val lp = view.layoutParams as LatLngLayoutParams
      projectToPoints(lp.latLng, pointBuffer)
      val x = pointBuffer[0].toInt()
      val y = pointBuffer[1].toInt()
      if (lp.centered) centerView(view, x, y)
      else {
        // The view is removed before its anchors change and re-added after, so the TreeSet stays
        // ordered.
        sortedViews.remove(view)
        lp.anchorX = x
        lp.anchorY = y
        sortedViews.add(view)
      }
    }
    stackViews()
  }

  private fun updateRouteBounds() {
    // The route gets the full view bounds once per dirty mark.
    if (boundsDirty) {
      boundsDirty = false
      this.route?.setBounds(0, 0, width, height)
    }
  }

  private fun updateRouteVisibility() {
    // A view without a ViewGroup parent counts as shown.
    val visible =
      visibility == View.VISIBLE && windowVisibility == View.VISIBLE && ((parent as? ViewGroup)?.isShown ?: true)
    route?.takeIf { it.isVisible != visible }?.setVisible(visible, false)
  }

  override fun checkLayoutParams(params: LayoutParams?): Boolean = params is LatLngLayoutParams

  /**
   * The map position under a point of this view, e.g. where a dragged pin was dropped.
   */
  fun fromScreenLocation(x: Float, y: Float): PointLatLng = projector.toLatLng(x, y)

  /**
   * Positions are refreshed only when the visible region changed; if a layout is already pending,
   * onLayout will do it.
   */
  fun onProjectionChanged(projection: MapStateHolder) {
    if (projector.updateVisibleRegion(projection.visibleRegion, displayInsets)) {
      route?.refresh()
      if (!isLayoutRequested) updateViewPositions()
    }
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    route?.takeIf { it.isStateful }?.state = drawableState
  }

  /**
   * Every params object, whether default, inflated or passed in, becomes a fresh wrap-content
   * LatLngLayoutParams, and supplied values are dropped.
   */
  override fun generateDefaultLayoutParams(): LayoutParams = LatLngLayoutParams(
    LayoutParams.WRAP_CONTENT,
    LayoutParams.WRAP_CONTENT
  )

  override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = generateDefaultLayoutParams()

  override fun generateLayoutParams(p: LayoutParams?): LayoutParams = generateDefaultLayoutParams()

  override fun isOpaque(): Boolean = false

  override fun jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState()
    route?.jumpToCurrentState()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    updateRouteVisibility()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    updateRouteVisibility()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    updateRouteBounds()
    route?.draw(canvas)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // A size change rebuilds the matrix and resizes the route at once.
    if (changed) {
      boundsDirty = true
      display.getRectSize(screenRect)
      projector.computeMatrix(displayInsets)
      updateRouteBounds()
    }
    for (index in 0..<childCount) {
      val view = getChildAt(index)
      val lp = view.layoutParams as LatLngLayoutParams
      // Children at PointLatLng.zero are hidden, and all others are set visible, which overrides
      // any visibility set elsewhere on each layout.
      if (lp.latLng == PointLatLng.zero) {
        view.visibility = GONE
      } else {
        view.visibility = VISIBLE
      }
    }
    updateViewPositions()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val horizontalPadding = paddingLeft + paddingRight
    // Children get at most the width inside the padding and the full height.
    val widthSpec = MeasureSpec.makeMeasureSpec(
      MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding,
      MeasureSpec.AT_MOST
    )
    val heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)

    for (index in 0 until childCount) {
      getChildAt(index).measure(widthSpec, heightSpec)
    }
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    // This keeps removed children from staying in the stacking order.
    sortedViews.remove(child)
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    updateRouteVisibility()
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    updateRouteVisibility()
  }

  /**
   * This lets the route's invalidate and animation callbacks through this view.
   */
  override fun verifyDrawable(who: Drawable): Boolean = who === route || super.verifyDrawable(who)

  class LatLngLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    var latLng: PointLatLng = PointLatLng.zero
      set(value) {
        if (field != value) dirty = true
        field = value
      }
    var anchorX: Int = 0
    var anchorY: Int = 0
    // 0 = placed above the anchor, 1 = placed below it
    var side: Int = 0
    // The gap between the view and its anchor, on whichever side it sits.
    var margin: Int = 0
    var centered: Boolean = false
    private var dirty: Boolean = false

    companion object {

    }
  }

  /**
   * attach is called when the adapter is set, and detach when it is replaced.
   */
  interface OverlayAdapter {
    fun attach(owner: MapOverlayLayout)
    fun detach(owner: MapOverlayLayout)
  }

}
