/*
 * Subclass of AmAppapiDomain that adds only a serialVersionUID; every field is inherited.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口(返回)
 */
@Getter
@Setter
public class AmAppapiReDomain extends AmAppapiDomain {
    private static final long serialVersionUID = 1L;
}
