/*
 * Lombok data holder, extending BaseDomain, with an error id and code keyed to an api code,
 * version and tenant.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口异常策略
 */
@Getter
@Setter
public class AmAppapiErrorDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer errorId;
    private String errorCode;
    private String appapiCode;
    private String appapiVersion;
    private String tenantCode;
}
