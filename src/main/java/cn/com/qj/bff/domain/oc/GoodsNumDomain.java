/*
 * Quantity record for a cart goods line, keyed by shoppingGoodsId and shoppingGoodsCode. It
 * carries a BigDecimal count, a BigDecimal weight and the tenant code.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 商品数量
 */
@Getter
@Setter
public class GoodsNumDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer shoppingGoodsId;
    private String shoppingGoodsCode;
    private BigDecimal goodsNum;
    private BigDecimal goodsWeight;
    private String tenantCode;
}
