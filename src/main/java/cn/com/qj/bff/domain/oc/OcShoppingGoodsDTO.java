/*
 * Carries one shopping-goods entry, a numeric id, a code and a text value, as a serializable bean
 * whose accessors store and return fields directly.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

public class OcShoppingGoodsDTO implements Serializable{

    private static final long serialVersionUID = -2849978474124486645L;

    /**
     * Boxed id, null until set; unboxing it to an int before then throws NullPointerException.
     */
    private Integer shoppingGoodsId;

    private String shoppingGoodsCode;

    private String shoppingGoodsPm;

    public Integer getShoppingGoodsId() {
        return shoppingGoodsId;
    }

    public void setShoppingGoodsId(Integer shoppingGoodsId) {
        this.shoppingGoodsId = shoppingGoodsId;
    }

    public String getShoppingGoodsCode() {
        return shoppingGoodsCode;
    }

    public void setShoppingGoodsCode(String shoppingGoodsCode) {
        this.shoppingGoodsCode = shoppingGoodsCode;
    }

    public String getShoppingGoodsPm() {
        return shoppingGoodsPm;
    }

    public void setShoppingGoodsPm(String shoppingGoodsPm) {
        this.shoppingGoodsPm = shoppingGoodsPm;
    }
}
