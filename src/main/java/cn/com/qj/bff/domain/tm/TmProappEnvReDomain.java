/*
 * Returned environment record of a product, keyed by its own code and the proappCode it belongs
 * to, within a tenant.
 */
package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 产品环境(返回)
 */
@Getter
@Setter
public class TmProappEnvReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer proappEnvId;
    /** 代码 */
    private String proappEnvCode;
    /** 产品代码 */
    private String proappCode;
    /** 租户CODE */
    private String tenantCode;
}
