/*
 * Subclass of AmAppapiParamDomain that adds only its own serialVersionUID; all fields are
 * inherited.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口参数(返回)
 */
@Getter
@Setter
public class AmAppapiParamReDomain extends AmAppapiParamDomain {
    private static final long serialVersionUID = 1L;
}
