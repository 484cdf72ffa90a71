// Stand-in for Google-Directions-Android's AbstractRouting (not on Maven Central).
package com.directions.route;

public abstract class AbstractRouting {
    public enum TravelMode { BIKING, DRIVING, WALKING, TRANSIT }

    public abstract void execute();
}
