/*
 * Declares nothing beyond serialVersionUID; it only extends BaseDomain.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

/**
 * 用户资质
 */
public class UmUserinfoQuaDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
}
