/*
 * Stores one ratio entry of a distribution settlement setup. shsettlCode points to the setup,
 * which ShShsettlReDomain identifies by the same code. shsettlRateconType names which ratio this
 * is, and shsettlRate holds its value as a BigDecimal. The op code, name, URL and remark fields
 * record the operation attached to the entry.
 */
package cn.com.qj.bff.domain.sh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 分销结算比例设置
 */
@Getter
@Setter
public class ShShsettlRateconDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer shsettlRateconId;
    /** 代码 */
    private String shsettlRateconCode;
    /** 分销设置代码 */
    private String shsettlCode;
    /** 比例类型 */
    private String shsettlRateconType;
    /** 比例 */
    private BigDecimal shsettlRate;
    /** 操作代码 */
    private String shsettlRateconOpcode;
    /** 操作名称 */
    private String shsettlRateconOpname;
    /** 操作地址 */
    private String shsettlRateconOpurl;
    /** 操作备注 */
    private String shsettlRateconOpremark;
    /** 分类 */
    private String shsettlRateconSort;
    /** 租户CODE */
    private String tenantCode;
}
