/*
 * Offers two remote calls for employee records: an update that sends the whole OrgEmployeeDomain
 * through putParamToJson and returns the HtmlJsonReBean reply, and a paged query that sends a
 * filter map and maps rows to OrgEmployeeReDomain.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 员工服务层
 */
@Repository
public class OrgEmployeeService extends SupperFacade {

    /**
     * 修改员工
     */
    public HtmlJsonReBean updateEmployee(OrgEmployeeDomain orgEmployeeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("org.employee.updateEmployee");
        pmap.putParamToJson("orgEmployeeDomain", orgEmployeeDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询员工
     */
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("org.employee.queryEmployeePage");
        pmap.putParamToJson("map", map);
        // Paging and filter keys live in the caller's map; this class adds none of its own, such
        // as a tenant code.
        return this.htmlIBaseService.sendReSupObject(pmap, OrgEmployeeReDomain.class);
    }
}
