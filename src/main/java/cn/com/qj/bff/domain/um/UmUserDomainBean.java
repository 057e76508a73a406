/*
 * Adds a user's account fields to the user-info bean it extends, plus a list of qualification
 * applications, so one object covers opening an account and applying.
 */
package cn.com.qj.bff.domain.um;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户及用户信息(开通、资质申请)
 */
@Getter
@Setter
public class UmUserDomainBean extends UmUserinfoDomainBean {
    private static final long serialVersionUID = 1L;
    private Integer userId;
    private String userName;
    private String userPhone;
    private Integer userType;
    private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;
}
