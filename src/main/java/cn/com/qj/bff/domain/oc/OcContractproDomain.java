/*
 * One key, name and value property attached to an order through contractBillcode.
 * contractproValue1 is a second value slot beside contractproValue, and each record carries its
 * own tenant code.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单属性
 */
@Getter
@Setter
public class OcContractproDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer contractproId;
    private String contractproCode;
    private String contractBillcode;
    private String tenantCode;
    private String contractproKey;
    private String contractproName;
    private String contractproValue;
    private String contractproValue1;
}
