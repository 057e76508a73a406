/*
 * Holds one published interface entry; Lombok generates each getter and setter, and no code here
 * validates or links the values.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 发布同步的接口
 */
@Getter
@Setter
public class AmAppapimngDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appapimngId;
    private String appapimngCode;
    private String appapiCode;
    private String appapiVersion;
    private String tenantCode;
}
