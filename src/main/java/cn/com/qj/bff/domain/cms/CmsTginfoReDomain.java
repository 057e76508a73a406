/*
 * Site return shape built directly on BaseDomain, with no dataState field; its tginfoCode is the
 * same value that CmsTginfoMenuReDomain holds.
 */
package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 站点(返回)
 */
@Getter
@Setter
public class CmsTginfoReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer tginfoId;
    private String tginfoCode;
    private String proappCode;
    private String memberCode;
    private String tenantCode;
}
