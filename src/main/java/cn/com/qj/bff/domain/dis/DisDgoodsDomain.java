/*
 * Holds one channel goods sync setting, keyed by dgoodsCode and channelCode per tenant; Lombok
 * supplies the accessors.
 */
package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 渠道商品同步设置
 */
@Getter
@Setter
public class DisDgoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer dgoodsId;
    private String dgoodsCode;
    private String channelCode;
    private String tenantCode;
}
