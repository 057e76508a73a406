/*
 * Calls busdata.busSendLingxi remote services for token retrieval, index visits and message lists.
 * getMessageList first reads a cached token from SupDisUtil under the key "lingxi:" plus
 * userPcode. When that token is blank, it obtains one through getLingxiToken before requesting the
 * message page with it. Every result comes back as the HtmlJsonReBean from the inherited
 * htmlIBaseService.
 */
package cn.com.qj.bff.service.lingxi;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 *  lingxi站点
 */
@Repository
public class LingxiLingxiSendService extends SupperFacade {


    /**
     * 获取灵犀Token
     */
    public HtmlJsonReBean getLingxiToken(String skuCode, String tenantCode, String userPcode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.busSendLingxi.getLingxiToken");
        // Parameter names differ from the Java ones: skuCode is sent as sku and userPcode as
        // memberBCode.
        pmap.putParam("sku", skuCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memberBCode", userPcode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 访问首页
     */
    public HtmlJsonReBean visitIndex(String skuCode, String tenantCode, String visitorNick, String externalUserId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.busSendLingxi.visitIndex");
        pmap.putParam("sku", skuCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("visitorNick", visitorNick);
        pmap.putParam("externalUserId", externalUserId);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 消息列表
     */
    public HtmlJsonReBean getMessageList(Integer pageIndex, Integer pageSize,String traceNo,String tenantCode,String userPcode) {
        logger.info("getMessageList req:traceNo:"+traceNo+"tenantCode:"+tenantCode+"userPcode:"+userPcode);
        // For example, userPcode U1 is looked up under the key lingxi:U1.
        String token = SupDisUtil.getRemot("lingxi:"+userPcode);
        if(StringUtils.isBlank(token)){
            // A null sku is passed on this path, so the token request carries only tenantCode and
            // userPcode.
            HtmlJsonReBean lingxiToken = this.getLingxiToken(null, tenantCode, userPcode);
            // the token itself is not written to the log
            logger.info("getMessageList lingxiToken received:"+Objects.nonNull(lingxiToken));
            if(Objects.isNull(lingxiToken)||Objects.isNull(lingxiToken.getDataObj())){
                // A missing bean or a null dataObj ends the call here with an error bean, so no
                // message request is made without a token.
                return new HtmlJsonReBean("token is null","灵犀token为空");
            }
            // The fetched token is used for this call only, and nothing in this method writes it
            // back to the cache.
            token=lingxiToken.getDataObj().toString();
        }
        PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.busSendLingxi.getLingXiMessageList");
        pmap.putParam("pageIndex", pageIndex);
        pmap.putParam("pageSize", pageSize);
        pmap.putParam("traceNo", traceNo);
        // The message request carries the token but neither tenantCode nor userPcode.
        pmap.putParam("token", token);
        HtmlJsonReBean htmlJsonReBean = htmlIBaseService.sendMesReBean(pmap);
        logger.info("getMessageList res:htmlJsonReBean:"+htmlJsonReBean);
        return htmlJsonReBean;
    }
    
}
