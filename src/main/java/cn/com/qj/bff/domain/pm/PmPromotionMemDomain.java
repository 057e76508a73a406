/*
 * Pairs a promotion code with one designated merchant and keeps the merchant name next to its
 * code. The tenant code scopes the record.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销指定商家
 */
@Getter
@Setter
public class PmPromotionMemDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 商家代码 */
    private String memberCode;
    /** 商家名称 */
    private String memberName;
    /** 租户CODE */
    private String tenantCode;
}
