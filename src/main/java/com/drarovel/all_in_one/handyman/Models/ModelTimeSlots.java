/*
 * Holds the time-slot answer as Gson parses it: a result and a message, and under data a list of
 * days, each with an id and its slots, each slot with an id, a display text and a start time. The
 * types only expose getters, and the field names are the JSON keys, so renaming a field stops it
 * being filled.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

/**
 * The handyman time slots for the next days: one entry per day of the week, Sunday first, each with its slots.
 */
public class ModelTimeSlots {

    private String result;
    private String message;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TimeSlotsBean> time_slots;

        public List<TimeSlotsBean> getTime_slots() {
            return time_slots;
        }

        public static class TimeSlotsBean {
            /**
             * The day's id, which DateItemPlaceHolder compares with the selected id to highlight a
             * day and passes on when the day is tapped.
             */
            private int id;
            private List<ServiceTimeSlotBean> service_time_slot;

            public int getId() {
                return id;
            }

            public List<ServiceTimeSlotBean> getService_time_slot() {
                return service_time_slot;
            }

            public static class ServiceTimeSlotBean {
                private int id;
                private String slot_time_text;
                private String from_time;

                public int getId() {
                    return id;
                }

                public String getSlot_time_text() {
                    return slot_time_text;
                }

                public String getFrom_time() {
                    return from_time;
                }
            }
        }
    }
}
