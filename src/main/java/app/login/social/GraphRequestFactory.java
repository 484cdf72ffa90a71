package app.login.social;

import m4.c0_2;

/**
 * Lets the caller build the graph request around the callback it is given, so the request and its
 * callback stay paired.
 */
@FunctionalInterface
public interface GraphRequestFactory {

    c0_2 createRequest(c0_2.d_2 callback);

}
