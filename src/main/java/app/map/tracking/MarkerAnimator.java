/*
 * Plays a queue of MovementCommands on an AnimatedMarker as a chain of AnimatorSets. Position
 * updates pass through updatePosition to a MovementTracker. The tracker calls back through
 * AnimationQueueCallbacks to read or replace the pending queue and to read the marker's heading
 * and position. playNext takes the head of the queue. startAnimation builds that command's
 * animation, passes its bounds to setTarget and chains playNext when the animation ends normally.
 * pause hides the marker and remembers the latest position, so repeats of it are ignored until a
 * different position arrives.
 */
package app.map.tracking;

import android.animation.Animator;
import android.animation.AnimatorSet;

import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location3.LatLngBounds;
import app.location3.PointLatLng;

import timber.log.Timber;

import movement.AnimationQueueListener;
import movement.MovementCommand;
import movement.MovementTracker;

public final class MarkerAnimator {
    /**
     * The animator last started. A new one replaces it and cancels it, and reset cancels it too.
     */
    private Animator currentAnimator;
    /**
     * The command being played, EMPTY before the first one. setMarker replays it on a new marker
     * while running is set.
     */
    private MovementCommand currentAnimation;
    private final AnimationArgs args;
    /**
     * The tracker callbacks replace this queue as a whole and never append to it. playNext removes
     * entries from the head.
     */
    private LinkedList<MovementCommand> pendingQueue;
    private final MovementTracker movementTracker;
    /**
     * Set by playNext to whether the queue had a command, and cleared only when playNext finds the
     * queue empty.
     */
    private boolean running;
    private final Function1<LatLngBounds, Unit> setTarget;

    @Nullable
    private AnimatedMarker marker;

    @Nullable
    private PointLatLng latestPosition;

    /**
     * Non-null only from pause until the first update with a different position. While it is set,
     * markerPosition reports EMPTY.
     */
    @Nullable
    private PointLatLng pausedPosition;

    public final class AnimationQueueCallbacks implements AnimationQueueListener {
        public AnimationQueueCallbacks() {
        }

        @Override // movement.AnimationQueueListener
        public List<MovementCommand> pendingMovements() {
            // Returns the live queue rather than a copy, so the tracker reads and can change the
            // same list that playNext polls.
            return MarkerAnimator.this.pendingQueue;
        }

        @Override // movement.AnimationQueueListener
        public void updateAnimation(List<MovementCommand> animations) {
            Intrinsics.checkNotNullParameter(animations, "animations");
            MarkerAnimator markerAnimator = MarkerAnimator.this;
            // Copies the given list, so later changes the caller makes to it do not reach the
            // queue.
            LinkedList linkedList = new LinkedList(animations);
            int size = linkedList.size();
            Iterator it = linkedList.iterator();
            int totalMillis = 0;
            while (it.hasNext()) {
                totalMillis += ((MovementCommand) it.next()).getDuration();
            }
            // Integer division truncates the total. Example: 2500 ms is logged as 2 seconds.
            Timber.d("Restart animation queue: " + size + " elements, " + (totalMillis / 1000) + " seconds");
            markerAnimator.pendingQueue = linkedList;
            // Calls playNext even while a command is playing. The head starts at once, and
            // replaceAnimator cancels the old animation, whose listener then skips its own
            // playNext.
            markerAnimator.playNext();
        }

        @Override // movement.AnimationQueueListener
        public double currentHeading() {
            AnimatedMarker marker = MarkerAnimator.this.getMarker();
            // Reports the rotation as the AnimatedMarker gives it, offset included, and 0 when
            // there is no marker.
            return marker != null ? marker.getRotation() : 0.0d;
        }

