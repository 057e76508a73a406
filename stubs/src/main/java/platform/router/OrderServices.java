package platform.router;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the order engine's and the order records' services
 * (oc.contractEngine, oc.contract, inv, crms), for the API codes that this program calls, where they do more than
 * keep one record.
 */
final class OrderServices {
    private OrderServices() {
    }

    static void register(RouterStandIn router) {
    }
}
