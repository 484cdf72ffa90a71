/*
 * Keeps a stored set of appointment slots in step with the orders fetched from the server, and
 * reports which tracked order is nearest in time. updateOrders reads the stored strings through
 * AppointmentSlot.Parser and pairs them by id with the incoming orders. It resolves each pair into
 * a slot or a drop, then writes the survivors back as strings, replacing the whole stored set.
 * nearestOrderId reads the same store without changing it. Both use the clock from
 * ServerTimeConverter as now, and a slot survives only while its matchesServerTime check passes.
 */
package app.order.active;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import eu.syrelio.api.model.order.Order;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import app.prefs.AppPreferences;

import app.orderdialog.ServerTimeConverter;

public final class OrderTracker {
    private final AppPreferences preferences;

    public OrderTracker(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.preferences = appPreferences;
    }

    /**
     * Parses every stored string back into a slot, and an empty store gives an empty list. Each
     * string must be in the form that saveTrackedOrders writes.
     */
    private final List<AppointmentSlot> trackedOrders() {
        Set<String> activeOrders = this.preferences.getActiveOrders();
        AppointmentSlot.Parser parser = AppointmentSlot.Parser;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeOrders, 10));
        Iterator<String> it = activeOrders.iterator();
        while (it.hasNext()) {
            arrayList.add(parser.parse((String) it.next()));
        }
        return arrayList;
    }

    /**
     * Builds a slot for an order with no stored entry. A cancelled order gives null, so it is
     * never tracked. A finished one is stamped with the current time as a UTC instant. Open
     * statuses leave the instant null.
     */
    private final AppointmentSlot toTrackedOrder(LocalDateTime localDateTime, Order order) {
        Instant instant;
        switch (order.getOrderStatus()) {
            case PRE_ORDERED:
            case WAITING_APPROVAL:
            case PROCESSING:
            case APPROACHING:
            case AT_PICKUP:
            case EN_ROUTE:
                instant = null;
                break;
            case FINISHED:
                instant = ServerTimeConverter.INSTANCE.toUtcInstant(localDateTime);
                break;
            case CANCELLED:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // An order without an appointment time is placed at now.
        LocalDateTime appointmentTime = order.getAppointmentTime();
        if (appointmentTime == null) {
            appointmentTime = localDateTime;
        }
        return new AppointmentSlot(order.getId(), appointmentTime, instant);
    }

    private final AppointmentSlot resolveOrder(LocalDateTime localDateTime, Order order, AppointmentSlot appointmentSlot) {
        AppointmentSlot tracked;
        // An order with a tracked entry is merged with it. An order with no entry gets a new one.
        // An entry with no incoming order is kept as it is.
        if (order != null && appointmentSlot != null) {
            tracked = mergeOrder(localDateTime, order, appointmentSlot);
        } else if (order != null) {
            tracked = toTrackedOrder(localDateTime, order);
        } else {
            // Ids come from the union of both maps in updateOrders, so this is reached only if one
            // of them holds a null value.
            if (appointmentSlot == null) {
                throw new IllegalStateException("Both the incoming- and the tracked order are null".toString());
            }
            // Tracked orders that are no longer in the incoming list are kept until they fail the
            // server-time check below.
            tracked = appointmentSlot;
        }
        // A null here means either a cancelled new order or a slot that fails the server-time
        // check. In both cases updateOrders leaves it out of the saved list.
        if (tracked == null || !tracked.matchesServerTime(localDateTime)) {
            return null;
        }
        return tracked;
    }

    private final AppointmentSlot mergeOrder(LocalDateTime localDateTime, Order order, AppointmentSlot appointmentSlot) {
        // The caller pairs orders and slots by id, so a mismatch throws an IllegalStateException
        // instead of merging two different orders.
        if (!Intrinsics.areEqual(order.getId(), appointmentSlot.getSlotId())) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // The incoming appointment time wins, and the stored one is used only when the order has
        // none.
        LocalDateTime appointmentTime = order.getAppointmentTime();
        if (appointmentTime == null) {
            appointmentTime = appointmentSlot.getAppointmentServerDateTime();
        }
        // Once a slot has an instant it is kept unchanged. Otherwise the first update whose order
        // reports isOpen false stamps now, so the instant records when the order was first seen
        // closed.
        Instant instant = appointmentSlot.getInstant();
        if (instant == null) {
            instant = order.getOrderStatus().isOpen() ? null : ServerTimeConverter.INSTANCE.toUtcInstant(localDateTime);
        }
        return new AppointmentSlot(order.getId(), appointmentTime, instant);
    }

    /**
     * Overwrites the whole stored set with the slots' string forms, in list order. The current set
     * is read only to size the new one.
     */
    private final void saveTrackedOrders(List<AppointmentSlot> list) {
        Set<String> activeOrders = this.preferences.getActiveOrders();
        AppPreferences appPreferences = this.preferences;
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(activeOrders.size());
        Iterator<AppointmentSlot> it = list.iterator();
        while (it.hasNext()) {
            linkedHashSet.add(((AppointmentSlot) it.next()).toString());
        }
        appPreferences.setActiveOrders(linkedHashSet);
    }

    // Returns the id of the tracked order whose appointment time is closest to now.
    @Nullable
    public final String nearestOrderId() {
        // Returns null when no tracked slot passes the server-time check. Among those that pass,
        // the smallest absolute gap between appointment and now wins. For example, with now at
        // 10:00, slots at 09:40 and 10:15 give gaps of 20 and 15 minutes, so the 10:15 slot's id
        // is returned.
        LocalDateTime now = ServerTimeConverter.INSTANCE.now();
        List trackedOrders = trackedOrders();
        ArrayList matching = new ArrayList();
        Iterator it = trackedOrders.iterator();
        while (it.hasNext()) {
            AppointmentSlot appointmentSlot = (AppointmentSlot) it.next();
            if (appointmentSlot.matchesServerTime(now)) {
                matching.add(appointmentSlot);
            }
        }
        Iterator candidates = matching.iterator();
        Object next;
        if (!candidates.hasNext()) {
            next = null;
        } else {
            Object nearest = candidates.next();
            if (candidates.hasNext()) {
                Comparable nearestDistance = Duration.between(((AppointmentSlot) nearest).getAppointmentServerDateTime(), now).abs();
                do {
                    Object candidate = candidates.next();
                    Comparable candidateDistance = Duration.between(((AppointmentSlot) candidate).getAppointmentServerDateTime(), now).abs();
                    // The strict comparison keeps the earlier slot on a tie, so position in the
                    // stored set decides equal gaps.
                    if (nearestDistance.compareTo(candidateDistance) > 0) {
                        nearest = candidate;
                        nearestDistance = candidateDistance;
                    }
                } while (candidates.hasNext());
            }
            next = nearest;
        }
        AppointmentSlot nearestSlot = (AppointmentSlot) next;
        if (nearestSlot != null) {
            return nearestSlot.getSlotId();
        }
        return null;
    }

    /**
     * Reconciles the stored slots with the full incoming list. Ids only in the list become new
     * slots, ids in both are merged, and ids only stored are kept as they are. Any result that is
     * null or fails the server-time check is dropped before saving.
     */
    public final void updateOrders(List<Order> orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        LocalDateTime now = ServerTimeConverter.INSTANCE.now();
        Iterable<Order> iterable = orders;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // The floor of 16 affects only the initial allocation of the map, not its contents.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap incomingById = new LinkedHashMap(capacity);
        for (Order order : iterable) {
            // A repeated id keeps the last order given for it.
            incomingById.put(((Order) order).getId(), order);
        }
        List<AppointmentSlot> trackedOrders = trackedOrders();
        int trackedCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(trackedOrders, 10));
        if (trackedCapacity < 16) {
            trackedCapacity = 16;
        }
        LinkedHashMap trackedById = new LinkedHashMap(trackedCapacity);
        for (AppointmentSlot appointmentSlot : trackedOrders) {
            trackedById.put(((AppointmentSlot) appointmentSlot).getSlotId(), appointmentSlot);
        }
        // Incoming ids come first and stored-only ids follow, so the saved order follows the
        // incoming list.
        Iterable keys = CollectionsKt.toList(SetsKt.plus(incomingById.keySet(), trackedById.keySet()));
        ArrayList arrayList = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String id = (String) it.next();
            AppointmentSlot resolved = resolveOrder(now, (Order) incomingById.get(id), (AppointmentSlot) trackedById.get(id));
            if (resolved != null) {
                arrayList.add(resolved);
            }
        }
        saveTrackedOrders(arrayList);
    }
}
