/*
 * Online customer service record with an id, a code, a member code and a tenant code.
 * Configuration entries carry the same ocserviceCode.
 */
package cn.com.qj.bff.domain.ocs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 在线客服服务
 */
@Getter
@Setter
public class OcsOcserviceDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ocserviceId;
    private String ocserviceCode;
    private String memberCode;
    private String tenantCode;
}
