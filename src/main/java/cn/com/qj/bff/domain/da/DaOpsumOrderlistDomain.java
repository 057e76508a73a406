/*
 * Holds one order-list row of the product run summary, by id, code and tenant; Lombok supplies the
 * accessors.
 */
package cn.com.qj.bff.domain.da;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 产品运行汇总订单清单表
 */
@Getter
@Setter
public class DaOpsumOrderlistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer opsumOrderlistId;
    private String opsumOrderlistCode;
    private String tenantCode;
}
