/*
 * Spring MVC controller serving JSON endpoints for SMS recharge records. Saving a record first
 * checks the fee template, fills member, tenant and template data, and stores the record through
 * the record service. When that save returns a record code, it then submits a one-package,
 * one-line order of contract type "18" through the order service. The other endpoints hand ids or
 * domains to the record service with light checks. The paged query adds fixed filters and repeats
 * itself with a fixed tenant code when the first page comes back empty.
 */
package cn.com.qj.bff.controller.mns;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mns.MnsMnsfeeReDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemreDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemreReDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.service.mns.MnsMnsfeeService;
import cn.com.qj.bff.service.mns.MnsMnsmemreService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/mns/mnsmemre", name = "短信充值记录")
public class MnsmemreCon extends SpringmvcController {
    /**
     * Prefix for the log tags this controller writes, combined with the method name, as in
     * "mns.mnsmemre.con.saveMnsmemre".
     */
    private static String CODE = "mns.mnsmemre.con";


    @Autowired
    private OcService ocService;

    @Override
    protected String getContext() {
        // Context name this controller reports to its base class.
        return "mnsmemre";
    }

    @Autowired
    private MnsMnsmemreService mnsMnsmemreService;

    @Autowired
    private MnsMnsfeeService mnsMnsfeeService;

