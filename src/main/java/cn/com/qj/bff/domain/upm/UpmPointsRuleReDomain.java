/*
 * Identifies one returned point rule by id and code, with the upointsType and memberMcode that
 * also appear on the points setting.
 */
package cn.com.qj.bff.domain.upm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 积分规则(返回)
 */
@Getter
@Setter
public class UpmPointsRuleReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer pointsRuleId;
    private String pointsRuleCode;
    private String upointsType;
    private String memberMcode;
    private String tenantCode;
}
