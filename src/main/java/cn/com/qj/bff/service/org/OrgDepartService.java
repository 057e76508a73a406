package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;

/**
 * 部门服务层
 */
@Repository
public class OrgDepartService extends SupperFacade {
}