        @Override // movement.AnimationQueueListener
        public void enqueue(List<MovementCommand> animations) {
            Intrinsics.checkNotNullParameter(animations, "animations");
            MarkerAnimator markerAnimator = MarkerAnimator.this;
            LinkedList linkedList = new LinkedList(animations);
            int size = linkedList.size();
            Iterator it = linkedList.iterator();
            int totalMillis = 0;
            while (it.hasNext()) {
                totalMillis += ((MovementCommand) it.next()).getDuration();
            }
            Timber.d("Update animation queue: " + size + " elements, " + (totalMillis / 1000) + " seconds");
            markerAnimator.pendingQueue = linkedList;
            // Unlike updateAnimation, this only starts when idle. A running animation finishes
            // first, and its end listener then pulls from the new queue.
            markerAnimator.playIfIdle();
        }

        @Override // movement.AnimationQueueListener
        public movement.PointLatLng currentPosition() {
            return MarkerAnimator.this.markerPosition();
        }
    }

    public MarkerAnimator(AnimationArgs args, Function1<? super LatLngBounds, Unit> setTarget) {
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(setTarget, "setTarget");
        this.args = args;
        this.setTarget = (Function1<LatLngBounds, Unit>) setTarget;
        // Starts with an empty AnimatorSet, so replaceAnimator and reset can cancel without a null
        // check.
        this.currentAnimator = new AnimatorSet();
        // The tracker gets callbacks bound to this instance, so it can drive this animator's
        // queue.
        this.movementTracker = new MovementTracker(new AnimationQueueCallbacks());
        this.pendingQueue = new LinkedList<>();
        this.currentAnimation = MovementCommand.Companion.getEMPTY();
    }

    private final void playIfIdle() {
        if (this.running) {
            return;
        }
        playNext();
    }

    private final void replaceAnimator(Animator animator) {
        // Cancelling triggers the old listener's cancel flag, which stops the old animation from
        // calling playNext again.
        this.currentAnimator.cancel();
        this.currentAnimator = animator;
    }

    private final movement.PointLatLng markerPosition() {
        // While paused, the tracker gets EMPTY instead of the hidden marker's last position.
        if (this.pausedPosition != null) {
            return movement.PointLatLng.Companion.getEMPTY();
        }
        AnimatedMarker animatedMarker = this.marker;
        movement.PointLatLng movementPoint;
        if (animatedMarker != null) {
            PointLatLng position = animatedMarker.getPosition();
            if (position != null) {
                movementPoint = toMovementPoint(position);
                if (movementPoint != null) {
                    return movementPoint;
                }
            }
        }
        // Also EMPTY when there is no marker or the marker has no position.
        movementPoint = movement.PointLatLng.Companion.getEMPTY();
        return movementPoint;
    }

    private final void playNext() {
        // With an empty queue, running becomes false and the marker stays where the last animation
        // left it.
        boolean hasNext = !this.pendingQueue.isEmpty();
        this.running = hasNext;
        if (hasNext) {
            // The isEmpty check above means poll returns an element, and EMPTY is only a guard.
            MovementCommand poll = this.pendingQueue.poll();
            if (poll == null) {
                poll = MovementCommand.Companion.getEMPTY();
            }
            this.currentAnimation = poll;
            startAnimation();
        }
    }

    private final void startAnimation() {
        AnimatedMarker animatedMarker = this.marker;
        // Without a marker nothing starts and no end listener is added, so the chain waits. While
        // running stays true, setMarker calls this again.
        if (animatedMarker == null) {
            return;
        }
        MovementCommand movementCommand = this.currentAnimation;
        PointLatLng latLng = toLatLng(movementCommand.getStartPosition());
        // The turn starts from the marker's actual rotation, so a turn interrupted by a queue
        // replacement continues from where it stopped.
        float rotation = animatedMarker.getRotation();
        // The bounds cover the command's start and end plus the end point from args.
        LatLngBounds build = new LatLngBounds.Builder().includePoint(latLng).includePoint(toLatLng(movementCommand.getEndPosition())).includePoint(this.args.getEnd()).build();
        this.setTarget.invoke(build);
        // Each command supplies its own duration, heading and start and end points.
        AnimatorSet animatorSet = MarkerAnimations.createAnimatorSet$default(animatedMarker, movementCommand.getDuration(), rotation, (float) movementCommand.getHeading(), latLng, toLatLng(movementCommand.getEndPosition()), null, 64, null);

        // Moves on to the next queued animation once this one has finished.
        final class PlayNextOnEnd extends Lambda<Unit> implements Function0<Unit> {
            PlayNextOnEnd() {
                super(0);
            }

            @Override
            public Unit invoke() {
                playNext();
                return Unit.INSTANCE;
            }
        }
        animatorSet.addListener(new AnimationEndListener(new PlayNextOnEnd()));
        Timber.d("Start next animation: " + movementCommand.getDuration() + "ms");
        animatorSet.start();
        // The new set starts before the old one is cancelled, so there is always an animator to
        // cancel.
        replaceAnimator(animatorSet);
    }

