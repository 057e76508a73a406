package platform.router;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the services of the user area, chat, approval tasks,
 * download requests and app management (um, extam, lingxi, act, fm, am), for the API codes that this program
 * calls, where they do more than keep one record.
 */
final class UserServices {
    private UserServices() {
    }

    static void register(RouterStandIn router) {
    }
}
