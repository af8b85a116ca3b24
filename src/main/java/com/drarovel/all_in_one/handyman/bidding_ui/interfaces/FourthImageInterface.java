package com.drarovel.all_in_one.handyman.bidding_ui.interfaces;

/**
 * Listener type of the request screen's fourth photo; the screen keeps fields of this type and calls none.
 */
public interface FourthImageInterface {
}
