// Part of the backend replacement: the calls of the app's grocery: categories, products, favourites, cart, slots, orders.
package backend;

final class GroceryRoutes {

    private GroceryRoutes() {
    }

    static void register(BackendServer server) {
    }
}
