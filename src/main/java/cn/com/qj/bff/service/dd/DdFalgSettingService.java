/*
 * Pages flag settings by sending the caller's query map to the remote API
 * dd.flagSetting.queryFalgSettingPage and reading the reply as DdFalgSettingReDomain rows.
 */
package cn.com.qj.bff.service.dd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 标识设置服务层
 */
@Repository
public class DdFalgSettingService extends SupperFacade {
    /**
     * 分页查询标识设置
     */
    public SupQueryResult<DdFalgSettingReDomain> queryFalgSettingPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("dd.flagSetting.queryFalgSettingPage");
        // The query map is the only parameter, under the name map, so paging and filter keys must
        // be inside it.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, DdFalgSettingReDomain.class);
    }
}
