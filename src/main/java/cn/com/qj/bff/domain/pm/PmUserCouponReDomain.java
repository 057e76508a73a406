/*
 * Returned form of a user coupon. It adds no fields to PmUserCouponDomain.
 */
package cn.com.qj.bff.domain.pm;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户优惠券(返回)
 */
@Getter
@Setter
public class PmUserCouponReDomain extends PmUserCouponDomain {
    private static final long serialVersionUID = 1L;
}
