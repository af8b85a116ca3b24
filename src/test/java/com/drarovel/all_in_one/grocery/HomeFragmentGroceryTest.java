/*
 * Checks the category tree of the Fresh Mart grocery store, where the add button expands a
 * category into its subcategories or its products and the minus button collapses it with
 * everything under it. Product screens get the category id of the category that listed them. A
 * popular pharmacy store opens its own category screen with its own tree.
 */
package com.drarovel.all_in_one.grocery;

import static com.drarovel.all_in_one.grocery.GrocerySteps.open;
import static com.drarovel.all_in_one.grocery.GrocerySteps.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentGroceryTest {

    @Test
    public void aCategoryExpandsIntoItsSubCategoriesOrItsProductsAndCollapses() {
        try (AppHost host = new AppHost()) {
            open(host, "Grocery");
            assertEquals("Fresh Mart", host.text("txt_store_name"));
            // A top category with subcategories expands into those, not into their products.
            tapIn(host, "Fruits & Vegetables", R.id.add);
            assertNotNull(host.find("Vegetables"));
            assertNull(host.find("Apples"));
            tapIn(host, "Fruits", R.id.add);
            assertNotNull(host.find("Apples"));
            assertNotNull(host.find("Bananas"));

            tapIn(host, "Dairy & Bakery", R.id.add);
            assertNotNull(host.find("Milk"));
            // Collapsing a category also hides its expanded subcategory and that subcategory's
            // products, and leaves other expanded categories open.
            tapIn(host, "Fruits & Vegetables", R.id.minus);
            assertNull(host.find("Fruits"));
            assertNull(host.find("Apples"));
            assertNotNull(host.find("Milk"));
            host.tap("Milk");
            // The product screen gets the id of the category the product was listed under: 102 for
            // Milk, 101 for Apples.
            assertEquals("102", host.current().getIntent().getStringExtra("category_id"));
            host.back();
            tapIn(host, "Fruits & Vegetables", R.id.add);
            tapIn(host, "Fruits", R.id.add);
            host.tap("Apples");
            assertEquals("101", host.current().getIntent().getStringExtra("category_id"));
        }
    }

    @Test
    public void aPopularPharmacyOpensWithItsOwnCategories() {
        try (AppHost host = new AppHost()) {
            // The store's name on the home screen opens HomeCategoryActivity with the pharmacy's
            // categories instead of the grocery ones.
            open(host, "City Pharmacy");
            assertTrue(host.current() instanceof HomeCategoryActivity);
            assertEquals("City Pharmacy", host.text("txt_title"));
            assertNull(host.find("Fruits & Vegetables"));
            tapIn(host, "Medicines", R.id.add);
            assertNotNull(host.find("Paracetamol 500 mg"));
            // Only the expanded category's products are listed, so products of other categories
            // are not shown.
            assertNull(host.find("Hand Sanitizer"));
        }
    }
}
