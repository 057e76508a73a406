/*
 * Invoice-settings record holding an id, a code, the owning tenant code and the invoicing fee as a
 * BigDecimal. Lombok generates its getters and setters.
 */
package cn.com.qj.bff.domain.inv;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 开票设置
 */
@Getter
@Setter
public class InvInvsetDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer invsetId;
    private String invsetCode;
    private String tenantCode;
    /** 开票费用 */
    private BigDecimal invsetOpamt;
}
