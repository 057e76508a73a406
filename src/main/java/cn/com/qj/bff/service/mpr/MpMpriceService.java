/*
 * Asks a remote pricing service to apply member prices to a list of product maps for the logged-in
 * user. Both public methods build the same parameters through makeParam, send them with
 * sendMesReJson, and turn the raw JSON reply into a list of maps with toList. makeMemPrice falls
 * back to the input list whenever no usable reply comes back, while makeMemPriceStr returns the
 * converted reply or null.
 */
package cn.com.qj.bff.service.mpr;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;

import com.alibaba.fastjson.JSONArray;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 会员价格服务层
 */
@Repository
public class MpMpriceService extends SupperFacade {

    /**
     * 按会员价格设置计算商品列表的会员价; 未登录或无会员价时原样返回
     */
    public List<Map<String, Object>> makeMemPrice(List<Map<String, Object>> sourcelist, UserSession userSession,
            String channelCode, String tenantCode) {
        // With no session or nothing to price, the input list is returned untouched and no remote
        // call is made.
        if (null == userSession || null == sourcelist || sourcelist.isEmpty()) {
            return sourcelist;
        }
        PostParamMap<String, Object> pmap = makeParam("mp.mprice.makeMemPrice", sourcelist, userSession, channelCode,
                tenantCode);
        List<Map<String, Object>> list = toList(this.htmlIBaseService.sendMesReJson(pmap));
        // A null or empty converted reply, such as a blank response or a JSON object instead of an
        // array, keeps the original list, so callers get the source back rather than nothing.
        return null == list || list.isEmpty() ? sourcelist : list;
    }

    /**
     * 会员可享的价格设置列表
     */
    public List<Map<String, Object>> makeMemPriceStr(List<Map<String, Object>> sourcelist, UserSession userSession,
            String channelCode, String tenantCode) {
        if (null == userSession) {
            // Unlike makeMemPrice there is no fallback here: no session gives null, and sourcelist
            // is not checked before it is sent.
            return null;
        }
        PostParamMap<String, Object> pmap = makeParam("mp.mprice.makeMemPriceStr", sourcelist, userSession,
                channelCode, tenantCode);
        return toList(this.htmlIBaseService.sendMesReJson(pmap));
    }

    /**
     * userSession must not be null here because its user codes are read directly; both callers
     * check it first.
     */
    private PostParamMap<String, Object> makeParam(String apiCode, List<Map<String, Object>> sourcelist,
            UserSession userSession, String channelCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap(apiCode);
        pmap.putParamToJson("sourcelist", sourcelist);
        pmap.putParam("userinfoCode", userSession.getUserPcode());
        pmap.putParam("userCode", userSession.getUserCode());
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return pmap;
    }

    /** 应答为列表时转为List, 否则为null */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> toList(String json) {
        // Only a reply whose trimmed text starts with [ is parsed; for example {"code":0} yields
        // null, which makeMemPrice then treats as no result.
        if (StringUtils.isBlank(json) || !json.trim().startsWith("[")) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Object item : JSONArray.parseArray(json)) {
            // Elements that are not JSON objects are dropped, so [{"a":1},5] becomes a one-item
            // list.
            if (item instanceof Map) {
                list.add((Map<String, Object>) item);
            }
        }
        return list;
    }
}
