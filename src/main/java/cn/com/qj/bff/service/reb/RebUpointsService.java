package cn.com.qj.bff.service.reb;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * 返利积分服务层
 */
@Repository
public class RebUpointsService extends SupperFacade {
}
