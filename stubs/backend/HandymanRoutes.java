// Part of the backend replacement: the calls of the app's handyman: services, time slots, bidding orders and offers, providers, payment methods.
package backend;

final class HandymanRoutes {

    private HandymanRoutes() {
    }

    static void register(BackendServer server) {
    }
}
