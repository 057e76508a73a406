/*
 * Holds one outer account record, with its id, code and number, and the merchant it belongs to by
 * code and name, within a tenant.
 */
package cn.com.qj.bff.domain.vd;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 外部账户
 */
@Getter
@Setter
public class VdFaccountOuterDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer faccountOuterId;
    private String faccountOuterCode;
    private String faccountOuterNo;
    private String merchantCode;
    private String merchantName;
    private String tenantCode;
}
