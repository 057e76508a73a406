/*
 * Return shape of AmAppwarJarDomain; it adds no field beyond serialVersionUID.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用包与应用(JAR)关联(返回)
 */
@Getter
@Setter
public class AmAppwarJarReDomain extends AmAppwarJarDomain {
    private static final long serialVersionUID = 1L;
}
