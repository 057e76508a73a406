/*
 * Holds one salesperson link of a customer relationship by id, code and tenant, built directly on
 * BaseDomain.
 */
package cn.com.qj.bff.domain.ct;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 客户关系业务员
 */
@Getter
@Setter
public class CtCustrelEmpReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer custrelEmpId;
    private String custrelEmpCode;
    private String tenantCode;
}
