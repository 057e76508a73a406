/*
 * Holds one area record with Lombok accessors; areaParentCode refers to another area and
 * provinceCode to a BsProvinceDomain code, both by value only.
 */
package cn.com.qj.bff.domain.bs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 地区
 */
@Getter
@Setter
public class BsAreaDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /**
     * The only field here without a ColumnName label.
     */
    private Integer areaId;
    @ColumnName("地区代码")
    private String areaCode;
    @ColumnName("地区名称")
    private String areaName;
    @ColumnName("上级地区代码")
    private String areaParentCode;
    @ColumnName("省份代码")
    private String provinceCode;
    @ColumnName("租户ID")
    private String tenantCode;
}
