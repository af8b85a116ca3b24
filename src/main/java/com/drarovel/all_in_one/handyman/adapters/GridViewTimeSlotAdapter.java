package com.drarovel.all_in_one.handyman.adapters;

/**
 * The time-slot grid's adapter type: the request screen keeps a field of it and uses none of its members.
 */
public class GridViewTimeSlotAdapter {
}
