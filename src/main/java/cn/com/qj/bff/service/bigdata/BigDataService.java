/*
 * Forwards a material query to the remote busdata.crowd.queryBigDataGoodsIdByCategory service: the
 * query object is turned into JSON, sent through the inherited htmlIBaseService, and the JSON
 * reply is bound back into a QueryMaterialResDomain.
 */
package cn.com.qj.bff.service.bigdata;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.bigdata.QueryMaterialDomain;
import cn.com.qj.bff.domain.bigdata.QueryMaterialResDomain;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import org.springframework.stereotype.Repository;

@Repository
public class BigDataService extends SupperFacade {
    public QueryMaterialResDomain queryBigDataGoodsIdByCategory(QueryMaterialDomain queryMaterialDTO) {
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("busdata.crowd.queryBigDataGoodsIdByCategory");
        // The domain is serialized here with JsonUtil's normal binder instead of putParamToJson
        // and sent under the key queryMaterialDTO.
        pmap.putParam("queryMaterialDTO", JsonUtil.buildNormalBinder().toJson(queryMaterialDTO));
        String reJson = htmlIBaseService.sendMesReJson(pmap);
        return JsonUtil.buildNormalBinder().getJsonToObject(reJson, QueryMaterialResDomain.class);
    }
}
