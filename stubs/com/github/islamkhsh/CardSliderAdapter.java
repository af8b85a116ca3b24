// Stand-in for the card slider library (com.github.islamkhsh; no registry serves it): the adapter of its early form,
// which inflates each card from getItemContentLayout and hands it to bindView with its item.
package com.github.islamkhsh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class CardSliderAdapter<T> extends PagerAdapter {

    private final ArrayList<T> items;

    public CardSliderAdapter(ArrayList<T> items) {
        this.items = items;
    }

    public abstract void bindView(int position, View itemContentView, T item);

    public abstract int getItemContentLayout(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View card = LayoutInflater.from(container.getContext()).inflate(getItemContentLayout(position), container, false);
        bindView(position, card, items.get(position));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object card) {
        container.removeView((View) card);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object card) {
        return view == card;
    }
}
