/*
 * Holds one parameter of a published interface, matched to it by appapiCode and appapiVersion;
 * Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 发布同步的接口参数
 */
@Getter
@Setter
public class AmAppapimngParamDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appapimngParamId;
    private String appapimngParamCode;
    private String appapiCode;
    private String appapiVersion;
    private String paramName;
    /**
     * Integer, so an unset direction reads as null, not 0.
     */
    private Integer paramDire;
    private String tenantCode;
}
