/*
 * Lombok data holder, extending BaseDomain, with an id, an api code and version, and a tenant
 * code.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口
 */
@Getter
@Setter
public class AmAppapiDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appapiId;
    private String appapiCode;
    private String appapiVersion;
    private String tenantCode;
}
