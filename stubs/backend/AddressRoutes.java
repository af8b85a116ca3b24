// Part of the backend replacement: the calls of the app's addresses: saved and favourite locations, places.
package backend;

final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(BackendServer server) {
    }
}
