/*
 * Carries one condition record of a promotion, keyed by promotion code and tenant code, with
 * getters and setters generated by Lombok.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销条件
 */
@Getter
@Setter
public class PmPromotionConditionDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 租户CODE */
    private String tenantCode;
}
