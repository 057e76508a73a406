/*
 * Lombok data holder, extending BaseDomain, with a router id and code, the api code and version,
 * routerDire and tenant.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口路由策略
 */
@Getter
@Setter
public class AmAppapiRouterDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appapiRouterId;
    private String appapiRouterCode;
    private String appapiCode;
    private String appapiVersion;
    private Integer routerDire;
    private String tenantCode;
}
