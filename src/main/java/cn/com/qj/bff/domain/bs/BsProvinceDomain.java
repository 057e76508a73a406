/*
 * Holds one province record with Lombok accessors; as in BsAreaDomain, every field except the id
 * carries a ColumnName label, and BsAreaDomain also holds a provinceCode.
 */
package cn.com.qj.bff.domain.bs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 省份
 */
@Getter
@Setter
public class BsProvinceDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer provinceId;
    @ColumnName("省份代码")
    private String provinceCode;
    @ColumnName("省份名称")
    private String provinceName;
    @ColumnName("租户ID")
    private String tenantCode;
}
