package com.drarovel.all_in_one.grocery;

import com.drarovel.all_in_one.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchGroceryTest {
    @Test
    public void explore() {
        try (AppHost host = new AppHost()) {
            GroceryUser.open(host, "Grocery");
            GroceryUser.cartWith(host, "Apples", 2, "Fruits & Vegetables", "Fruits");
            System.out.println(host.screen());
            host.tap("Today").tap("09:00 - 12:00").tap("Cash").tap("place_order");
            System.out.println(host.screen());
            host.tap("Ok");
            System.out.println(host.screen());
            GroceryUser.open(host, "Pharmacy");
            GroceryUser.cartWith(host, "Cough Syrup", 1, "Medicines");
            System.out.println(host.screen());
            host.tap("txt_photo");
            System.out.println(host.screen());
            host.tap("txt_change");
            System.out.println(host.screen());
        }
    }
}
