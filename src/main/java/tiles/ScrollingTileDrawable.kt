/*
 * Draws an endlessly scrolling strip of randomly picked tile images that moves left at a settable
 * pixel speed. Tiles are picked by weight, loaded as drawables and queued in a linked list whose
 * total intrinsic width is tracked in bufferWidth. draw lays the tiles end to end, shifted left by
 * scrollOffset. While running, advanceFrame reschedules itself about every 16 ms: it moves the
 * offset by the elapsed time, drops tiles that have fully left the view and refills the queue at
 * the back.
 */
package tiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.random.Random

internal class ScrollingTileDrawable(
    private val context: Context,
    tiles: List<Tile> = TileSets.defaultTiles()
) : Drawable(), Animatable {
    private val random = Random(System.currentTimeMillis())
    private val frameCallback = Runnable { advanceFrame() }
    private var tiles: List<Tile> = tiles
    private val tileDrawables = LinkedList<Drawable>()

    private var scrollOffset = 0f
    private var speed = 0
    private var delayMillis = TimeUnit.SECONDS.toMillis(3)
    /**
     * Sum of the intrinsic widths of all queued drawables; it is updated on every add and removal.
     */
    private var bufferWidth = 0
    /**
     * Must stay positive, because pickRandomTile passes it to Random.nextInt, which throws for a
     * bound of zero.
     */
    private var totalWeight = tiles.sumBy { it.weight }
    private var lastFrameTime = 0L
    private var running = false

    override fun isRunning() = running

    override fun start() {
        if (running) {
            return
        }
        running = true
        lastFrameTime = SystemClock.uptimeMillis()
        // 1000 / 60 is integer division, so the first frame comes 16 ms after start.
        scheduleSelf(frameCallback, lastFrameTime + (1000 / 60).toLong())
    }

    override fun stop() {
        if (!running) {
            return
        }
        running = false
        unscheduleSelf(frameCallback)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity() = PixelFormat.OPAQUE

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        // Shifting by -scrollOffset hides the part of the first tile that has already scrolled
        // past; each later tile is then placed after the previous tile's intrinsic width.
        canvas.translate(-scrollOffset, 0f)
        for (drawable in tileDrawables) {
            val width = drawable.intrinsicWidth
            drawable.draw(canvas)
            canvas.translate(width.toFloat(), 0f)
        }
        canvas.restoreToCount(saveCount)
    }

    fun setSpeed(speedPixelsPerSecond: Int) {
        speed = speedPixelsPerSecond
    }

    fun setTiles(tiles: List<Tile>) {
        // Only future picks use the new tiles; drawables already queued stay until they scroll
        // out.
        if (this.tiles != tiles) {
            this.tiles = tiles
            var sum = 0
            for(tile in tiles) {
                sum += tile.weight
            }
            totalWeight = sum
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        for (drawable in tileDrawables) {
            // Queued tiles are resized to the new height, then ensureBuffer adds more if the view
            // got wider.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, bounds.height())
        }
        ensureBuffer()
    }

    private fun advanceFrame() {
        val currentTime = SystemClock.uptimeMillis()
        val timeSinceLast = currentTime - lastFrameTime
        lastFrameTime = currentTime
        // Example: 120 px/s over 16 ms moves the strip 1.92 px, and dividing by 1000f keeps the
        // fractional part.
        scrollOffset += (speed * timeSinceLast / 1000f)
        // Drop tiles that have scrolled completely out of view
        while (!tileDrawables.isEmpty() && scrollOffset > tileDrawables.first().intrinsicWidth) {
            val width = tileDrawables.removeFirst().intrinsicWidth
            // Lowering the offset by the removed width keeps the remaining tiles in place on
            // screen; an offset of 130 past a 100 px tile becomes 30.
            scrollOffset -= width
            bufferWidth -= width
        }
        ensureBuffer()
        if (running) scheduleSelf(frameCallback, currentTime + (1000 / 60).toLong())
        invalidateSelf()
    }

    private fun ensureBuffer() {
        val width = bounds.width()
        // Tiles are added until they cover the visible width plus the hidden offset, for example
        // until bufferWidth reaches 330 for a width of 300 and an offset of 30.
        while (width + scrollOffset > bufferWidth) {
            val tile = pickRandomTile()
            val drawable = createDrawable(tile.drawableResId)
            tileDrawables.add(drawable)
            bufferWidth += drawable.intrinsicWidth
        }
    }

    private fun createDrawable(@DrawableRes picture: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, picture)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, bounds.height())
        return drawable
    }

    // Weighted random choice over the tiles
    private fun pickRandomTile(): Tile {
        // Example: with weights 1000 and 500 the total is 1500, so a draw below 1000 picks the
        // first tile and one from 1000 to 1499 picks the second.
        var expectedWeightSum = random.nextInt(totalWeight)
        for (tile in tiles) {
            expectedWeightSum -= tile.weight
            if (expectedWeightSum < 0) {
                return tile
            }
        }
        throw IllegalStateException("Illegal weights")
    }
}
