package platform.router;

import java.util.Collection;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the cart's services (oc.shopping, and pm's check of the
 * carts), for the API codes that this program calls, where they do more than keep one record.
 */
final class CartServices {
    private CartServices() {
    }

    static void register(RouterStandIn router) {
    }

    /** takes the cart lines whose field (shoppingGoodsId or shoppingGoodsCode) is one of the values out of the cart */
    static void removeLines(RouterStandIn router, String field, Collection<?> values) {
    }
}
