package app.stationselect;

import java.util.List;

import jm.u_2;

import app.map.MapMarker2;

import app.location.MapUpdatePipeline;

import wm.l_2;

/**
 * Pushes every new marker list into the map update pipeline; a null list fails the check.
 */
final class MarkerListUpdater extends xm.m_2 implements l_2 {
    final MapUpdatePipeline updater;

    MarkerListUpdater(MapUpdatePipeline mapUpdatePipeline) {
        super(1);
        this.updater = mapUpdatePipeline;
    }

    public final void invoke(List<MapMarker2> list) {
        MapUpdatePipeline mapUpdatePipeline = this.updater;
        xm.l_2.c(list);
        mapUpdatePipeline.setDetails(list);
    }

    @Override
    public Object h(Object o) {
        invoke((List) o);
        return u_2.a;
    }
}
