/*
 * Site menu return shape built directly on BaseDomain rather than on a base class of its own, so
 * it declares dataState itself; tginfoCode ties it to a site.
 */
package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 站点栏目(返回)
 */
@Getter
@Setter
public class CmsTginfoMenuReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer tginfoMenuId;
    private String tginfoMenuCode;
    private String tginfoCode;
    private String menuOpcode;
    private String menuIndexCode;
    private Integer dataState;
    private String tenantCode;
}
