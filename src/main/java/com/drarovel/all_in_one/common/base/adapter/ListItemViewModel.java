package com.drarovel.all_in_one.common.base.adapter;

import java.io.Serializable;

/**
 * One row of a {@link RecyclerViewAdapter}: the layout that shows it, the data it shows and its position.
 */
public class ListItemViewModel<T> implements Serializable {

    private final int layout;
    private final T payload;
    private int position;

    public ListItemViewModel(int layout, T payload, int position) {
        this.layout = layout;
        this.payload = payload;
        this.position = position;
    }

    public int layout() {
        return layout;
    }

    public T payload() {
        return payload;
    }

    public int position() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
