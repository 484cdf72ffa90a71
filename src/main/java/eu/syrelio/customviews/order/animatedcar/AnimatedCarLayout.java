/*
 * Shows a car image loaded with Glide and slides it horizontally across the layout. setOrder
 * stores the order and starts an image load, and listener objects built with a reference to this
 * view handle the load and animation callbacks. The order state drives visibility:
 * SEARCHING_DRIVER makes the view visible, DRIVER_APPROACHING leaves it unchanged, and any other
 * state hides it. Hiding with GONE always stops the repeating car animation first.
 */
package eu.syrelio.customviews.order.animatedcar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import eu.syrelio.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

import eu.syrelio.api.model.Order;
import eu.syrelio.customviews.order.animatedcar.vh.AnimatedCarLayoutViewHolder;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

public class AnimatedCarLayout extends FrameLayout implements OrderStateInterface {
        /**
         * These package-private fields can be reached from the other classes of this package.
         */
        AnimatedCarLayoutViewHolder binding;
        TransitionAnimationListener transitionListener;
        TranslateAnimation idleAnimation;
        TranslateAnimation carAnimation;
        /**
         * Set by setTransitionDone; nothing in this class clears it.
         */
        boolean transitionDone;
        private Order order;
        private String imageUrl;
        /**
         * Order id the car animation was last started for, used to skip restarting it for the same
         * order.
         */
        private String orderId;
        /**
         * Created once per view and reused for every load and animation.
         */
        private RequestListener<Drawable> emptyImageListener = new EmptyImageListener(this);
        private RequestListener<Drawable> imageLoadListener = new ImageLoadListener(this);
        private Animation.AnimationListener carAnimationListener = new CarAnimationListener(this);
        private Animation.AnimationListener fallbackAnimationListener = new FallbackAnimationListener(this);

        public AnimatedCarLayout(Context context, AttributeSet attrs) {
                super(context, attrs);
                initView();
        }

        private void initView() {
                inflate(getContext(), R.layout.custom_animated_car_layout, this);

                binding = new AnimatedCarLayoutViewHolder(this);
        }

        final void startCarAnimation() {
                // Returns early while a car animation exists for the same order id. order is
                // dereferenced here, so setOrder must have been called before this method.
                if (carAnimation != null && order.getOrderId().equals(orderId)) {
                        return;
                }
                orderId = order.getOrderId();
                // Hidden until the posted block has sized and started the animation.
                binding.ivAnimatedCar.setVisibility(INVISIBLE);
                // Posted to run after layout, when measured widths are known. For example, a 100
                // px car in a 1080 px layout travels from x = -100, just off the left edge, to x =
                // 1080, past the right edge, every 3 s and repeats without end.
                this.post(() -> {
                        carAnimation = new TranslateAnimation(-binding.ivAnimatedCar.getMeasuredWidth(), getMeasuredWidth(), 0, 0);

                        carAnimation.setDuration(3000);
                        carAnimation.setRepeatCount(Animation.INFINITE);
                        carAnimation.setRepeatMode(Animation.INFINITE);
                        carAnimation.setAnimationListener(carAnimationListener);
                        carAnimation.start();
                        binding.vgCarAnimation.startAnimation(carAnimation);
                        binding.ivAnimatedCar.setVisibility(VISIBLE);
                });
        }

        final void startFallbackAnimation() {
                // Built only once per view, because idleAnimation is never set back to null here.
                // It uses the current measured widths without posting and has no repeat count, so
                // it plays a single pass.
                if (idleAnimation == null) {
                        idleAnimation = new TranslateAnimation(-binding.ivAnimatedCar.getMeasuredWidth(), getMeasuredWidth(), 0, 0);
                        idleAnimation.setDuration(3000);
                        idleAnimation.setAnimationListener(fallbackAnimationListener);
                        binding.vgCarAnimation.startAnimation(idleAnimation);
                        binding.ivAnimatedCar.setVisibility(VISIBLE);
                }
        }

        final void stopAnimation() {
                // Only the car animation is cleared; idleAnimation is kept, so a later
                // startFallbackAnimation does not replay it.
                binding.ivAnimatedCar.setVisibility(INVISIBLE);
                if (carAnimation != null) {
                        carAnimation.reset();
                        carAnimation.cancel();
                        // Nulling it lets the next startCarAnimation rebuild the animation even
                        // for the same order id.
                        carAnimation = null;
                }
        }

        public void setTransitionDone() {
                transitionDone = true;
        }

        public void setOrder(Order order) {
                this.order = order;
                // With no car image url, imageUrl is cleared and the empty drawable is loaded,
                // with emptyImageListener getting the result.
                if (TextUtils.isEmpty(order.getCarImageUrl())) {
                        imageUrl = null;
                        RequestBuilder<Drawable> transition = Glide.with(getContext()).load(R.drawable.empty);
                        transition.listener(emptyImageListener);
                        transition.into(binding.ivAnimatedCar);
                } else {
                        // The car is hidden only when the url changes, so reloading the same url
                        // keeps the current image on screen.
                        if (imageUrl == null || !imageUrl.equals(order.getCarImageUrl())) {
                                binding.ivAnimatedCar.setVisibility(INVISIBLE);
                        }
                        imageUrl = order.getCarImageUrl();
                        RequestBuilder<Drawable> transition = Glide.with(getContext()).load(order.getCarImageUrl());
                        transition.listener(imageLoadListener);
                        transition.into(binding.ivAnimatedCar);
                }
        }

        @Override
        public void setOrderState(String orderState) {
                // A null state takes the else branch, and because DRIVER_APPROACHING.equals(null)
                // is false, the view is set to GONE.
                if (orderState != null && orderState.equals(OrderStates.SEARCHING_DRIVER)) {
                        setVisibility(VISIBLE);
                } else {
                        if (!OrderStates.DRIVER_APPROACHING.equals(orderState)) {
                                setVisibility(GONE);
                        }
                }
        }

        public void setTransitionAnimationCallback(TransitionAnimationListener listener) {
                this.transitionListener = listener;
        }

        @Override
        public void setVisibility(int visibility) {
                // Every GONE request, including those from setOrderState, stops the car animation
                // first; INVISIBLE does not stop it.
                if (visibility == GONE) {
                        stopAnimation();
                }

                super.setVisibility(visibility);
        }

        /**
         * DriverInfoAnimatedLayout supplies its driver info view as this callback.
         */
        public interface TransitionAnimationListener {
                void onTransitionAnimationEnd();
        }
}
