/*
 * Shows the cart's photo row from the bitmap held statically by GroceryCartActivity. With a
 * bitmap, the image is shown and the label says a photo was added. Without one, the image is
 * hidden and the label asks for a photo.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;

/**
 * The photo (a prescription) the store asks for: a tap takes it with the camera; the compressed photo shows here.
 */
public class GroceryPhotoView extends LinearLayout implements RecyclerViewAdapter.ItemView {

    public GroceryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ListItemViewModel item, RecyclerViewAdapter.OnItemClickListener listener) {
        // The row carries no payload and reads the shared bitmap on each bind, so a new photo
        // appears only after the cart rebinds this row.
        ImageView photo = findViewById(R.id.img_photo);
        photo.setImageBitmap(GroceryCartActivity.photoBitmap);
        photo.setVisibility(GroceryCartActivity.photoBitmap == null ? GONE : VISIBLE);
        ((TextView) findViewById(R.id.txt_photo)).setText(GroceryCartActivity.photoBitmap == null ? R.string.grocery_add_photo : R.string.grocery_photo_added);
    }
}
