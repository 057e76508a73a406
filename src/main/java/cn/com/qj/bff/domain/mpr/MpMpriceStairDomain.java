/*
 * Member tiered price record holding an id, a code and the tenant code, with Lombok-generated
 * getters and setters.
 */
package cn.com.qj.bff.domain.mpr;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 会员阶梯价格
 */
@Getter
@Setter
public class MpMpriceStairDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mpriceStairId;
    private String mpriceStairCode;
    private String tenantCode;
}
