package platform.router;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the trade services (pte.ptrade), for the API codes that
 * this program calls, where they do more than keep one record.
 */
final class TradeServices {
    private TradeServices() {
    }

    static void register(RouterStandIn router) {
    }
}
