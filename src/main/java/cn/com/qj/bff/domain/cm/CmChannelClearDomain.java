/*
 * Holds one channel clearing record, identified by channelClearId and channelClearCode within a
 * tenant; Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.cm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 渠道清算
 */
@Getter
@Setter
public class CmChannelClearDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer channelClearId;
    private String channelClearCode;
    private String tenantCode;
}
