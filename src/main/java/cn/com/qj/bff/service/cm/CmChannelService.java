/*
 * Relays channel-account operations to remote services, most named by cm.channel.* codes: balance
 * pushes, withdrawal confirmation and application, refunds, confirmation retries and bill
 * downloads. Each method builds a PostParamMap around a string code. It adds domain objects as
 * JSON and strings as plain parameters, then hands the map to the inherited htmlIBaseService and
 * returns its HtmlJsonReBean unchanged. The class keeps no state of its own and enforces no order
 * of calls, so retry and confirmation sequencing is up to the caller and the remote side.
 */
package cn.com.qj.bff.service.cm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cm.ChannelRest;
import cn.com.qj.bff.domain.cm.CmChannelClearDomain;
import cn.com.qj.bff.domain.cm.CmChannelReorderDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CmChannelService extends SupperFacade {
    /**
     * Sends the whole list as one JSON parameter in a single request, and the list is not checked
     * here for null or empty before sending.
     */
    public HtmlJsonReBean sendBalance(List<CmChannelClearDomain> vdFaccountDoDomainList) {
        PostParamMap<String,Object> pmap = new PostParamMap<String,Object>("cm.channel.sendBalance");
        pmap.putParamToJson("vdFaccountDoDomainList", vdFaccountDoDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 提现确认事件
     */
    public HtmlJsonReBean sendEx(CmChannelClearDomain cmChannelClear) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.sendEx");
        pmap.putParamToJson("cmChannelClear", cmChannelClear);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 提现申请(渠道)
     * sy老板台提现申请
     */
    public HtmlJsonReBean sendExCall(CmChannelReorderDomain cmChannelReorder) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.sendExCall");
        pmap.putParamToJson("cmChannelReorder", cmChannelReorder);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 渠道账户退款
     * 老板台渠道账户退款
     */
    public HtmlJsonReBean sendBackCall(ChannelRest channelRest) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("");
        pmap.putParamToJson("channelRest", channelRest);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     *  预加载流程信息
     */
    public HtmlJsonReBean loadProcess() {
            // The request carries no parameters of its own, only the API code.
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.loadProcess");
            return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 老板台渠道账户退款
     */
    public HtmlJsonReBean sendBack(ChannelRest channelRest) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.sendBack");
        pmap.putParamToJson("channelRest", channelRest);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 老板台确认账号余额重试
     */
    public HtmlJsonReBean retryQuery() {
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.retryQuery");
            return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 老板台确认重试失败
     */
    public HtmlJsonReBean retryNext(CmChannelClearDomain cmChannelClear) {
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.retryNext");
            // Uses the same payload key, cmChannelClear, and the same domain type as sendEx.
            pmap.putParamToJson("cmChannelClear", cmChannelClear);
            return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取账单列表
     */
    public HtmlJsonReBean billChannels(String fchannelType){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.billChannels");
        // fchannelType goes as a plain string parameter, not JSON, and is not validated here.
        pmap.putParam("fchannelType",fchannelType);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 重新下载账单
     */
    public HtmlJsonReBean reloadBill(){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.reloadBill");
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按账单日期重新下载账单
     */
    public HtmlJsonReBean retryBill(String billDate){
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.channel.retryBill");
        // billDate is forwarded unparsed, so its format is whatever the remote retryBill service
        // accepts.
        pmap.putParam("billDate",billDate);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
