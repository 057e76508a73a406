/*
 * Describes one qualification with code, name and role text, an Integer deposit field and a
 * BigDecimal amount, which keeps decimal values exact. Lombok generates the accessors.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 资质
 */
@Getter
@Setter
public class UmQualityDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer qualityId;
    private String qualityCode;
    private String qualityName;
    private String qualityRole;
    private Integer qualityDeposit;
    private BigDecimal qualityAmt;
    private String tenantCode;
}
