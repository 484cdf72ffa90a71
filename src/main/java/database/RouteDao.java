package database;

import app.location3.PointLatLng;
import io.reactivex.Maybe;
import java.util.List;
import kotlin.Pair;
import storage.RouteEntity;

/**
 * Cache of routes (tables route and route_points); a route is kept until its expiry date.
 */
public interface RouteDao {

  /** Removes the expired routes and returns how many were removed. */
  int deleteOld();

  /** Stores the route with its points, in their order, in one transaction. */
  void insert(RouteEntity route, List<PointLatLng> points);

  /** The unexpired route from start to destination with its points in order; empty if none. */
  Maybe<Pair<RouteEntity, List<PointLatLng>>> findRoute(PointLatLng start, PointLatLng destination);
}
