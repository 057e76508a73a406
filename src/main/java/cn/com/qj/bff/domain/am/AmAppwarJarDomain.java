/*
 * Pairs a package with an application via appwarIcode and appmanageIcode, names shared with
 * AmAppwarDomain and AmAppmanageDomain; no check here that either exists.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用包与应用(JAR)关联
 */
@Getter
@Setter
public class AmAppwarJarDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appwarJarId;
    private String appwarJarCode;
    private String appwarIcode;
    private String appmanageIcode;
    private String tenantCode;
}
