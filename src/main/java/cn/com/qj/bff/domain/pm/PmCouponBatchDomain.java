/*
 * Coupon batch record that ties a batch code to a promotion base (pbCode and pbName), a channel
 * and a seller member under a tenant. OcShoppingpackgeDomain has a pbCode field of the same name.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 优惠券批次
 */
@Getter
@Setter
public class PmCouponBatchDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer couponBatchId;
    /** 批次代码 */
    private String couponBatchCode;
    /** 营销基本编号 */
    private String pbCode;
    /** 营销名称 */
    private String pbName;
    /** 渠道代码 */
    private String channelCode;
    /** 渠道名称 */
    private String channelName;
    /** 卖家CODE */
    private String memberCode;
    /** 租户CODE */
    private String tenantCode;
}
