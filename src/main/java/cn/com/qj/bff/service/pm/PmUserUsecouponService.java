package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * 用户用券服务层
 */
@Repository
public class PmUserUsecouponService extends SupperFacade {
}
