/*
 * Holds one environment entry for an application package: appwarIcode names the package and
 * envType the environment, and nothing here checks either.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 版本环境服务
 */
@Getter
@Setter
public class AmAppwarProDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appwarProId;
    private String appwarProCode;
    private String appwarIcode;
    private String appwarAppkey;
    private String envType;
    private String tenantCode;
}
