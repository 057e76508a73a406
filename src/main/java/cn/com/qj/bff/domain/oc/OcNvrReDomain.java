/*
 * Return form of OcNvrDomain, which adds no fields of its own.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Getter;
import lombok.Setter;

/**
 * NVR(返回)
 */
@Getter
@Setter
public class OcNvrReDomain extends OcNvrDomain {
    private static final long serialVersionUID = 1L;
}
