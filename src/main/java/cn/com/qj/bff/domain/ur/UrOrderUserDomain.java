/*
 * Pairs a tenant code and a user code with an order's deduction amount, kept as BigDecimal so
 * currency values stay exact.
 */
package cn.com.qj.bff.domain.ur;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单用户权益抵扣
 */
@Getter
@Setter
public class UrOrderUserDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String tenantCode;
    private String userCode;
    /** 权益抵扣金额 */
    private BigDecimal discountPrice;
}
