/*
 * Pages customer relations and the salesmen attached to them, each through its own remote API
 * code; both methods send the caller's map as the single parameter and read the reply through the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.ct;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 客户关系服务层
 */
@Repository
public class CtCustrelService extends SupperFacade {

    /**
     * 分页查询客户关系
     */
    public SupQueryResult<CtCustrelReDomain> queryCustrelPage(Map<String, Object> map) {
        // The API code picks the remote operation; the reply is typed as CtCustrelReDomain rows.
        PostParamMap<String, Object> pmap = new PostParamMap("ct.custrel.queryCustrelPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, CtCustrelReDomain.class);
    }

    /**
     * 分页查询客户关系的业务员
     */
    public SupQueryResult<CtCustrelEmpReDomain> queryCustrelEmpPage(Map<String, Object> map) {
        // Uses the custrelEmp API rather than custrel, so its rows are typed as
        // CtCustrelEmpReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("ct.custrelEmp.queryCustrelEmpPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, CtCustrelEmpReDomain.class);
    }
}
