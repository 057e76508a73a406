/*
 * Bundles the current user for promotion checks: user, member, proappCode and tenant identifiers
 * with their names. userMap is a free-form String-to-Object map for further user information. It
 * implements Serializable directly rather than extending BaseDomain.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销校验的当前用户
 */
@Getter
@Setter
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 用户代码 */
    private String userCode;
    /** 用户名称 */
    private String userName;
    /** 会员代码 */
    private String memberCode;
    /** 会员名称 */
    private String memberName;
    /** 产品代码 */
    private String proappCode;
    /** 租户CODE */
    private String tenantCode;
    /** 用户信息 */
    private Map<String, Object> userMap;
}
