/*
 * Holds one specification value: spec code and name with the value text, attached to goods and a
 * SKU by goodsCode and skuCode. RsResourceGoodsReDomain carries a list of these.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 商品规格值
 */
@Getter
@Setter
public class RsSpecValueDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer specValueId;
    private String specValueCode;
    private String specCode;
    private String specName;
    private String specValueValue;
    private String goodsCode;
    private String skuCode;
    private String tenantCode;
}
