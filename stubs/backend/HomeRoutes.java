// Part of the backend replacement: the calls of the app's home screen: segments, rewards.
package backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
