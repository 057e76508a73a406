/*
 * Exposes JSON endpoints for training records: create, fetch, update, delete, paged query and
 * state change, each delegated to fcTrainuserService. Saving parses the posted JSON, stamps it
 * with the tenant and the session user, and stores it. If the store returns a record code,
 * saveOrder turns the record into an order of type "11" with one package and one goods line and
 * submits it through ocService. That order result, not the save result, goes back to the caller.
 * Fetching adds the first training entry found for the record's code and tenant.
 */
package cn.com.qj.bff.controller.fc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fc.FcTrainuserDomain;
import cn.com.qj.bff.domain.fc.FcTrainuserEntryDomain;
import cn.com.qj.bff.domain.fc.FcTrainuserEntryReDomain;
import cn.com.qj.bff.domain.fc.FcTrainuserReDomain;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.service.fc.FcTrainuserEntryService;
import cn.com.qj.bff.service.fc.FcTrainuserService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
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

/**
 * 培训记录服务接口
 */
@Controller
@RequestMapping(value="/web/fc/trainuser" , name="培训记录服务")
public class TrainuserCon extends SpringmvcController {

    /**
     * Prefix for log messages, joined with the method name, as in
     * "fc.trainuser.con.saveTrainuser".
     */
    private static String CODE = "fc.trainuser.con";
  
    @Autowired
    private FcTrainuserService fcTrainuserService;
    @Autowired
    private OcService ocService;
    @Autowired
    private FcTrainuserEntryService fcTrainuserEntryService;

     /**
      * Supplies the context name that the SpringmvcController base class asks for; this controller
      * answers "trainuser".
      */
     @Override
    protected String getContext() {
        return "trainuser";
    }

