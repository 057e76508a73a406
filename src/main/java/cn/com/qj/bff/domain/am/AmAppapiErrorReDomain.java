/*
 * Subclass of AmAppapiErrorDomain that adds only its own serialVersionUID; all fields are
 * inherited.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口异常策略(返回)
 */
@Getter
@Setter
public class AmAppapiErrorReDomain extends AmAppapiErrorDomain {
    private static final long serialVersionUID = 1L;
}
