/*
 * Returned freight template with an id, a code and a payer string; it extends BaseDomain directly
 * rather than a request bean.
 */
package cn.com.qj.bff.domain.wl;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 运费模板(返回)
 */
@Getter
@Setter
public class WlFreightExpReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer freightExpId;
    private String freightExpCode;
    private String freightExpPayer;
    private String tenantCode;
}
