/*
 * Holds one managed application's settings as nullable strings with Lombok accessors; the Re
 * subclass adds a data state on top of these fields.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用管理
 */
@Getter
@Setter
public class AmAppmanageDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer appmanageId;
    private String appmanageCode;
    private String appmanageIcode;
    private String appmanageName;
    private String appmanageAppkey;
    private String appmanageSecretkey;
    private String appmanageType;
    private String appmanageFwtype;
    private String appmanageApptype;
    private String appmanageInproxy;
    private String appmanageOutproxy;
    private String appmanageExtappcode;
    /**
     * memberCode and memberName are set separately, and nothing here keeps them consistent.
     */
    private String memberCode;
    private String memberName;
    private String tenantCode;
}
