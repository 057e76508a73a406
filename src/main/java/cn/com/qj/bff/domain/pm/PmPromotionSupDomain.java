/*
 * Pairs a promotion code with one designated supplier. The supplier is stored in memberCode and
 * memberName, the same field names PmPromotionMemDomain uses for merchants.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销指定供应商
 */
@Getter
@Setter
public class PmPromotionSupDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 供应商代码 */
    private String memberCode;
    /** 供应商名称 */
    private String memberName;
    /** 租户CODE */
    private String tenantCode;
}
