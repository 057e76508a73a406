/*
 * Holds the discount amount of a promotion as a BigDecimal. Money values therefore keep exact
 * decimal digits instead of the rounding a double would bring.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销优惠
 */
@Getter
@Setter
public class PmPromotionDiscountDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 优惠金额 */
    private BigDecimal discAmount;
    /** 租户CODE */
    private String tenantCode;
}
