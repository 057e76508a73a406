/*
 * Updates service-order goods lines and pages through them by relaying each call to a
 * crms.sorderGoods route via the inherited htmlIBaseService. The update sends the whole domain
 * object as one parameter and returns an HtmlJsonReBean. The query sends the condition map and
 * gets back a SupQueryResult typed to CrmsSOrderGoodsReDomain.
 */
package cn.com.qj.bff.service.crms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crms.CrmsSOrderGoodsDomain;
import cn.com.qj.bff.domain.crms.CrmsSOrderGoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 服务单商品服务层
 */
@Repository
public class CrmsSOrderGoodsService extends SupperFacade {

    public HtmlJsonReBean updateSOrderGoods(CrmsSOrderGoodsDomain crmsSOrderGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.sorderGoods.updateSOrderGoods");
        pmap.putParamToJson("crmsSOrderGoodsDomain", crmsSOrderGoodsDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<CrmsSOrderGoodsReDomain> querySOrderGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.sorderGoods.querySOrderGoodsPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, CrmsSOrderGoodsReDomain.class);
    }
}
