/*
 * Lombok data holder, extending BaseDomain, for one parameter of an api code and version, with
 * name, type, paramDire, remark and tenant.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口参数
 */
@Getter
@Setter
public class AmAppapiParamDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appapiParamId;
    private String appapiParamCode;
    private String appapiCode;
    private String appapiVersion;
    private String paramName;
    private String paramType;
    private Integer paramDire;
    private String paramRemark;
    private String tenantCode;
}