    @RequestMapping(value = "saveMnsmemre.json", name = "增加短信充值记录")
    @ResponseBody
    public HtmlJsonReBean saveMnsmemre(HttpServletRequest request, MnsMnsmemreDomain mnsMnsmemreDomain) {
        if (null == mnsMnsmemreDomain) {
            this.logger.error(CODE + ".saveMnsmemre", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        UserSession userSession = getUserSession(request);
        if(null==userSession){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"usersession is null");
        }
        // The fee template is looked up by tenant and the client's fee code. An unknown code stops
        // the save before anything is written.
        MnsMnsfeeReDomain mnsfeeByCode = mnsMnsfeeService.getMnsfeeByCode(getTenantCode(request),mnsMnsmemreDomain.getMnsfeeCode());
        if(null==mnsfeeByCode){
            this.logger.error(CODE + ".saveMnsmemre", "mnsfeeByCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"该模板不存在！！");
        }
        // The data tenant comes from the same tenant parameter map that the paged query uses.
        Map<String, Object> map = this.assemdataTenantParam(request);
        String dataTenant = (String) map.get("dataTenant");
        // Member code and name come from the session, and code, cycle and type come from the
        // template. The amount and fee name set by the client stay as they are and later price the
        // order.
        mnsMnsmemreDomain.setMemberCode(userSession.getUserPcode());
        mnsMnsmemreDomain.setMemberName(userSession.getUserName());
        mnsMnsmemreDomain.setMnsfeeCode(mnsfeeByCode.getMnsfeeCode());
        mnsMnsmemreDomain.setMnsfeeCyc(mnsfeeByCode.getMnsfeeCyc());
        mnsMnsmemreDomain.setMnsfeeType(mnsfeeByCode.getMnsfeeType());
        mnsMnsmemreDomain.setDataTenant(dataTenant);
        mnsMnsmemreDomain.setTenantCode(getTenantCode(request));
        HtmlJsonReBean saveResult = this.mnsMnsmemreService.saveMnsmemre(mnsMnsmemreDomain);
        Object dataObj = saveResult.getDataObj();
        // The save result's data object, in string form, is taken as the new record's code and
        // becomes the order's external bill code.
        String code = null == dataObj ? null : dataObj.toString();
        HtmlJsonReBean result = new HtmlJsonReBean();
        // With no code, or an empty one, no order is created and a default-constructed bean is
        // returned.
        if(null!=code&&!"".equals(code)){
             result = this.saveOrder(request, mnsMnsmemreDomain,code);
        }
        return result;
    }

    /**
     * Builds an order tree of order, one package and one goods line, then submits it. It returns
     * the order service's bean, with its data replaced by a summary map on success.
     */
    private HtmlJsonReBean saveOrder(HttpServletRequest request, MnsMnsmemreDomain mnsMnsmemreDomain,String code) {
        if (null == mnsMnsmemreDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        OrderDomain orderDomain = new OrderDomain();
        //订单类型
        String shoppingType = "18";
        Map<String,Object> map = new HashMap<>();
        // Balance and payment-mode settings for this order type are optional. When they are
        // present, they go both on the order and into the response map.
        TypeBean typeBean = this.ocService.getOcSetting(shoppingType,mnsMnsmemreDomain.getTenantCode());
        if(null!=typeBean){
            orderDomain.setContractBlance(typeBean.getBlance());
            orderDomain.setContractPmode(typeBean.getPmode());
            map.put("contractBlance",typeBean.getBlance());
            map.put("contractPmode",typeBean.getPmode());
        }
        orderDomain.setChannelCode(getNowChannel(request));
        // The channel name is resolved from the channel code just set, so the two lines must stay
        // in this order.
        orderDomain.setChannelName(this.getChannelName(orderDomain.getChannelCode(), request));
        orderDomain.setContractType(shoppingType);
        //收货人姓名
        orderDomain.setGoodsReceiptMem(mnsMnsmemreDomain.getMemberName());
        //收货人手机号码
        orderDomain.setGoodsReceiptPhone("");
        //外部订单号
        orderDomain.setContractNbillcode(code);

        // The lists are attached to their parents before they are filled, so later additions end
        // up in the order that gets submitted.
        List<PackageDomain> packageList = new ArrayList<>();
        orderDomain.setPackageList(packageList);
        PackageDomain packageDomain = new PackageDomain();
        packageList.add(packageDomain);
        // The tenant member code fills both the code and the name of the package member and of the
        // goods buyer.
        String memberCode = this.getTeananMemberCode(request);
        packageDomain.setMemberCode(memberCode);
        packageDomain.setMemberName(memberCode);

        List<OrderContractGoodsBean> contractGoodsList = new ArrayList<>();
        packageDomain.setContractGoodsList(contractGoodsList);

        // Every price field on the line equals the record amount and the quantity is 1. For an
        // amount of 50, the price, total, settlement price and the amount in the discount field
        // are all 50.
        OrderContractGoodsBean ocContractGoodsDomain = new OrderContractGoodsBean();
        contractGoodsList.add(ocContractGoodsDomain);
        //智应用编码
        ocContractGoodsDomain.setAppmanageIcode(this.getProappCode(request));
        //商品优惠金额
        ocContractGoodsDomain.setContractGoodsInmoney(mnsMnsmemreDomain.getMnsfeeAmt());
        //商品总金额
        ocContractGoodsDomain.setContractGoodsMoney(mnsMnsmemreDomain.getMnsfeeAmt());
        //商品购买时售价
        ocContractGoodsDomain.setContractGoodsPrice(mnsMnsmemreDomain.getMnsfeeAmt());
        //商品结算价格
        ocContractGoodsDomain.setPricesetNprice(mnsMnsmemreDomain.getMnsfeeAmt());
        //商品购买数量
        ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));
        //商品购买数量
        ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));
        //商品标题(SKU名称)
        ocContractGoodsDomain.setGoodsName(mnsMnsmemreDomain.getMemberName() + mnsMnsmemreDomain.getMnsfeeName() + "套餐");
        //商品编号(SKU编号)
        ocContractGoodsDomain.setGoodsNo(code);
        //商品Code
        ocContractGoodsDomain.setGoodsCode(code);
        //SKUCode
        ocContractGoodsDomain.setSkuCode(code);
        //SKu编号
        ocContractGoodsDomain.setSkuNo(code);
        //SKU名称
        ocContractGoodsDomain.setSkuName(mnsMnsmemreDomain.getMemberName() + mnsMnsmemreDomain.getMnsfeeName() + "套餐");
        //销售账户Code
        ocContractGoodsDomain.setMemberBcode(mnsMnsmemreDomain.getMemberCode());
        //销售账户Name
        ocContractGoodsDomain.setMemberBname(mnsMnsmemreDomain.getMemberName());
        //购买账户Code
        ocContractGoodsDomain.setMemberCode(memberCode);
        //购买账户Name
        ocContractGoodsDomain.setMemberName(memberCode);
        UserSession userSession = this.getUserSession(request);
        List<OrderDomain> orderDomainList = new ArrayList<>();
        orderDomainList.add(orderDomain);
        map.put("contractType",shoppingType);
        // The final null argument and the proapp and env codes go straight to the order service.
        HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, shoppingType, userSession, this.getProappCode(request), this.getOauthEnvCode(request), null);
        // On success the returned bill code moves into the map under contractBillcode. The map
        // then also holds the contract type, the amount as dataBmoney and any balance or
        // payment-mode settings. A failure or null result is passed back unchanged.
        if(null!=htmlJsonReBean&&htmlJsonReBean.isSuccess()){
            map.put("dataBmoney",mnsMnsmemreDomain.getMnsfeeAmt());
            map.put("contractBillcode",htmlJsonReBean.getDataObj());
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "getMnsmemre.json", name = "获取短信充值记录信息")
    @ResponseBody
    public MnsMnsmemreReDomain getMnsmemre(Integer mnsmemreId) {
        // A missing id is logged and answered with null rather than an error bean.
        if (StringUtils.isBlank(mnsmemreId)) {
            this.logger.error(CODE + ".getMnsmemre", "param is null");
            return null;
        }
        return this.mnsMnsmemreService.getMnsmemre(mnsmemreId);
    }

    @RequestMapping(value = "updateMnsmemre.json", name = "更新短信充值记录")
    @ResponseBody
    public HtmlJsonReBean updateMnsmemre(HttpServletRequest request, MnsMnsmemreDomain mnsMnsmemreDomain) {
        if (null == mnsMnsmemreDomain) {
            this.logger.error(CODE + ".updateMnsmemre", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The tenant code always comes from the request and replaces any value the client sent.
        mnsMnsmemreDomain.setTenantCode(getTenantCode(request));
        return this.mnsMnsmemreService.updateMnsmemre(mnsMnsmemreDomain);
    }

    @RequestMapping(value = "deleteMnsmemre.json", name = "删除短信充值记录")
    @ResponseBody
    public HtmlJsonReBean deleteMnsmemre(Integer mnsmemreId) {
        // An id that fails this check is logged and never reaches the delete.
        if (StringUtils.isBlank(mnsmemreId)) {
            this.logger.error(CODE + ".deleteMnsmemre", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return mnsMnsmemreService.deleteMnsmemre(mnsmemreId);
    }

    @RequestMapping(value = "queryMnsmemrePage.json", name = "查询短信充值记录分页列表")
    @ResponseBody
    public SupQueryResult<MnsMnsmemreReDomain> queryMnsmemrePage(HttpServletRequest request) {
        // Starts from the request's tenant parameters and adds creation-time ordering, valid-state
        // filtering and the fuzzy flag required for matching.
        Map<String, Object> param = this.assemdataTenantParam(request);
        if (null != param) {
            //按创建时间排序
            param.put("order",true);
            //查询有效的数据
            param.put("dataState",1);
            //模糊查询 必传参数
            param.put("fuzzy",true);
        }
        SupQueryResult<MnsMnsmemreReDomain> mnsMnsmemreReDomainSupQueryResult = mnsMnsmemreService.queryMnsmemrePage(param);
        // When the tenant has no rows, the same filters are run again with tenantCode set to a
        // fixed shared value, and that second result is returned even if it is also empty.
        if (ListUtil.isEmpty(mnsMnsmemreReDomainSupQueryResult.getList())){
            param.put("tenantCode", "00000000");
            mnsMnsmemreReDomainSupQueryResult = mnsMnsmemreService.queryMnsmemrePage(param);
        }
        return mnsMnsmemreReDomainSupQueryResult;
    }

    @RequestMapping(value = "updateMnsmemreState.json", name = "更新短信充值记录状态")
    @ResponseBody
    public HtmlJsonReBean updateMnsmemreState(String mnsmemreId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(mnsmemreId)) {
            this.logger.error(CODE + ".updateMnsmemreState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The string id is parsed here, so a non-numeric id throws NumberFormatException. The old
        // state passed in is handed on to the service together with the new one.
        return this.mnsMnsmemreService.updateMnsmemreState(Integer.valueOf(mnsmemreId), dataState, oldDataState, null);
    }
}
