/*
 * Holds one channel withdrawal request, identified by id and code within a tenant; Lombok supplies
 * the accessors.
 */
package cn.com.qj.bff.domain.cm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 渠道提现申请
 */
@Getter
@Setter
public class CmChannelReorderDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer channelReorderId;
    private String channelReorderCode;
    private String tenantCode;
}
