/*
 * Pairs a promotion code with one designated channel and keeps the channel name beside its code,
 * all within one tenant. Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销指定渠道
 */
@Getter
@Setter
public class PmPromotionDisDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 渠道代码 */
    private String channelCode;
    /** 渠道名称 */
    private String channelName;
    /** 租户CODE */
    private String tenantCode;
}
