/*
 * Holds one points setting: a BigDecimal ratio and limit for an upointsType, scoped to a member
 * through memberCode, memberMcode and memberMname, and to a tenant. Lombok generates the
 * accessors.
 */
package cn.com.qj.bff.domain.upm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 积分设置
 */
@Getter
@Setter
public class UpmPointsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer pointsId;
    private String pointsCode;
    private BigDecimal pointsRatio;
    private BigDecimal pointsLimit;
    private String upointsType;
    private String memberCode;
    private String memberMcode;
    private String memberMname;
    private String tenantCode;
}
