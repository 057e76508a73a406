/*
 * Sends trade requests to routes under pte.ptrade: creating a trade, creating and committing it in
 * one step, adding participants through a PtradeBean, reading a trade by code, and queueing
 * contracts for payment. Both sendSaveAutoCommit and sendParticipantByPtrade return a
 * BankHtmlForm, while sendSavePtrade returns only a trade number. Four methods wait for a typed
 * reply from senReObject, and the last one sends through the async call and returns nothing.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.pte.BankHtmlForm;
import cn.com.qj.bff.domain.pte.PtePtradeDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.pte.PtradeBean;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 交易引擎服务层(生成交易、提交参与方、下单即支付)
 */
@Repository
public class PtePtradeNewService extends SupperFacade {

    /**
     * 生成交易流水, 返回交易流水号
     */
    public String sendSavePtrade(PtePtradeDomain ptePtradeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.sendSavePtrade");
        pmap.putParamToJson("ptePtradeDomain", ptePtradeDomain);
        // The reply is read as String.class, so the trade number comes back as plain text rather
        // than a domain object.
        return this.htmlIBaseService.senReObject(pmap, String.class);
    }

    /**
     * 生成交易并按其中的参与方直接提交支付, 返回支付表单
     */
    public BankHtmlForm sendSaveAutoCommit(PtePtradeDomain ptePtradeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.sendSaveAutoCommit");
        pmap.putParamToJson("ptePtradeDomain", ptePtradeDomain);
        // Takes the same PtePtradeDomain key as sendSavePtrade, but reads the reply as a
        // BankHtmlForm instead of a String.
        return this.htmlIBaseService.senReObject(pmap, BankHtmlForm.class);
    }

    /**
     * 向已有交易提交参与方(支付通道与金额), 返回支付表单
     */
    public BankHtmlForm sendParticipantByPtrade(PtradeBean ptradeBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.sendParticipantByPtrade");
        pmap.putParamToJson("ptradeBean", ptradeBean);
        return this.htmlIBaseService.senReObject(pmap, BankHtmlForm.class);
    }

    /**
     * The lookup filters travel as one map under the key map, not as separate code arguments.
     */
    public PtePtradeReDomain getPtradeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.getPtradeByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, PtePtradeReDomain.class);
    }

    /**
     * 把待支付订单推送到交易域(异步)
     */
    public void sendContractToPayByMqTopic(List<OcContractReDomain> ocContractReDomainList, Map<String, Object> envmap) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.sendContractToPayByMqTopic");
        pmap.putParamToJson("ocContractReDomainList", ocContractReDomainList);
        pmap.putParamToJson("envmap", envmap);
        // Uses sendMesReBeanInAsync and returns void, so callers receive no success or failure
        // value from this method.
        this.htmlIBaseService.sendMesReBeanInAsync(pmap);
    }
}
