// Part of the backend replacement: the calls of the app's food: restaurants, menus, cart, coupons, orders, cards, payments.
package backend;

final class FoodRoutes {

    private FoodRoutes() {
    }

    static void register(BackendServer server) {
    }
}
