package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * 用户充值服务层
 */
@Repository
public class CrpUrechargeService extends SupperFacade {
}
