package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * 用户优惠券明细服务层
 */
@Repository
public class PmUserCouponlistService extends SupperFacade {
}
