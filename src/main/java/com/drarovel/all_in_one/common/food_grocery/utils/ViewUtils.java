/*
 * Wires listeners onto views. One helper turns a RecyclerView's scrolling into next-page requests.
 * The other reduces a TextWatcher to the field's text after each change.
 */
package com.drarovel.all_in_one.common.food_grocery.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

public class ViewUtils {

    public interface OnNextPageListener {
        void onNextPage();
    }

    /**
     * Asks the listener for the next page whenever the last `threshold` rows of the list come into view.
     */
    public static void setOnNextPageListener(RecyclerView recyclerView, int threshold, OnNextPageListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Assumes a LinearLayoutManager or a subclass such as GridLayoutManager. Any other
                // manager fails this cast with ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                // Example: 20 rows, threshold 5: it fires once the last visible index reaches 15.
                // It fires on every scroll event while that holds, so one page can be asked for
                // several times, and the listener must ignore repeats. An empty list never fires.
                if (layoutManager.getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - threshold) {
                    listener.onNextPage();
                }
            }
        });
    }

    /** Hands each new text of the field to the consumer. */
    public static void onTextChanged(TextView field, Consumer<String> consumer) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback forwards, once per change, with the whole current text.
                consumer.accept(s.toString());
            }
        });
    }
}
