package com.drarovel.all_in_one.common;

/**
 * The state of a view model's request.
 */
public enum Status {
    FETCHING, COMPLETED, ERROR
}
