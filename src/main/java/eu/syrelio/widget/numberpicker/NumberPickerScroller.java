/*
 * Animates a scroll position over time in one of two modes. startScroll begins a linear scroll
 * shaped by an interpolator, and fling begins a decelerating move along a precomputed spline
 * curve. Either start records the start time and end point and clears the finished flag. The
 * caller then polls computeScrollOffset, which advances currX and currY from the elapsed animation
 * time and sets finished at the end. Fling duration and distance come from the initial speed,
 * screen density and scroll friction, and the fling end point is clamped to the given bounds.
 */
package eu.syrelio.widget.numberpicker;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class NumberPickerScroller {

	/**
	 * Either LINEAR (0) or SPLINE (1); it picks the branch computeScrollOffset takes and how
	 * getCurrVelocity answers.
	 */
	private int mode;

	private int startX;
	private int startY;
	private int finalX;
	private int finalY;

	private int minX;
	private int maxX;
	private int minY;
	private int maxY;

	private int currX;
	private int currY;
	private long startTime;
	private int duration;
	/**
	 * Computed once in startScroll so the linear branch multiplies rather than divides on each
	 * frame.
	 */
	private float durationReciprocal;
	private float deltaX;
	private float deltaY;
	private float friction;
	private float referenceDeceleration;
	private boolean flywheel;

	/**
	 * Deceleration in pixels per second squared for the platform scroll friction.
	 */
	private float deceleration;
	private final float ppi;

	/**
	 * Both logarithms are negative and the first is larger in magnitude, so this ratio exceeds 1
	 * and decelRatio - 1 is positive in the fling formulas.
	 */
	private static float decelRatio = (float) (Math.log(0.78) / Math.log(0.9));

	private final Interpolator interpolator;

	public NumberPickerScroller(
		final Context context,
		final Interpolator interpolator
	) {
		this(
			context,
			interpolator,
			context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB
		);
	}

	/**
	 * 101 samples of the fling curve at t = 0, 0.01, up to 1; computeScrollOffset interpolates
	 * linearly between neighbouring entries.
	 */
	private static final float SPLINE_POSITION[] = new float[101];
	private static final float SPLINE_VELOCITY[] = new float[101];

	static {
		float vitesse;
		// The lower bisection bounds carry over between samples.
		float x_min = 0.0f;
		float y_min = 0.0f;
		// For each t, bisection finds the parameter coef at which one cubic equals t within
		// 0.00001, and the other cubic at that coef is stored; the two tables swap which cubic is
		// solved and which is stored.
		for (int xini = 0; xini < 100; xini++) {
			float t = xini / 100f;
			float x_max = 1.0f;
			float coef;
			while (true) {
				coef = x_min + (x_max - x_min) / 2.0f;
				float num = 3.0f * coef * (1.0f - coef);

				float yValue = ((1.0f - coef) * 0.175f + coef * 0.35000002f) * num + coef * coef * coef;
				if (Math.abs(yValue - t) < 0.00001) {
					break;
				}
				if (yValue > t) {
					x_max = coef;
				} else {
					x_min = coef;
				}
			}
			SPLINE_POSITION[xini] = 3.0f * coef * (1.0f - coef) * ((1.0f - coef) * 0.5f + coef) + coef * coef * coef;

			float y_max = 1.0f;
			while (true) {
				coef = y_min + (y_max - y_min) / 2.0f;
				float num = 3.0f * coef * (1.0f - coef);
				vitesse = ((1.0f - coef) * 0.5f + coef) * num + coef * coef * coef;
				if (Math.abs(vitesse - t) < 0.00001) {
					break;
				}
				if (vitesse > t) {
					y_max = coef;
				} else {
					y_min = coef;
				}
			}
			SPLINE_VELOCITY[xini] = 3.0f * coef * (1.0f - coef) * ((1.0f - coef) * 0.175f + coef * 0.35000002f) + coef * coef * coef;
		}
		// The loop stops before index 100, so the t = 1 end of both tables is set here to exactly
		// 1.
		SPLINE_VELOCITY[100] = SPLINE_POSITION[100] = 1.0f;
	}

	private float currVelocity;
	private int distance;
	private float initialVelocity;

	private float calculateDeceleration(final float friction) {
		return SensorManager.GRAVITY_EARTH // g (m/s^2)
			   * 39.37f               // inch/meter
			   * ppi                  // pixels per inch
			   * friction;
	}

	private boolean finished;

	/**
	 * Shared logarithm for both fling formulas; a zero speed gives negative infinity, which makes
	 * duration and distance both come out as 0.
	 */
	private double splineDecayLog(float fVelocity) {
		return Math.log(Math.abs(fVelocity) * 0.35f / (friction * referenceDeceleration));
	}

	private double splineFlingDistance(float f) {
		double logTo3P = splineDecayLog(f);
		return friction * referenceDeceleration * Math.exp(decelRatio / (decelRatio - 1.0) * logTo3P);
	}

	/**
	 * exp(log / (decelRatio - 1)) is in seconds; it is scaled by 1000 and truncated to whole
	 * milliseconds.
	 */
	private int splineFlingDuration(float f) {
		final double fln = splineDecayLog(f);
		return (int) (Math.exp(fln / (decelRatio - 1.0)) * 1000.0);
	}

	/**
	 * Returns false only when already finished. The call that reaches the end still returns true
	 * with currX and currY at the final point, so a caller polling until false applies that last
	 * position.
	 */
	public boolean computeScrollOffset() {
		if (finished) {
			return false;
		}

		int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

		if (timePassed < duration) {
			switch (mode) {
				case 0:
					// The ratio is elapsed over duration; for example, 300 ms into a 600 ms scroll
					// with dx 100 adds getInterpolation(0.5) times 100 to startX.
					final float x = interpolator.getInterpolation(timePassed * durationReciprocal);
					currX = startX + Math.round(x * deltaX);
					currY = startY + Math.round(x * deltaY);
					break;
				case 1:
					// For example, 255 ms of a 1000 ms fling gives ratio 0.255 and index 25. The
					// position is then SPLINE_POSITION[25] plus 0.005 times that segment's slope.
					float timePassedRatio = timePassed / (float) duration;
					final int index = (int) (100.0f * timePassedRatio);
					float currentPos = 1.0f;
					float currentVelocity = 0.0f;
					// This guard keeps index + 1 inside the 101 entries; otherwise position stays
					// 1 and velocity 0.
					if (index < 100) {
						final float xGeneral1 = index / 100.0f;
						float xGeneral2 = (index + 1) / 100.0f;

						float yGeneral1 = SPLINE_POSITION[index];
						float yGeneral2 = SPLINE_POSITION[index + 1];
						currentVelocity = (yGeneral2 - yGeneral1) / (xGeneral2 - xGeneral1);
						currentPos = yGeneral1 + (timePassedRatio - xGeneral1) * currentVelocity;
					}
					// The slope is a fraction of distance per unit of ratio; multiplying by
					// distance / duration gives pixels per millisecond, and by 1000 pixels per
					// second.
					currVelocity = currentVelocity * distance / duration * 1000.0f;
					currX = startX + Math.round(currentPos * (finalX - startX));
					currX = Math.min(currX, maxX);
					currX = Math.max(currX, minX);

					currY = startY + Math.round(currentPos * (finalY - startY));
					currY = Math.min(currY, maxY);
					currY = Math.max(currY, minY);

					// Finished can be set before the duration runs out once both clamped
					// coordinates already equal the end point.
					if (currX == finalX && currY == finalY) {
						finished = true;
					}

					break;
			}
		} else {
			// Once the duration has passed, either mode jumps exactly to the end point.
			currX = finalX;
			currY = finalY;
			finished = true;
		}
		return true;
	}

	public NumberPickerScroller(
		final Context context,
		final Interpolator interpolator,
		final boolean isFlywheel
	) {
		// A new scroller stays idle until startScroll or fling is called.
		finished = true;
		if (interpolator == null) {
			this.interpolator = new ViscousFluidInterpolator();
		} else {
			this.interpolator = interpolator;
		}
		// Density times 160 gives dots per inch, used as pixels per inch in calculateDeceleration.
		final float dpi = context.getResources().getDisplayMetrics().density * 160;
		this.ppi = dpi;
		deceleration = calculateDeceleration(ViewConfiguration.getScrollFriction());
		friction = ViewConfiguration.getScrollFriction();
		this.flywheel = isFlywheel;
		// The fling formulas use friction times this fixed reference deceleration, while
		// deceleration above uses the platform friction alone.
		referenceDeceleration = calculateDeceleration(0.84f);
	}

	public void fling(
		int startX,
		int startY,
		int velocityX,
		int velocityY,
		final int minX,
		final int maxX,
		final int minY,
		final int
		maxY
	) {
		// Continue a scroll or fling in progress
		if (flywheel && !finished) {
			// The old speed is projected onto the previous direction, from the previous start to
			// the previous end point.
			final float oldVel = getCurrVelocity();

			float dx = (float) (finalX - this.startX);
			float dy = (float) (finalY - this.startY);
			float hyp = (float) Math.hypot(dx, dy);

			float ndx = dx / hyp;
			float ndy = dy / hyp;

			float oldVelocityX = ndx * oldVel;
			float oldVelocityY = ndy * oldVel;

			// The old velocity is added only when each axis keeps its sign; a fling that reverses
			// on either axis starts from its own velocity alone.
			if (Math.signum(velocityX) == Math.signum(oldVelocityX)
				&& Math.signum(velocityY) == Math.signum(oldVelocityY)) {
				velocityX += oldVelocityX;
				velocityY += oldVelocityY;
			}
		}

		mode = SPLINE;
		finished = false;

		// Duration and distance depend only on the speed; coeffX and coeffY restore the direction
		// below.
		float velocity = (float) Math.hypot(velocityX, velocityY);

		initialVelocity = velocity;
		duration = splineFlingDuration(velocity);
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;

		// With zero speed both coefficients are 1, but the distance is then 0, so the end point
		// stays at the start before clamping.
		float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
		float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;
		double totalDistance = splineFlingDistance(velocity);
		// The velocity is a hypot and never negative, so distance is totalDistance truncated, or 0
		// when the speed is 0; computeScrollOffset uses it for currVelocity.
		distance = (int) (totalDistance * Math.signum(velocity));

		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;

		// For example, velocityX 600 and velocityY 800 give speed 1000 and coeffX 0.6, so finalX
		// moves 0.6 of totalDistance.
		finalX = startX + (int) Math.round(totalDistance * coeffX);
		// Pin to minX <= finalX <= maxX
		finalX = Math.min(finalX, this.maxX);
		finalX = Math.max(finalX, this.minX);

		finalY = startY + (int) Math.round(totalDistance * coeffY);
		// Pin to minY <= finalY <= maxY
		finalY = Math.min(finalY, this.maxY);
		finalY = Math.max(finalY, this.minY);
	}

	/**
	 * Setting this true makes the next computeScrollOffset return false without moving to the end
	 * point.
	 */
	public final void setFinished(boolean isFinished) {
		finished = isFinished;
	}

	/**
	 * In SPLINE mode this is the value stored by the last computeScrollOffset call, not one
	 * computed fresh here.
	 */
	public float getCurrVelocity() {
		return mode == SPLINE
			? currVelocity
			: initialVelocity
			  - deceleration * timePassed() / 2000.0f;
	}

	public final int getCurrX() {
		return currX;
	}

	@SuppressWarnings("unused")
	public final int getCurrY() {
		return currY;
	}

	public final int getFinalX() {
		return finalX;
	}

	@SuppressWarnings("unused")
	public final int getFinalY() {
		return finalY;
	}

	@SuppressWarnings("unused")
	public final int getStartX() {
		return startX;
	}

	@SuppressWarnings("unused")
	public final int getStartY() {
		return startY;
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * dx and dy are offsets, not end coordinates; for example, start 10 with dx -30 ends at -20,
	 * and unlike fling nothing is clamped.
	 */
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		mode = LINEAR;
		finished = false;
		this.duration = duration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		finalX = startX + dx;
		finalY = startY + dy;
		deltaX = dx;
		deltaY = dy;
		durationReciprocal = 1.0f / this.duration;
	}

	/**
	 * Milliseconds since the last startScroll or fling, read from the same animation clock that
	 * computeScrollOffset uses.
	 */
	public int timePassed() {
		return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
	}

	private final static int LINEAR = 0;
	private final static int SPLINE = 1;

	/**
	 * This is the interpolator the constructor uses when it is given null.
	 */
	static class ViscousFluidInterpolator implements Interpolator {
		/*
		 * Viscous fluid constants.
		 */

		private static final float VISCOUS_FLUID_SCALE = 8.0f;

		private static final float VISCOUS_FLUID_NORMALIZE;
		private static final float VISCOUS_FLUID_OFFSET;

		static {
			// NORMALIZE scales viscousFluid so getInterpolation(1) returns 1. OFFSET is what
			// remains of 1 after that scaling and is added only to positive results, so
			// getInterpolation(0) stays 0 because viscousFluid(0) is 0.
			VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
			VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
		}

		private static float viscousFluid(float x) {
			x *= VISCOUS_FLUID_SCALE;
			if (x < 1.0f) {
				x -= (1.0f - (float) Math.exp(-x));
			} else {
				// At x = 1 the first branch gives 1 - (1 - e^-1), which equals start, so the two
				// branches meet there.
				final float start = 0.36787944117f;
				x = 1.0f - (float) Math.exp(1.0f - x);
				x = start + x * (1.0f - start);
			}
			return x;
		}

		public float getInterpolation(float t) {
			float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(t);
			if (interpolated > 0) {
				interpolated += VISCOUS_FLUID_OFFSET;
			}
			return interpolated;
		}
	}
}
