/*
 * Refund attachment record reduced to an id, a code and a tenant code, with Lombok accessors over
 * BaseDomain.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 退货单附件
 */
@Getter
@Setter
public class OcRefundFileDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer refundFileId;
    private String refundFileCode;
    private String tenantCode;
}