    /**
     * Clears pending commands, stops the current animation and removes the marker from the map.
     * The marker field itself stays set.
     */
    public final void reset() {
        this.pendingQueue.clear();
        this.currentAnimator.cancel();
        AnimatedMarker animatedMarker = this.marker;
        if (animatedMarker != null) {
            animatedMarker.remove();
        }
    }

    @Nullable
    public final AnimatedMarker getMarker() {
        return this.marker;
    }

    public final movement.PointLatLng toMovementPoint(PointLatLng pointLatLng) {
        Intrinsics.checkNotNullParameter(pointLatLng, "<this>");
        return new movement.PointLatLng(pointLatLng.getLatitudeValue(), pointLatLng.getLongitudeValue());
    }

    /**
     * Copies latitude and longitude between the two point types; toMovementPoint above does the
     * reverse.
     */
    public final PointLatLng toLatLng(movement.PointLatLng movementPoint) {
        Intrinsics.checkNotNullParameter(movementPoint, "<this>");
        return new PointLatLng(movementPoint.getLat(), movementPoint.getLng());
    }

    public final void pause() {
        // If no update has arrived yet, latestPosition is null, so nothing is held back after the
        // pause.
        this.pausedPosition = this.latestPosition;
        AnimatedMarker animatedMarker = this.marker;
        if (animatedMarker != null) {
            animatedMarker.setVisible(false);
        }
        // The tracker is reset while the marker is hidden.
        this.movementTracker.reset();
    }

    public final void setMarker(@Nullable AnimatedMarker value) {
        // The previous marker is removed before the new one is stored, even when both are the same
        // object.
        AnimatedMarker animatedMarker = this.marker;
        if (animatedMarker != null) {
            animatedMarker.remove();
        }
        this.marker = value;
        if (value != null) {
            // A new marker always appears at the args start point, not at the last animated
            // position.
            value.setPosition(this.args.getStart());
        }
        if (this.running) {
            // Replays the current command on the new marker, starting from that command's start
            // point.
            startAnimation();
        }
    }

    public final void updatePosition(PointLatLng position, boolean enabled) {
        Intrinsics.checkNotNullParameter(position, "position");
        this.latestPosition = position;
        AnimatedMarker animatedMarker = this.marker;
        if (animatedMarker != null) {
            // The enabled state is applied on every update, including the ones ignored below.
            animatedMarker.setEnabled(enabled);
        }
        // While paused, an update repeating the position seen at pause time is dropped, so the
        // hidden marker stays hidden.
        if (Intrinsics.areEqual(this.pausedPosition, position)) {
            Timber.d("Waiting for new position after pause " + position);
            return;
        }
        if (this.pausedPosition != null) {
            AnimatedMarker animatedMarker2 = this.marker;
            if (animatedMarker2 != null) {
                animatedMarker2.setVisible(true);
            }
            // The first different position after a pause shows the marker and places it there
            // before the tracker sees the update.
            this.pausedPosition = null;
            AnimatedMarker animatedMarker3 = this.marker;
            if (animatedMarker3 != null) {
                animatedMarker3.setPosition(position);
            }
        }
        Timber.d("Update animation to " + position);
        this.movementTracker.onLocationUpdate(toMovementPoint(position));
    }
}
