/*
 * Holds one user address as Strings: code, type, member, phone and detail text. It implements
 * Serializable directly rather than extending BaseDomain.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * AM用户地址
 */
@Getter
@Setter
public class AmAddress implements Serializable {
    private static final long serialVersionUID = 1L;
    private String addressCode;
    private String addressType;
    private String addressMember;
    private String addressPhone;
    private String addressDetail;
}
