/*
 * Returned form of a coupon batch, made of every field of PmPromotionInDomain plus an integer
 * state.
 */
package cn.com.qj.bff.domain.pm;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销优惠券批次(返回)
 */
@Getter
@Setter
public class PmPromotionInReDomain extends PmPromotionInDomain {
    private static final long serialVersionUID = 1L;
    /** 状态 */
    private Integer dataState;
}
