/*
 * Holds only a tenantCode beside what BaseDomain provides; Lombok supplies its accessors.
 */
package cn.com.qj.bff.domain.cm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 渠道账户退款
 */
@Getter
@Setter
public class ChannelRest extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String tenantCode;
}
