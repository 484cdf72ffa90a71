// Stand-in for Google-Directions-Android's RouteException (not on Maven Central).
package com.directions.route;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
