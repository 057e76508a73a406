/*
 * Binds a user, department, member and company to one warehouse. The userwh number type, scope and
 * property values are held as strings. It can embed a full WhWarehouseDomain next to its own
 * warehouse code and name fields.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户关联仓库同步库存
 */
@Getter
@Setter
public class WhUserwhDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer userwhId;
    private String userwhCode;
    private String userwhNumtype;
    private String userwhScope;
    private String userwhUpro;
    private String userwhUprovalue;
    private String userCode;
    private String departCode;
    private String departName;
    private String memberCode;
    private String memberName;
    private String companyCode;
    private String warehouseCode;
    private String warehouseName;
    /**
     * Optional nested warehouse; its warehouseCode is a separate field from the one above, and
     * nothing here keeps the two in step.
     */
    private WhWarehouseDomain whWarehouseDomain;
    private String tenantCode;
}
