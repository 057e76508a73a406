/*
 * Adds userOpenid and dataState to the user bean for returned results.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户(返回)
 */
@Getter
@Setter
public class UmUserReDomainBean extends UmUserDomainBean {
    private static final long serialVersionUID = 1L;
    private String userOpenid;
    private Integer dataState;
}
