/*
 * Keeps the handyman services the user has chosen in one SQLite table, limited to the slug given
 * at construction. Each row holds the service bean as Gson JSON, with its segment and service ids.
 * saveService replaces a service's row, or drops it when the count is zero. getDataValue rebuilds
 * the kept beans in row order, and deleteInServiceTable clears one segment. Every query filters on
 * the slug, so stores with different slugs share the file without seeing each other's rows.
 */
package com.drarovel.all_in_one.handyman.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.List;

/**
 * The handyman services the user has chosen, with their counts, kept on the device for one segment (its slug).
 */
public class DataBaseStore extends SQLiteOpenHelper {

    /**
     * Scopes every read and write, and is part of the primary key together with service_id.
     */
    private final String slug;

    public DataBaseStore(Context context, String slug) {
        super(context, "handyman_services.db", null, 1);
        this.slug = slug;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (slug, service_id) allows one row per service per slug.
        db.execSQL("CREATE TABLE services (slug TEXT, segment_id INTEGER, service_id INTEGER, service TEXT, PRIMARY KEY (slug, service_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps the service with its count, or forgets it when its count is 0. */
    public void saveService(int segmentId, ModelServiceList.DataBean.ArrServicesBean service) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting before inserting keeps at most one row per service, so the insert never
        // collides with the key. A count of 0 leaves the row deleted.
        db.delete("services", "slug = ? AND service_id = ?", new String[]{slug, "" + service.getId()});
        if (service.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("slug", slug);
            values.put("segment_id", segmentId);
            values.put("service_id", service.getId());
            // The whole bean is stored, count included, and getDataValue reads it back the same
            // way.
            values.put("service", SingletonGson.getInstance().toJson(service));
            db.insert("services", null, values);
        }
    }

    public int getNumberOfServices() {
        // Counts distinct services, not their summed counts: two of one service and one of another
        // give 2.
        return getDataValue().size();
    }

    public List<ModelServiceList.DataBean.ArrServicesBean> getDataValue() {
        List<ModelServiceList.DataBean.ArrServicesBean> services = new ArrayList<>();
        // Ordering by rowid returns services in the order they were saved. A re-saved service
        // moves to the end, because its row is deleted and inserted again.
        try (Cursor cursor = getReadableDatabase().query("services", new String[]{"service"}, "slug = ?", new String[]{slug}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                services.add(SingletonGson.getInstance().fromJson(cursor.getString(0), ModelServiceList.DataBean.ArrServicesBean.class));
            }
        }
        return services;
    }

    /** Forgets the services chosen in the segment, once they have been booked. */
    public void deleteInServiceTable(int segmentId) {
        // Matches segment_id as well as slug, so services of other segments under the same slug
        // stay.
        getWritableDatabase().delete("services", "slug = ? AND segment_id = ?", new String[]{slug, "" + segmentId});
    }
}
