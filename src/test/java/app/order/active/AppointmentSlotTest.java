/*
 * Tests AppointmentSlot's text round trip through its Parser and matchesServerTime's window, both
 * with and without a finish instant.
 */
package app.order.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDateTime;

import org.junit.Test;

/** A tracked pre-order keeps its slot in the preferences and is matched against the server's appointment time. */
public class AppointmentSlotTest {

    /**
     * A local date-time without a zone, so it stands for the server's wall-clock appointment time.
     */
    private static final LocalDateTime TEN = LocalDateTime.of(2026, 12, 14, 10, 0);

    @Test
    public void storedSlotsReadBackAsTheyWereWritten() {
        AppointmentSlot open = new AppointmentSlot("o1", TEN, null);
        AppointmentSlot finished = new AppointmentSlot("o2", TEN, Instant.parse("2026-12-14T09:30:00Z"));

        // toString output must parse back to an equal slot, both with and without the instant.
        assertEquals(open, AppointmentSlot.Parser.parse(open.toString()));
        assertEquals(finished, AppointmentSlot.Parser.parse(finished.toString()));
        // The two-part form, time then id, parses with a null instant.
        assertNull(AppointmentSlot.Parser.parse("2026-12-14T10:00;o3").getInstant());
    }

    @Test
    public void anOpenSlotMatchesFromAnHourBeforeToFourHoursAfterTheAppointment() {
        AppointmentSlot slot = new AppointmentSlot("o1", TEN, null);

        // Both ends are inclusive: 09:00 and 14:00 match, while 08:59 and 14:01 do not.
        assertTrue(slot.matchesServerTime(TEN.minusHours(1)));
        assertTrue(slot.matchesServerTime(TEN.plusHours(4)));
        assertFalse(slot.matchesServerTime(TEN.minusMinutes(61)));
        assertFalse(slot.matchesServerTime(TEN.plusHours(4).plusMinutes(1)));
    }

    @Test
    public void aFinishedSlotMatchesForHalfAnHourAfterItsInstantInViennaTime() {
        // 10:00 in Vienna in winter is 09:00 UTC.
        AppointmentSlot slot = new AppointmentSlot("o1", TEN, Instant.parse("2026-12-14T09:00:00Z"));

        assertTrue(slot.matchesServerTime(TEN));
        assertTrue(slot.matchesServerTime(TEN.plusMinutes(30)));
        // Once an instant is set, the open-slot window no longer applies: 09:59 would match an
        // open slot but fails here. The window runs from 10:00 to 10:30 inclusive.
        assertFalse(slot.matchesServerTime(TEN.minusMinutes(1)));
        assertFalse(slot.matchesServerTime(TEN.plusMinutes(31)));
    }
}
