/*
 * Stand-in for the unserved CityPicker library (com.lljjcoder): the list adapter of a wheel,
 * giving the number of rows and each row's text.
 */
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 * Rows are the list's items; a row shows the item's toString() unless getItemText is overridden.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        T item = items.get(index);
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }
}
