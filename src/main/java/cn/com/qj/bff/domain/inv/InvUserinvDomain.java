/*
 * A user's invoice delivery details: the recipient name, address and area code, under a tenant,
 * together with member and user code and name pairs. Lombok supplies plain accessors.
 */
package cn.com.qj.bff.domain.inv;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户开票信息
 */
@Getter
@Setter
public class InvUserinvDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer userinvId;
    private String userinvCode;
    private String tenantCode;
    /** 收票人 */
    private String userinvName;
    /** 收票地址 */
    private String userinvUadd;
    /** 地区编码 */
    private String areaCode;
    private String memberCode;
    private String memberName;
    private String userCode;
    private String userName;
}
