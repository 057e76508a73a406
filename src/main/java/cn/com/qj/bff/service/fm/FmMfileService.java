/*
 * Pages through download definitions. The condition map is sent under the key map to the
 * fm.mfile.queryMfilePage route via the inherited htmlIBaseService, and the results come back
 * typed to FmMfileReDomain inside a SupQueryResult.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.fm.FmMfileReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 下载定义服务层
 */
@Repository
public class FmMfileService extends SupperFacade {
    /**
     * 分页查询下载定义
     */
    public SupQueryResult<FmMfileReDomain> queryMfilePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.mfile.queryMfilePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, FmMfileReDomain.class);
    }
}
