/*
 * Identifies one payment mode by id and code within a tenant. Its applicability rules are
 * PtePtfpmodeConfDomain records that carry the same ptfpmodeCode.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付方式
 */
@Getter
@Setter
public class PtePtfpmodeDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ptfpmodeId;
    private String ptfpmodeCode;
    private String tenantCode;
}
