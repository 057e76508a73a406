/*
 * Member price setting record reduced to an id, a code and a tenant code, with Lombok accessors
 * over BaseDomain.
 */
package cn.com.qj.bff.domain.mpr;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员价格设置
 */
@Getter
@Setter
public class MpMpriceDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mpriceId;
    private String mpriceCode;
    private String tenantCode;
}
