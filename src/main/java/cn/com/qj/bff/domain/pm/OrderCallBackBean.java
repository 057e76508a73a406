/*
 * Carries just an order bill code and a tenant code for the order-to-marketing callback.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单回调营销
 */
@Getter
@Setter
public class OrderCallBackBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 订单号 */
    private String contractBillcode;
    /** 租户CODE */
    private String tenantCode;
}
