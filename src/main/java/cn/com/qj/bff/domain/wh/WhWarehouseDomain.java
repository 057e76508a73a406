/*
 * Describes one warehouse by id, code, name and address text, owned by a member code within a
 * tenant. Lombok generates the accessors.
 */
package cn.com.qj.bff.domain.wh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 仓库
 */
@Getter
@Setter
public class WhWarehouseDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer warehouseId;
    private String warehouseCode;
    private String warehouseName;
    private String warehouseAddr;
    private String memberCode;
    private String tenantCode;
}
