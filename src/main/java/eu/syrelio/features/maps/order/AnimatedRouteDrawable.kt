/*
 * Draws a map route as a wide outer stroke under a narrower inner stroke and, while started, adds
 * a trail that sweeps along the route. setRoutePoints turns lat/lng points into screen coordinates
 * through the VisibleRegionMatrix from setProjection, clips each segment to the drawable bounds
 * and builds the path. If no projection is set, the path stays empty. The animator runnable cuts
 * the current trail window out of that path into dashPath and reschedules itself, and draw strokes
 * whatever both paths hold at that moment.
 */
package eu.syrelio.features.maps.order

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import app.location3.PointLatLng
import app.res.AppColors
import app.res.DimenIds
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class AnimatedRouteDrawable(context: Context) : Drawable(), Animatable {

  private val colorTrail = ContextCompat.getColor(context, AppColors.routeTrail)
  private val colorOuter = ContextCompat.getColor(context, AppColors.routeOuter)
  private val colorInner = ContextCompat.getColor(context, AppColors.routeInner)

  private val outerWidth = context.resources.getDimension(DimenIds.routeOuterWidth)
  private val innerWidth = context.resources.getDimension(DimenIds.routeInnerWidth)

  /**
   * One sweep lasts dashDuration (3000 ms) and the next one starts interval (5000 ms) after it
   * ends.
   */
  private val dashDuration = TimeUnit.SECONDS.toMillis(3)
  private val interval = TimeUnit.SECONDS.toMillis(5)

  private var projection: VisibleRegionMatrix? = null
  private var routePoints: List<PointLatLng>? = null

  private val paint = Paint().apply {
    style = Paint.Style.STROKE
    isAntiAlias = true
    strokeWidth = 2.5f * context.resources.displayMetrics.density
  }

  private var startTime = 0L
  private var running = false

  private var totalLength = 0.0
  private var pathPoints = FloatArray(0)
  /**
   * Holds the previous and current point as x0, y0, x1, y1, and is reused for every segment so the
   * rebuild loop allocates nothing.
   */
  private val segmentEnds = FloatArray(4)
  private val clippedSegment = FloatArray(4)

  private val clipper = LineClipper()
  private val path = Path()
  private val dashPath = Path()
  private val pathMeasure = PathMeasure()
  private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

  override fun getOpacity(): Int {
    return PixelFormat.TRANSPARENT
  }

  /**
   * Alpha and color filters are not supported; both setters throw UnsupportedOperationException.
   */
  override fun setAlpha(alpha: Int): Nothing {
    throw UnsupportedOperationException()
  }

  override fun setColorFilter(colorFilter: ColorFilter?): Nothing {
    throw UnsupportedOperationException()
  }

  /**
   * The time elapsed since startTime picks the phase. Past dashDuration, the next sweep is set to
   * start interval later. A negative value means a sweep is pending, so the runnable reschedules
   * itself for startTime. In the first half of the interpolated progress the trail grows from 0,
   * and in the second half its start catches up with the end. On a 400 px path, progress 0.25
   * gives 0 to 200 and progress 0.75 gives 200 to 400.
   */
  private val animator: Runnable = object : Runnable {
    override fun run() {
      val now = uptime - startTime
      dashPath.rewind()
      if (now > dashDuration) {
        startTime = uptime + interval
        scheduleSelf(this, uptime + interval)
        return
      } else if (now < 0) {
        scheduleSelf(this, uptime - now)
        return
      }
      val progress = interpolator.getInterpolation(now.toFloat() / dashDuration)
      val pathLength = pathLength
      val start: Float
      val stop: Float
      if (progress < 0.5f) {
        start = 0f
        stop = progress * 2 * pathLength
      } else {
        start = (progress - 0.5f) * 2 * pathLength
        stop = pathLength
      }

      applyDash(start, stop)
      // 1000 / 60 is 16 ms, roughly 60 frames per second.
      scheduleSelf(this, uptime + 1000 / 60L)
      invalidateSelf()
    }
  }

  /**
   * start and stop are distances along the whole multi-contour path. Each contour's length is
   * subtracted from both, and a contour adds a piece only once start has gone negative. With two
   * 100 px contours and the window 150 to 180, the first contour is skipped and 50 to 80 of the
   * second is appended.
   */
  private fun applyDash(start: Float, stop: Float) {
    var segmentStart = start
    var segmentStop = stop
    pathMeasure.setPath(path, false)
    var more = true
    while (more && segmentStop > 0) {
      val segmentLength = pathMeasure.length
      val actualSegmentStart = min(segmentStart, segmentLength)
      val actualSegmentStop = min(segmentStop, segmentLength)
      segmentStop -= actualSegmentStop
      segmentStart -= actualSegmentStop
      if (segmentStart < 0) {
        pathMeasure.getSegment(actualSegmentStart, actualSegmentStop, dashPath, true)
        // append a zero-length line after the extracted segment
        dashPath.rLineTo(0f, 0f)
      }
      more = pathMeasure.nextContour()
    }
  }

  /**
   * Clipping can split the route into several contours, so the lengths of all of them are summed.
   */
  private fun measurePathLength(): Float {
    pathMeasure.setPath(path, false)
    var pathLen = pathMeasure.length
    while (pathMeasure.nextContour()) {
      pathLen += pathMeasure.length
    }
    return pathLen
  }

  private val uptime get() = SystemClock.uptimeMillis()

  /**
   * The length is measured again on every read, which means once per animation frame.
   */
  private val pathLength get() = measurePathLength()

  override fun draw(canvas: Canvas) {
    if (running) {
      // full path
      paint.color = colorOuter
      paint.strokeWidth = outerWidth
      canvas.drawPath(path, paint)

      paint.strokeWidth = innerWidth
      paint.color = colorInner
      canvas.drawPath(path, paint)

      // animated trail
      paint.color = colorTrail
      canvas.drawPath(dashPath, paint)
    } else {
      // full path without animation
      paint.color = colorOuter
      paint.strokeWidth = outerWidth
      canvas.drawPath(path, paint)

      paint.color = colorInner
      paint.strokeWidth = innerWidth
      canvas.drawPath(path, paint)
    }
  }

  override fun isRunning(): Boolean = running

  /**
   * Rebuilds the path from the last points with the current projection and bounds.
   */
  fun refresh() {
    setRoutePoints(routePoints)
  }

  fun setProjection(projectionMatrix: VisibleRegionMatrix?) {
    projection = projectionMatrix
  }

  /**
   * Pending frames are cancelled first, so the animator never reads a half-built path.
   */
  fun setRoutePoints(points: List<PointLatLng>?) {
    routePoints = points
    path.rewind()
    dashPath.rewind()
    unscheduleSelf(animator)

    if (points == null || points.isEmpty()) {
      invalidateSelf()
      return
    }

    val projection = projection ?: return

    // re-allocate the buffer if the number of points changed
    if (pathPoints.size != points.size * 2) {
      pathPoints = FloatArray(points.size * 2)
    }

    for (i in 0 until points.size) {
      val point = points[i]
      pathPoints[i * 2] = projection.normalizedLongitude(point.longitude)
      pathPoints[i * 2 + 1] = projection.normalizedLatitude(point.latitude)
    }

    // Maps the normalized pairs into screen space in place, so pathPoints now holds x, y pairs in
    // pixels.
    projection.matrix.mapPoints(pathPoints)
    // At least one point is present here. Slots 2 and 3 hold the previous end,
    // which the loop moves into slots 0 and 1.
    segmentEnds[2] = pathPoints[0] // start point of the first segment
    segmentEnds[3] = pathPoints[1]

    totalLength = 0.0

    var firstPoint = true
    for (i in 1 until points.size) {
      segmentEnds[0] = segmentEnds[2]
      segmentEnds[1] = segmentEnds[3]
      segmentEnds[2] = pathPoints[i * 2]
      segmentEnds[3] = pathPoints[1 + i * 2]

      // skip zero length segments
      if (segmentEnds[0] == segmentEnds[2] && segmentEnds[1] == segmentEnds[3]) {
        continue
      }

      // add the length of the current segment
      totalLength += sqrt(
          (segmentEnds[2] - segmentEnds[0]).toDouble().pow(2) + (segmentEnds[3] - segmentEnds[1]).toDouble().pow(2)
      )

      // Segments for which the clipper returns false add nothing to the path.
      if (clipper.clipSegment(segmentEnds, clippedSegment, bounds)) {
        // start a new sub-path for the first segment or if clipping
        // moved the start of the segment
        if (firstPoint || (clippedSegment[0] != segmentEnds[0] || clippedSegment[1] != segmentEnds[1])) {
          firstPoint = false
          path.moveTo(clippedSegment[0], clippedSegment[1])
        }
        path.lineTo(clippedSegment[2], clippedSegment[3])
      }
    }

    // The rebuild cancelled the scheduled frame, so the animation restarts here without resetting
    // startTime.
    if (running) {
      animator.run()
    }

    invalidateSelf()
  }

  /**
   * Repeated calls are ignored, and the first sweep starts immediately.
   */
  override fun start() {
    if (running) return
    running = true
    startTime = uptime
    animator.run()
  }

  override fun stop() {
    running = false
    unscheduleSelf(animator)
  }

  companion object
}
