/*
 * Serves order operations for the front end. Order creation and order-type settings are handed to
 * the injected OcService, and the other calls go directly to remote APIs for order lookup, paged
 * queries, payment serial write-back, settlement records, auth codes and receipts. The auth-code
 * and receipt calls share toMap, which turns a raw JSON reply into a Map that is never null.
 * decryContractAddress works on an order already fetched, copying receiver fields from its
 * property list onto the order itself, so it only has an effect after a lookup that returned that
 * list.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractproDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.TypeBean;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 订单服务层
 */
@Repository
public class OcContractService extends SupperFacade {
    /** 订单状态: 作废 */
    public static final Integer dataState_no = -1;
    /** 订单状态: 待支付 */
    public static final Integer dataState_1 = 1;
    /** 订单状态: 已支付 */
    public static final Integer dataState_2 = 2;
    /** 订单状态: 已收货 */
    public static final Integer dataState_3 = 3;

    /**
     * Field injection; createOcOrder and getOcSetting pass straight through to this bean with
     * their arguments unchanged.
     */
    @Autowired
    private OcService ocService;

    /**
     * 生成订单(交给订单主服务)
     */
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
            String proappCode, String oauthEnvCode, String contractProperty) {
        return ocService.createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode,
                contractProperty);
    }

    /**
     * 订单类型的流程配置
     */
    public TypeBean getOcSetting(String shoppingType, String tenantCode) {
        return ocService.getOcSetting(shoppingType, tenantCode);
    }

    /**
     * 通过订单号获取订单(含明细)
     */
    public OcContractReDomain getContractByCode(Map<String, Object> map) {
        // Both code lookups send the caller's map unchanged and differ only in the API code they
        // call.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.getContractByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
    }

    /**
     * 通过订单号获取订单(仅订单本身)
     */
    public OcContractReDomain getContractOneByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.getContractOneByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
    }

    /**
     * 分页查询订单
     */
    public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryContractPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

    /**
     * 分页查询订单(返回订单详情)
     */
    public SupQueryResult<OcContractReDomain> queryContractPageReDomain(Map<String, Object> map) {
        // Returns the same domain type as queryContractPage; only the API code differs.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryContractPageReDomain");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

    /**
     * 回写订单的支付流水号
     */
    public HtmlJsonReBean updateContractPtradeSeqno(Map<String, String> map) {
        // The map is typed String to String here, unlike the Object-valued maps used by the query
        // methods.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.updateContractPtradeSeqno");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量新增订单结算
     */
    public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contractSettl.saveContractSettlBatch");
        pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按订单号查询订单结算
     */
    public List<OcContractSettlDomain> queryContractSettlByContractCode(String tenantCode, String contractBillcode) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contractSettl.queryContractSettlByContractCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractBillcode", contractBillcode);
        // getForList maps the reply to a list of settlement domains; the tenant code and bill code
        // are sent as plain parameters.
        return this.htmlIBaseService.getForList(pmap, OcContractSettlDomain.class);
    }

    /**
     * 获取回单号的验证码
     */
    public Map<String, Object> queryAuthCode(Map<String, Object> map, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryAuthCode");
        pmap.putParamToJson("map", map);
        pmap.putParam("tenantCode", tenantCode);
        // The reply goes through toMap instead of a typed conversion, so callers read keys from a
        // plain map and get an empty map rather than null when nothing comes back.
        return toMap(this.htmlIBaseService.sendMesReJson(pmap));
    }

    /**
     * 分页获取回单
     */
    public Map<String, Object> queryReceipt(Map<String, Object> map, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryReceipt");
        pmap.putParamToJson("map", map);
        pmap.putParam("tenantCode", tenantCode);
        return toMap(this.htmlIBaseService.sendMesReJson(pmap));
    }

    /**
     * 应答转为Map: 对象取其各项, 列表放在list下; 无数据时为空Map
     */
    private Map<String, Object> toMap(String json) {
        // A fresh HashMap is built on every call, so a blank reply yields an empty map, not null.
        Map<String, Object> returnMap = new HashMap<String, Object>();
        if (StringUtils.isBlank(json)) {
            return returnMap;
        }
        // JSON.parse gives a Map-like object for a JSON object, a list for an array, a plain value
        // for a scalar, and null for the literal null.
        Object data = JSON.parse(json);
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                // Keys are turned into strings with String.valueOf, so {"total":3} becomes a map
                // with the key total and value 3.
                returnMap.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (null != data) {
            // Anything that is not an object is wrapped: [1,2] becomes {list=[1,2]}, and a bare 5
            // becomes {list=5}.
            returnMap.put("list", data);
        }
        return returnMap;
    }

    /**
     * 收货地址解密: 按订单属性(goodsReceiptMem、goodsReceiptArrdess、goodsReceiptPhone)还原订单的收货人、地址、电话
     */
    public void decryContractAddress(OcContractReDomain ocContractReDomain) {
        // Nothing happens for a null order or one without property rows, so the receiver fields
        // keep whatever values they already had.
        if (null == ocContractReDomain || ListUtil.isEmpty(ocContractReDomain.getOcContractproDomainList())) {
            return;
        }
        for (OcContractproDomain ocContractproDomain : ocContractReDomain.getOcContractproDomainList()) {
            // contractproValue1 wins when it is not blank; otherwise contractproValue is used.
            String value = StringUtils.isNotBlank(ocContractproDomain.getContractproValue1())
                    ? ocContractproDomain.getContractproValue1() : ocContractproDomain.getContractproValue();
            // Blank values are skipped so they never overwrite a receiver field set by an earlier
            // row.
            if (StringUtils.isBlank(value)) {
                continue;
            }
            // Keys are matched exactly, including the spelling goodsReceiptArrdess; other keys are
            // ignored, and if a key repeats, the last non-blank row wins.
            if ("goodsReceiptMem".equals(ocContractproDomain.getContractproKey())) {
                ocContractReDomain.setGoodsReceiptMem(value);
            } else if ("goodsReceiptArrdess".equals(ocContractproDomain.getContractproKey())) {
                ocContractReDomain.setGoodsReceiptArrdess(value);
            } else if ("goodsReceiptPhone".equals(ocContractproDomain.getContractproKey())) {
                ocContractReDomain.setGoodsReceiptPhone(value);
            }
        }
    }
}
