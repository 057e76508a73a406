/*
 * Checks an order's per-product quotas by sending the order JSON and the session user to
 * st.salequota.makeSalequota, answering the reply as an HtmlJsonReBean.
 */
package cn.com.qj.bff.service.st;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

/**
 * 商品限额服务层
 */
@Repository
public class StSalequotaService extends SupperFacade {

    /**
     * 校验订单(json)的商品限额
     */
    public HtmlJsonReBean makeSalequota(String json, UserSession userSession) {
        PostParamMap<String, Object> pmap = new PostParamMap("st.salequota.makeSalequota");
        // The order is already a JSON string, so it goes in with putParam, while the session
        // object goes through putParamToJson.
        pmap.putParam("json", json);
        pmap.putParamToJson("userSession", userSession);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
