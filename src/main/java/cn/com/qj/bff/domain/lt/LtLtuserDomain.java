/*
 * A user's lottery record. It carries the ltinfoCode that also identifies an LtLtinfoDomain, a
 * memberBcode, an ltuserNum integer and the tenant code.
 */
package cn.com.qj.bff.domain.lt;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户抽奖
 */
@Getter
@Setter
public class LtLtuserDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ltuserId;
    private String ltuserCode;
    private String ltinfoCode;
    private String memberBcode;
    private Integer ltuserNum;
    private String tenantCode;
}
