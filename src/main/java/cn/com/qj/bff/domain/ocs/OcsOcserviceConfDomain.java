/*
 * Online customer service configuration entry, tied to a service by ocserviceCode and carrying
 * member and tenant codes.
 */
package cn.com.qj.bff.domain.ocs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 在线客服服务配置
 */
@Getter
@Setter
public class OcsOcserviceConfDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ocserviceConfId;
    private String ocserviceConfCode;
    private String ocserviceCode;
    private String memberCode;
    private String tenantCode;
}
