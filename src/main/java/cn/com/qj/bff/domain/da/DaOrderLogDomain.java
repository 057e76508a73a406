/*
 * Holds one raw shipping-order log record by logId, logCode and tenant; Lombok supplies the
 * accessors.
 */
package cn.com.qj.bff.domain.da;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 发货单原始记录表
 */
@Getter
@Setter
public class DaOrderLogDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer logId;
    private String logCode;
    private String tenantCode;
}
