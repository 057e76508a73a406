/*
 * Identifies one job entry by numeric id and code within a tenant. Lombok generates the accessors.
 */
package cn.com.qj.bff.domain.ve;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 版本升级jenkins工作表
 */
@Getter
@Setter
public class VerJoblistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer jobId;
    private String jobCode;
    private String tenantCode;
}
