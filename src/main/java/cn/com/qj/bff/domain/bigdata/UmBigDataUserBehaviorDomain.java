/*
 * Holds one user-behavior report: who logged in, from which IP, under which proappCode and tenant;
 * Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.bigdata;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户行为上报
 */
@Getter
@Setter
public class UmBigDataUserBehaviorDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String userCode;
    private String loginName;
    private String loginIp;
    private String proappCode;
    private String tenantCode;
}
