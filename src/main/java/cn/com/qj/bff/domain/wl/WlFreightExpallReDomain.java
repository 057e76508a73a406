/*
 * Returned delivery-range row that points back to its freight template through freightExpCode. It
 * stores the area as a code plus a display name.
 */
package cn.com.qj.bff.domain.wl;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 运费模板配送范围(返回)
 */
@Getter
@Setter
public class WlFreightExpallReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer freightExpallId;
    private String freightExpallCode;
    private String freightExpCode;
    private String freightExpallArea;
    private String freightExpallAreaName;
    private String tenantCode;
}
