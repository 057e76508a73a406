/*
 * Describes one shop service record with code, name, logo and company URL. It is owned by the
 * member in memberCode and memberName and scoped by tenant.
 */
package cn.com.qj.bff.domain.sc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 店铺服务
 */
@Getter
@Setter
public class ScShopdeDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer shopdeId;
    private String shopdeCode;
    private String shopdeName;
    private String shopdeLogo;
    private String shopdeCompanyurl;
    private String memberCode;
    private String memberName;
    private String tenantCode;
}
