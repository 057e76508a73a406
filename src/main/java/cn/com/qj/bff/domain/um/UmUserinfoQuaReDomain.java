/*
 * Adds userinfoQuaVaule1 and dataState to the user-qualification bean for returned results.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户资质(返回)
 */
@Getter
@Setter
public class UmUserinfoQuaReDomain extends UmUserinfoQuaDomain {
    private static final long serialVersionUID = 1L;
    private String userinfoQuaVaule1;
    private Integer dataState;
}
