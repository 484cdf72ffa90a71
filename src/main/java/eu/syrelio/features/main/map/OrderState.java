package eu.syrelio.features.main.map;

import kf.g_2;
import kf.i_2;

/**
 * Each constant is paired with the string in its name attribute; keep both in step when renaming.
 */
@i_2(generateAdapter = false)
public enum OrderState {
    @g_2(name="ERLEDIGT")
    DONE,
    @g_2(name="VORBESTELLUNG")
    PRE_ORDER,
    @g_2(name="AKTUELL")
    ACTIVE
}
