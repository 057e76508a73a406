/*
 * Holds one application package record; AmAppwarJarDomain and AmAppwarProDomain also carry an
 * appwarIcode field, matched by value only.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用包(WAR)管理
 */
@Getter
@Setter
public class AmAppwarDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appwarId;
    private String appwarCode;
    private String appwarIcode;
    private String appwarType;
    private String tenantCode;
}
