/*
 * Pairs a promotion code with one proappCode that the promotion is restricted to, within a tenant.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销指定终端(产品)
 */
@Getter
@Setter
public class PmPromotionTerminalDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 产品代码 */
    private String proappCode;
    /** 租户CODE */
    private String tenantCode;
}
