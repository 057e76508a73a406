/*
 * Identifies one logistics interface entry by numeric id and code within a tenant.
 */
package cn.com.qj.bff.domain.wl;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 物流接口服务
 */
@Getter
@Setter
public class WlExporgDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer exporgId;
    private String exporgCode;
    private String tenantCode;
}
