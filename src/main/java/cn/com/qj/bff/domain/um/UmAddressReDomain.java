/*
 * Extends the address bean with a dataState value for results returned by the service.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户地址(返回)
 */
@Getter
@Setter
public class UmAddressReDomain extends UmAddressDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
