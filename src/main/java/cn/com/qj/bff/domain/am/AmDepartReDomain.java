/*
 * Return shape of AmDepartDomain; it adds no field of its own.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 团队成员(返回)
 */
@Getter
@Setter
public class AmDepartReDomain extends AmDepartDomain {
    private static final long serialVersionUID = 1L;
}
