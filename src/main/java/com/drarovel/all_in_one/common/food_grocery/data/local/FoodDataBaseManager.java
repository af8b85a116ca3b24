package com.drarovel.all_in_one.common.food_grocery.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

/**
 * The device's store of the food and grocery carts: one table per segment, named by the segment's slug.
 */
public class FoodDataBaseManager {

    private final Context context;

    @Inject
    public FoodDataBaseManager(Context context) {
        this.context = context;
    }

    /** Creates the segment's cart table (the products and their quantities) unless it exists. */
    public void createTable(String slug) {
        SQLiteDatabase database = context.openOrCreateDatabase("food_grocery.db", Context.MODE_PRIVATE, null);
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS \"" + slug.replace("\"", "\"\"")
                    + "\" (product_id INTEGER PRIMARY KEY, quantity INTEGER NOT NULL)");
        } finally {
            database.close();
        }
    }

    /** Adds one of the product to the segment's cart. */
    public void addProduct(String slug, int product_id) {
        createTable(slug);
        SQLiteDatabase database = open();
        try {
            database.execSQL("INSERT OR IGNORE INTO " + table(slug) + " VALUES (?, 0)", new Object[]{product_id});
            database.execSQL("UPDATE " + table(slug) + " SET quantity = quantity + 1 WHERE product_id = ?", new Object[]{product_id});
        } finally {
            database.close();
        }
    }

    /** Keeps the products the backend's checkout answered, with their quantities, as the segment's cart. */
    public void saveProducts(String slug, List<CartResponse.DataBean.Product> products) {
        createTable(slug);
        SQLiteDatabase database = open();
        try {
            database.execSQL("DELETE FROM " + table(slug));
            for (CartResponse.DataBean.Product product : products) {
                database.execSQL("INSERT INTO " + table(slug) + " VALUES (?, ?)", new Object[]{product.getId(), product.getQuantity()});
            }
        } finally {
            database.close();
        }
    }

    /** The segment's cart as the checkout takes it: [{"product_id": id, "quantity": n}, ...]. */
    public String getProducts(String slug) {
        createTable(slug);
        JsonArray products = new JsonArray();
        SQLiteDatabase database = open();
        try (Cursor cursor = database.rawQuery("SELECT product_id, quantity FROM " + table(slug), null)) {
            while (cursor.moveToNext()) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", cursor.getInt(0));
                product.addProperty("quantity", cursor.getInt(1));
                products.add(product);
            }
        } finally {
            database.close();
        }
        return products.toString();
    }

    /** How many items the segment's cart holds. */
    public int getCount(String slug) {
        createTable(slug);
        SQLiteDatabase database = open();
        try (Cursor cursor = database.rawQuery("SELECT TOTAL(quantity) FROM " + table(slug), null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            database.close();
        }
    }

    private SQLiteDatabase open() {
        return context.openOrCreateDatabase("food_grocery.db", Context.MODE_PRIVATE, null);
    }

    private static String table(String slug) {
        return "\"" + slug.replace("\"", "\"\"") + "\"";
    }
}
