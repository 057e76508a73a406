/*
 * Pages user qualification records by sending the caller's query map to the remote API
 * um.userinfoQua.queryUserinfoQuaPage and reading the reply as UmUserinfoQuaReDomain rows.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户资质服务层
 */
@Repository
public class UmUserinfoQuaService extends SupperFacade {

    /**
     * 分页查询用户资质
     */
    public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.userinfoQua.queryUserinfoQuaPage");
        // The query map is the only parameter, under the name map, so any paging or filter keys
        // must be inside it.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmUserinfoQuaReDomain.class);
    }
}
