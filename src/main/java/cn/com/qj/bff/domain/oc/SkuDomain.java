/*
 * Carries one SKU line of a shopping-cart or order payload, holding its id, code, quantity,
 * weight, contract number, cart code, per-unit discount and gift flag, with plain getters and
 * setters that neither check nor convert values.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Only skuId and goodsPinprice carry ColumnName annotations; the other fields have none.
 */
public class SkuDomain extends BaseDomain implements Serializable {
    /** 序列化ID*/
    private static final long serialVersionUID = -8267488615079066308L;

    /** 商品Id */
    @ColumnName("skuId")
    private Integer skuId;

    /** 商品编码 */
    private  String skuCode;

    /** 商品数量 */
    private BigDecimal goodsNum;

    /** 商品重量 */
    private BigDecimal goodsWeght;

    /** 商品合同号*/
    private String goodsContract;

    /** 购物车唯一标识*/
    private String shoppingCode;

    /** 单价优惠额*/
    @ColumnName("单价优惠额")
    private BigDecimal goodsPinprice;

    /** 赠品标识*/
    private Integer giftFlag;

    /**
     * Returns the per-unit discount as stored, which is null until a setter or mapper fills it, so
     * arithmetic on it needs a null check.
     */
    public BigDecimal getGoodsPinprice() {
        return goodsPinprice;
    }

    public void setGoodsPinprice(BigDecimal goodsPinprice) {
        this.goodsPinprice = goodsPinprice;
    }

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * Gift flag is an Integer, so it can be null as well as any numeric code.
     */
    public Integer getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(Integer giftFlag) {
        this.giftFlag = giftFlag;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsWeght() {
        return goodsWeght;
    }

    public void setGoodsWeght(BigDecimal goodsWeght) {
        this.goodsWeght = goodsWeght;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }
}