    /**
     * 增加培训记录服务
     */
    @RequestMapping(value = "saveTrainuser.json", name = "增加培训记录服务")
    @ResponseBody
    public HtmlJsonReBean saveTrainuser(HttpServletRequest request, String paramStr) {
        // A missing paramStr returns an error bean before any parsing, so no record and no order
        // are created.
        if (null == paramStr) {
            logger.error(CODE + ".saveTrainuser", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // saveOrder later reads the nested entry's area code and address detail, so the JSON is
        // expected to carry that entry.
        FcTrainuserDomain fcTrainuserDomain = (FcTrainuserDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, FcTrainuserDomain.class);
        fcTrainuserDomain.setTenantCode(getTenantCode(request));
        // The buyer fields come from the logged-in session; saveOrder reuses the buyer code and
        // name on the order's goods line and receiver name.
        UserSession userSession=getUserSession(request);
        fcTrainuserDomain.setTenantCode(getTenantCode(request));
        fcTrainuserDomain.setMemberBcode(userSession.getUserPcode());
        fcTrainuserDomain.setMemberBname(userSession.getUserName());
        fcTrainuserDomain.setMemberPhone(userSession.getUserPhone());
        // 商家租户编码
        fcTrainuserDomain.setMemberCode(getTeananMemberCode(request));
        // The seller name is fixed to the literal "平台" and is copied onto the order's goods line
        // as memberName.
        fcTrainuserDomain.setMemberName("平台");
        // The dataObj of the save result is treated as the new record's code, which links the
        // record to the order built below.
        HtmlJsonReBean htmlJsonReBean = fcTrainuserService.saveTrainuser(fcTrainuserDomain);
        String code=null;
        if (null!=htmlJsonReBean.getDataObj()&& ""!=htmlJsonReBean.getDataObj()){
            code = htmlJsonReBean.getDataObj().toString();
        }

        // When no code comes back, an empty HtmlJsonReBean is returned and the save service's own
        // result is not passed to the caller.
        HtmlJsonReBean htmlJsonReBean1 = new HtmlJsonReBean();
        if (null!=code&& !"".equals(code)){
            // The code becomes the order's external bill code and the goods and SKU identifiers.
            htmlJsonReBean1=saveOrder(request,fcTrainuserDomain, code);
        }
        return htmlJsonReBean1;
    }

    /**
     * 获取培训记录服务信息
     */
    @RequestMapping(value = "getTrainuser.json", name = "获取培训记录服务信息")
    @ResponseBody
    public FcTrainuserReDomain getTrainuser(Integer trainuserId) {
        // A blank id returns null without calling the service.
        if (StringUtils.isBlank(trainuserId)) {
            logger.error(CODE + ".getTrainuser", "param is null");
            return null;
        }
        FcTrainuserReDomain fcTrainuserReDomain=fcTrainuserService.getTrainuser(trainuserId);
        String trainuserCode = fcTrainuserReDomain.getTrainuserCode();
        // Entries are looked up by the record's code and tenant, not by its id.
        Map<String, Object> map = getQueryMapParam("trainuserCode,tenantCode", trainuserCode,fcTrainuserReDomain.getTenantCode());
        List<FcTrainuserEntryReDomain> fcTrainuserEntryReDomainArr = fcTrainuserEntryService.queryTrainuserEntryPage(map).getList();
        // Only the first entry of the returned page is attached; with no entries, the record is
        // returned as the service gave it.
        if (null!=fcTrainuserEntryReDomainArr&& fcTrainuserEntryReDomainArr.size()>0){
            fcTrainuserReDomain.setFcTrainuserEntryDomain(fcTrainuserEntryReDomainArr.get(0));
        }
        return fcTrainuserReDomain;
    }

    /**
     * 更新培训记录服务
     */
    @RequestMapping(value = "updateTrainuser.json", name = "更新培训记录服务")
    @ResponseBody
    public HtmlJsonReBean updateTrainuser(HttpServletRequest request, FcTrainuserDomain fcTrainuserDomain) {
        if (null == fcTrainuserDomain) {
            logger.error(CODE + ".updateTrainuser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant from the request replaces any tenantCode bound from the form.
        fcTrainuserDomain.setTenantCode(getTenantCode(request));
        return fcTrainuserService.updateTrainuser(fcTrainuserDomain);
    }

    /**
     * 删除培训记录服务
     */
    @RequestMapping(value = "deleteTrainuser.json", name = "删除培训记录服务")
    @ResponseBody
    public HtmlJsonReBean deleteTrainuser(Integer trainuserId) {
        if (StringUtils.isBlank(trainuserId)) {
            logger.error(CODE + ".deleteTrainuser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return fcTrainuserService.deleteTrainuser(trainuserId);
    }

    /**
     * 查询培训记录服务分页列表
     */
    @RequestMapping(value = "queryTrainuserPage.json", name = "查询培训记录服务分页列表")
    @ResponseBody
    public SupQueryResult<FcTrainuserReDomain> queryTrainuserPage(HttpServletRequest request) {
        // The request parameters become the query map, and sorting and fuzzy matching are switched
        // on.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Map.put replaces any dataState sent in the request, so the list always holds records in
        // state 1 only.
        param.put("dataState", 1);
        return fcTrainuserService.queryTrainuserPage(param);
    }

    /**
     * 更新培训记录服务状态
     */
    @RequestMapping(value = "updateTrainuserState.json", name = "更新培训记录服务状态")
    @ResponseBody
    public HtmlJsonReBean updateTrainuserState(String trainuserId, Integer dataState, Integer oldDataState) {
        // The id arrives as text and Integer.valueOf converts it; non-numeric text makes it throw
        // NumberFormatException.
        if (StringUtils.isBlank(trainuserId)) {
            logger.error(CODE + ".updateTrainuserState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return fcTrainuserService.updateTrainuserState(Integer.valueOf(trainuserId), dataState, oldDataState);
    }

    /**
     * Builds one order with one package holding one goods line at the record's amount and submits
     * it with createOcOrder. On success the result's dataObj becomes a map with contractType,
     * dataBmoney (the amount) and contractBillcode (the service's original dataObj), plus
     * contractBlance and contractPmode when settings exist. A null or failed result is returned
     * unchanged.
     */
    private HtmlJsonReBean saveOrder(HttpServletRequest request, FcTrainuserDomain fcTrainuserDomain, String code) {
        if (null == fcTrainuserDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrderDomain orderDomain = new OrderDomain();
        // The same "11" is the settings lookup key, the order's contractType, the shopping type
        // passed to createOcOrder and the contractType in the result map, so all four must change
        // together.
        String shoppingType = "11";
        Map<String,Object> map = new HashMap<>();
        TypeBean typeBean = ocService.getOcSetting(shoppingType,fcTrainuserDomain.getTenantCode());
        // With no setting found, balance and payment mode stay unset on the order and are absent
        // from the result map.
        if (null!= typeBean){
            orderDomain.setContractBlance(typeBean.getBlance());
            orderDomain.setContractPmode(typeBean.getPmode());
            map.put("contractBlance", typeBean.getBlance());
            map.put("contractPmode", typeBean.getPmode());
        }
        FcTrainuserEntryDomain fcTrainuserEntryDomain =fcTrainuserDomain.getFcTrainuserEntryDomain();
        //收货人信息赋值
        orderDomain.setAreaCode(fcTrainuserEntryDomain.getAreaCode());                                  //收件地区
        orderDomain.setContractRemark(fcTrainuserDomain.getTrainuserMemo());                       //订单备注
        orderDomain.setContractType(shoppingType);                                //订单类型
        orderDomain.setContractTypepro("02");                             //订单分类
        orderDomain.setGoodsReceiptArrdess(fcTrainuserEntryDomain.getAddressDetail());                       //收件人地址

        orderDomain.setGoodsReceiptMem(fcTrainuserDomain.getMemberBname());                            //收货人姓名
        orderDomain.setGoodsReceiptPhone("");                           //收货人电话
        // The training record code is stored as the external bill code, tying the order back to
        // the record.
        orderDomain.setContractNbillcode(code);                             //外部订单号
        List<PackageDomain> packageList = new ArrayList<>();
        orderDomain.setPackageList(packageList);
        PackageDomain packageDomain = new PackageDomain();
        packageList.add(packageDomain);
        //创建商品信息
        List<OrderContractGoodsBean> contractGoodsList = new ArrayList<>();
        packageDomain.setContractGoodsList(contractGoodsList);
        OrderContractGoodsBean ocContractGoodsDomain = new OrderContractGoodsBean();
        contractGoodsList.add(ocContractGoodsDomain);
        ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));
        // All four price fields take trainuserAamt and the quantity is 1, so an amount of 200
        // gives a single unit at 200 and a line total of 200.
        ocContractGoodsDomain.setContractGoodsInmoney(fcTrainuserDomain.getTrainuserAamt());                    //商品区域进价
        ocContractGoodsDomain.setContractGoodsMoney(fcTrainuserDomain.getTrainuserAamt());                    //商品销售价
        ocContractGoodsDomain.setContractGoodsPrice(fcTrainuserDomain.getTrainuserAamt());                    //商品实际价格
        ocContractGoodsDomain.setPricesetNprice(fcTrainuserDomain.getTrainuserAamt());
        ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));                             //购买商品个数
        ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));                             //购买商品个数,如果是第三方服务单价
        // Buyer name and training item name are joined with no separator, so "Li" and "Yoga" give
        // "LiYoga"; the SKU name below repeats this.
        ocContractGoodsDomain.setGoodsName(fcTrainuserDomain.getMemberBname() + fcTrainuserDomain.getTraintemName());                             //商品名
        // The record code fills the goods number, goods code, SKU code and SKU number alike.
        ocContractGoodsDomain.setGoodsNo(code);
        ocContractGoodsDomain.setGoodsCode(code);
        ocContractGoodsDomain.setSkuCode(code);
        ocContractGoodsDomain.setSkuNo(code);
        ocContractGoodsDomain.setSkuName(fcTrainuserDomain.getMemberBname() + fcTrainuserDomain.getTraintemName());
        ocContractGoodsDomain.setMemberBcode(fcTrainuserDomain.getMemberBcode());
        ocContractGoodsDomain.setMemberBname(fcTrainuserDomain.getMemberBname());
        ocContractGoodsDomain.setMemberCode(fcTrainuserDomain.getMemberCode());
        ocContractGoodsDomain.setMemberName(fcTrainuserDomain.getMemberName());
        UserSession userSession = getUserSession(request);
        List<OrderDomain> orderDomainList = new ArrayList<>();
        orderDomainList.add(orderDomain);
        map.put("contractType", shoppingType);
        // One order list, shopping type "11", the session, the app code and the environment code
        // go to the order service, with null as the last argument.
        HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList,
                shoppingType, userSession, getProappCode(request), getOauthEnvCode(request),null);
        // Only a non-null successful result has its dataObj swapped for the map, whose
        // contractBillcode keeps the service's original dataObj.
        if (null!=htmlJsonReBean&&htmlJsonReBean.isSuccess()){
            map.put("dataBmoney",fcTrainuserDomain.getTrainuserAamt());
            map.put("contractBillcode",htmlJsonReBean.getDataObj());
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        }else {
            return htmlJsonReBean;
        }
    }

}
