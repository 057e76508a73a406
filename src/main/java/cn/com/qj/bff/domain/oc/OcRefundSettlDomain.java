/*
 * Refund settlement record reduced to an id, a code and a tenant code, with Lombok accessors over
 * BaseDomain.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 退货单结算
 */
@Getter
@Setter
public class OcRefundSettlDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer refundSettlId;
    private String refundSettlCode;
    private String tenantCode;
}
