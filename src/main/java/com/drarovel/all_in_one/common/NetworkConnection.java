package com.drarovel.all_in_one.common;

import javax.inject.Inject;

/**
 * The device's network connection, as the food tab is given it.
 */
public class NetworkConnection {

    @Inject
    public NetworkConnection() {
    }
}
