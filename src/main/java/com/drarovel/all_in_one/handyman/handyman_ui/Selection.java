package com.drarovel.all_in_one.handyman.handyman_ui;

import java.io.Serializable;

/**
 * A provider selection handed to the provider list; the request screen hands on none.
 */
public class Selection implements Serializable {
}
