/*
 * Wraps an order resource together with the moment the wrapper was created, so callers can ask how
 * old a snapshot is. getAge measures from creation to now, and isWithinSeconds tells whether that
 * age is still under a limit. Equality, hashing and toString use only the order. Two states
 * holding equal orders are therefore equal whatever their creation times.
 */
package eu.syrelio.features.maps.active;

import time.Timestamp;

import app.resource.Resource;

import eu.syrelio.api.model.order.Order;

import org.jetbrains.annotations.Nullable;

import java.time.Duration;

import kotlin.jvm.internal.Intrinsics;

public final class OrderState {
    private final long createdAt;
    private final Resource<Order> order;

    public OrderState(Resource<Order> order) {
        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
        this.createdAt = Timestamp.Companion.now();
    }

    public final Duration getAge() {
        Timestamp.Companion companion = Timestamp.Companion;
        return companion.between(this.createdAt, companion.now());
    }

    public final Resource<Order> getOrder() {
        return this.order;
    }

    public final boolean isWithinSeconds(int maxAge) {
        long start = this.createdAt;
        Duration ofSeconds = Duration.ofSeconds(maxAge);
        Intrinsics.checkNotNullExpressionValue(ofSeconds, "ofSeconds(...)");
        // True while creation time plus maxAge is strictly later than now. For example, created at
        // 10 s with maxAge 30, it is true until the clock reaches 40 s and false from then on. A
        // maxAge of zero or less gives false once the clock has not gone backwards.
        return Timestamp.compare(Timestamp.plus(start, ofSeconds), Timestamp.Companion.now()) > 0;
    }

    @Override
    public String toString() {
        return "OrderState(order=" + this.order + ')';
    }

    @Override
    public int hashCode() {
        return this.order.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderState)) {
            return false;
        }
        OrderState orderState = (OrderState) other;
        return Intrinsics.areEqual(this.order, orderState.order);
    }
}
