/*
 * Links one SKU to a gift package within a tenant and records three BigDecimal prices for it;
 * nothing here relates the three prices to one another.
 */
package cn.com.qj.bff.domain.gt;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 礼包商品关系
 */
@Getter
@Setter
public class GtGiftRelDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer giftRelId;
    private String giftRelCode;
    private String tenantCode;
    private String giftCode;
    private String skuCode;
    private BigDecimal pricesetNprice;
    private BigDecimal pricesetMakeprice;
    private BigDecimal pricesetBaseprice;
}
