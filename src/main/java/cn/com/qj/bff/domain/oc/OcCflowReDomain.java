/*
 * Order flow configuration return record with an id, a code, a tenant code and a memo. It extends
 * BaseDomain directly, not a non-return domain.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单流程配置
 */
@Getter
@Setter
public class OcCflowReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer cflowId;
    private String cflowCode;
    private String tenantCode;
    private String memo;
}
