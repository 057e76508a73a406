/*
 * Returned distribution settlement setup, identified by id, shsettlCode and type. The
 * ShShsettlRateconDomain entries that carry the same shsettlCode hold its ratios.
 */
package cn.com.qj.bff.domain.sh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 分销结算设置(返回)
 */
@Getter
@Setter
public class ShShsettlReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer shsettlId;
    /** 代码 */
    private String shsettlCode;
    /** 设置类型 */
    private String shsettlType;
    /** 租户CODE */
    private String tenantCode;
}
