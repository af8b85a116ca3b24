// Part of the backend replacement: the calls of the app's splash and login: configuration, strings, login, OTP, user details.
package backend;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(BackendServer server) {
    }
}
