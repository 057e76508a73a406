/*
 * Platform user record that pairs its own muser id and code with a user code and name under a
 * tenant.
 */
package cn.com.qj.bff.domain.mu;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 平台用户
 */
@Getter
@Setter
public class MuMuserDomainBean extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer muserId;
    private String muserCode;
    private String userCode;
    private String userName;
    private String tenantCode;
}
