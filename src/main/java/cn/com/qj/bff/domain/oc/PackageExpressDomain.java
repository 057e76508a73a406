/*
 * Pairs a package bill number with its express code and has no id or tenant field of its own.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 包裹物流信息
 */
@Getter
@Setter
public class PackageExpressDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String expressCode;
    private String packageBillno;
}
