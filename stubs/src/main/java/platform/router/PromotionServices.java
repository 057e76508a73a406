package platform.router;

/**
 * Part of the router stand-in ({@link RouterStandIn}): pm's promotion services (pm.channelsendBase,
 * pm.PmPromotion), for the API codes that this program calls, where they do more than keep one record.
 */
final class PromotionServices {
    private PromotionServices() {
    }

    static void register(RouterStandIn router) {
    }
}
