/*
 * Checks an order's minimum order quantities by sending the order JSON and the session user to
 * st.saleminnum.makeSaleminnum, answering the reply as an HtmlJsonReBean.
 */
package cn.com.qj.bff.service.st;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

/**
 * 商品起订量服务层
 */
@Repository
public class StSaleminnumService extends SupperFacade {

    /**
     * 校验订单(json)的起订量
     */
    public HtmlJsonReBean makeSaleminnum(String json, UserSession userSession) {
        PostParamMap<String, Object> pmap = new PostParamMap("st.saleminnum.makeSaleminnum");
        // The order is already a JSON string, so it goes in with putParam, while the session
        // object goes through putParamToJson.
        pmap.putParam("json", json);
        pmap.putParamToJson("userSession", userSession);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
