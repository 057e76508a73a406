package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.convert.ContractCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractproDomain;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService{

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Resource
    ContractCopier contractCopier;
    private static String CODE = "oc.OcService";

    /**
     * 商品信息校验
     * @param contractGoodsList
     * @param userSession
     * @return 校验不通过时的提示信息，通过时为空串
     */
    private String checkShowShoppingDomainList(List<OcContractGoodsDomain> contractGoodsList,UserSession userSession,OcContractDomain contractDomain,String channelCode,String tenantCode,PmCheckBean pmCheckBean) {
        if(ListUtil.isEmpty(contractGoodsList)){
            return "";
        }
        for(OcContractGoodsDomain ocContractGoodsDomain:contractGoodsList){
            BigDecimal pricesetNprice = ocContractGoodsDomain.getPricesetNprice();
            BigDecimal pricesetRefrice = ocContractGoodsDomain.getPricesetRefrice();
            ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
            ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());

            ocContractGoodsDomain.setPricesetOldNprice(pricesetNprice);
            ocContractGoodsDomain.setPricesetOldRefrice(pricesetRefrice);
        }
        //获取商品的 销售模式和时间的信息
        OcInfoBean pmInfoBean = checkPricePm(contractGoodsList,pmCheckBean);
        if(null != pmInfoBean && !"success".equals(pmInfoBean.getFlag())){
            return  pmInfoBean.getMsg();
        }
        contractGoodsList = pmInfoBean.getPmContractGoodsDomainList();
        List<Map<String,Object>> objmapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(contractGoodsList), Object.class);
        List<Map<String,Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList,userSession,channelCode,tenantCode);
        Map<String,OcContractGoodsDomain> ocmap = new HashMap<>();
        if(!ListUtil.isEmpty(list)){
            List<OcContractGoodsDomain> rsShoppingDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list),OcContractGoodsDomain.class);
            if(ListUtil.isNotEmpty(rsShoppingDomainList)) {
                for(OcContractGoodsDomain ocShoppingGoodsDomain:rsShoppingDomainList) {
                    if(StringUtils.isBlank(ocShoppingGoodsDomain.getContractGoodsGtype())){
                        ocShoppingGoodsDomain.setContractGoodsGtype("0");
                    }
                    ocmap.put(ocShoppingGoodsDomain.getSkuCode()+"-"+ocShoppingGoodsDomain.getContractGoodsGtype(), ocShoppingGoodsDomain);
                }
            }
        }


        for(OcContractGoodsDomain ocContractGoodsDomain:contractGoodsList){
            if(StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())){
                ocContractGoodsDomain.setContractGoodsGtype("0");
            }
            if("0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                OcContractGoodsDomain ocContractGoodsDomain1 = ocmap.get(ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractGoodsGtype());
                if(null != ocContractGoodsDomain1) {
                    boolean tjCheck = true;
                    if ("08".equals(contractDomain.getContractType())) {
                        tjCheck = false;
                    }

                    //兼容预售给预售价的处理
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())) {
                        String cacheKey = ocContractGoodsDomain.getGinfoCode() + "-" + tenantCode;
                        PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
                        if (null != pmPromotionInDomain && pmPromotionInDomain.getPbCode().equals("0022") && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice()) == 0) {
                            tjCheck = false;
                        }
                    }
                    if (tjCheck && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain1.getPricesetNprice()) != 0) {
                        logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice", ocContractGoodsDomain.getSkuCode() + "=" + ocContractGoodsDomain.getPricesetOldNprice() + "==" + ocContractGoodsDomain1.getPricesetNprice());
                        return "商品信息异常";
                    }
                }else{
                    if(0 != BigDecimal.ZERO.compareTo( ocContractGoodsDomain.getPricesetOldNprice())){
                        boolean tjCheck = true;
                        //兼容预售给预售价的处理
                        if (StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())) {
                            String cacheKey = ocContractGoodsDomain.getGinfoCode() + "-" + tenantCode;
                            PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
                            if (null != pmPromotionInDomain && pmPromotionInDomain.getPbCode().equals("0022") && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice()) == 0) {
                                tjCheck = false;
                            }
                        }
                        if ( tjCheck && ocContractGoodsDomain.getPricesetOldNprice().compareTo( ocContractGoodsDomain.getPricesetNprice()) != 0) {
                            logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice1", ocContractGoodsDomain.getSkuCode() + "=" + ocContractGoodsDomain.getPricesetOldNprice() + "==" +  ocContractGoodsDomain.getPricesetNprice());
                            return  "商品信息异常1";
                        }
                    }

                }
            } else {
                //直接用
                ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
                ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
                continue;
            }
            // 用来回显dh
            ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
            ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
            if ("08".equals(contractDomain.getContractType())){
                //兼容钉货不通过商品的总额府值
                ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                logger.error(CODE + ".checkShowShoppingDomainList.contractGoodsMoney", ocContractGoodsDomain.getPricesetNprice()+"="+ocContractGoodsDomain.getGoodsCamount()+ "=="+ ocContractGoodsDomain.getContractGoodsMoney());

            }
        }
        return "";
    }


    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession,String proappCode,String oauthEnvCode, OrgUserBean orgUserBean,String contractProperty) {
        return createOcOrder(orderDomainList,contractType, userSession,proappCode,oauthEnvCode, orgUserBean,contractProperty,null,null);
    }

    public HtmlJsonReBean getNewStockByIdToVop(List<WhGoodsBean> whGoodsBeans, String areaStr,String memberCode,String tenantCode,String channelCode) {
        PostParamMap<String, Object>  pmap = new PostParamMap<String, Object>("cmc.disGoods.checkGoods");
        pmap.putParamToJson("whGoodsBeanList", whGoodsBeans);
        pmap.putParam("areaStr", areaStr);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("channelCode", channelCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList,String contractType, UserSession userSession,String proappCode,String oauthEnvCode, OrgUserBean orgUserBean,String contractProperty,PmCheckBean pmCheckBean,String tginfoCode) {
        long startTime = System.currentTimeMillis();
        if(ListUtil.isEmpty(orderDomainList) || null == userSession ) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        long start = System.currentTimeMillis();

        List<OcContractDomain> ocContractDomainList = new ArrayList<>();
        List<Integer> shoppingGoodsIdList = new ArrayList<>();
        List<String> shoppingGoodsCodeList = new ArrayList<>();
        String tenantCode = userSession.getTenantCode();
        //判断礼包变更
        String giftChange = "", myType = "";
        BigDecimal giftUserCnum = BigDecimal.ZERO;
        BigDecimal giftUserCamt = BigDecimal.ZERO;
        String bak = checkByDataState(userSession.getUserPcode(), userSession.getTenantCode());
         if(StringUtils.isNotBlank(bak)){
             return  new HtmlJsonReBean("error", "此用户被加入黑名单");
         }
        Map<String,RsResourceGoodsReDomain> goodsReDomainMap = new HashMap<>();
        OrderDomain addressOrderDomain =null;
        List<OcContractGoodsDomain> allGoodsDomains = new ArrayList<>();
        //参数整理
        for(OrderDomain orderDomain:orderDomainList) {
            if(null == addressOrderDomain){
                try {
                    addressOrderDomain = makeaddress(orderDomain,tenantCode);
                } catch (Exception e) {
                    return new HtmlJsonReBean("error", e.getMessage());
                }
            }
                if (ListUtil.isNotEmpty(orderDomain.getPackageList())) {
                    for (PackageDomain ocPackageDomain : orderDomain.getPackageList()) {
                        if (ListUtil.isNotEmpty(ocPackageDomain.getContractGoodsList())) {
                            allGoodsDomains.addAll(contractCopier.copyOrCoGoodsBeanListToOcCoGoodsDomainList(ocPackageDomain.getContractGoodsList()));
                        }
                    }
                }
        }

        Map<String, RsSkuReDomain> skuDomainMap =  getRsSkuDomainAndGoods(allGoodsDomains,goodsReDomainMap,userSession);
        for(OrderDomain orderDomain:orderDomainList) {
            OcContractDomain contractDomain;
            BigDecimal packageFareNum  = BigDecimal.ZERO;
            logger.debug(CODE + ".makePackageDomainList", orderDomain.getFreightFare());
            try {
                List<OcContractproDomain> ocContractproDomainList =orderDomain.getOcContractproDomainList() ;
                if(ListUtil.isEmpty(orderDomain.getOcContractproDomainList())){
                    ocContractproDomainList = new ArrayList<>();
                    orderDomain.setOcContractproDomainList(ocContractproDomainList);
                }
                ocContractproDomainList.addAll(addressOrderDomain.getOcContractproDomainList());
                //设置地址信息
                (orderDomain).setGoodsReceiptMem(addressOrderDomain.getGoodsReceiptMem());
                (orderDomain).setGoodsReceiptArrdess(addressOrderDomain.getGoodsReceiptArrdess() );
                (orderDomain).setGoodsReceiptPhone(addressOrderDomain.getGoodsReceiptPhone());
                (orderDomain).setAreaCode(addressOrderDomain.getAreaCode());
                logger.debug(CODE + ".createOrder8.3", System.currentTimeMillis() - startTime);
                contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                logger.debug(CODE + ".createOrder8.4", System.currentTimeMillis() - startTime);
                if (null == contractDomain) {
                    logger.error(CODE + ".createOcOrder.contractDomain");
                    return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
                }
                if(StringUtils.isNotBlank(contractProperty)){
                    contractDomain.setContractProperty(contractProperty);
                }

                if(StringUtils.isBlank(contractDomain.getContractProperty()) ){
                    contractDomain.setContractProperty("0");
                }
                if(null == pmCheckBean){
                    pmCheckBean = getPmCheckBean(contractDomain.getPmChannelCode(),proappCode,tenantCode,contractDomain.getMemberBcode(),contractDomain.getMemberBname(),contractDomain.getUserName(),contractDomain.getContractPmode());
                    logger.debug(CODE + ".createOrder8.5", System.currentTimeMillis() - startTime);
                }else{
                    pmCheckBean.setContractPmode(contractDomain.getContractPmode());
                    if(StringUtils.isNotBlank(orderDomain.getPmChannelCode())){
                        pmCheckBean.setChannelCode(orderDomain.getPmChannelCode());
                    }
                }
                pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
                (contractDomain).setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList, shoppingGoodsCodeList, orderDomain.getGiftSkuIdList(), oauthEnvCode, pmCheckBean,skuDomainMap,goodsReDomainMap,userSession));
                logger.debug(CODE + ".createOrder8.6", System.currentTimeMillis() - startTime);
                if(ListUtil.isNotEmpty(contractDomain.getPackageList())){
                    for(OcPackageDomain ocPackageDomain:contractDomain.getPackageList()){
                        if(StringUtils.isNotBlank(ocPackageDomain.getPackageFare())){
                            String packageFare = ocPackageDomain.getPackageFare();
                            if(isNumeric(packageFare)){
                                BigDecimal bigDecimal = BigDecimal.valueOf(Double.valueOf(packageFare));
                                packageFareNum = packageFareNum.add(bigDecimal);
                            }
                        }
                    }
                }
                if(null != orderDomain.getFreightFare() && packageFareNum.compareTo(orderDomain.getFreightFare()) != 0 ){
                    logger.error(CODE+"运费信息", "new: "+packageFareNum +" old"+orderDomain.getFreightFare());
                    logger.error(CODE+"运费信息.PackageList", JsonUtil.buildNormalBinder().toJson(contractDomain.getPackageList()));
                    return new HtmlJsonReBean(CODE + ".saveContract.FreightFare","运费信息不正确，请重新下单");
                }
            }catch (Exception e){
                logger.error(CODE + ".createOcOrder.ex",e);
                return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
            }

            String msg = checkOrder(contractDomain);
            logger.debug(CODE + ".createOrder8.7", System.currentTimeMillis() - startTime);
            if( StringUtils.isNotBlank(msg) ){
                return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
            }
            HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
            logger.debug(CODE + ".createOrder8.8", System.currentTimeMillis() - startTime);
            if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
                if(StringUtils.isBlank(contractDomain.getCompanyCode())) {
                    contractDomain.setCompanyCode(userSession.getCompanyCode());
                    contractDomain.setCompanyShortname(userSession.getCompanyShortname());
                }
                //设置发货商户信息
                if(null !=orgUserBean && StringUtils.isNotBlank(orgUserBean.getCompanyShortname())){
                    contractDomain.setCompanyShortname(orgUserBean.getCompanyShortname());
                }

                giftChange=contractDomain.getGiftChange();
                giftUserCamt=contractDomain.getGiftUserCamt();
                giftUserCnum=contractDomain.getGiftUserCnum();
                myType=contractDomain.getContractType();
                if ("08".equals(myType)){
                    contractDomain.setMemberCode(userSession.getUserinfoParentCode());
                    contractDomain.setMemberName(userSession.getCompanyShortname());
                }
                contractDomain.setMemberBname(userSession.getUserPhone());
                contractDomain.setContractUserurl(userSession.getUserPhone());
                contractDomain.setCustrelCode(userSession.getUserPhone());
                ocContractDomainList.add(contractDomain);
                //校验购买数量限制
                HtmlJsonReBean checkJson = checkOcShoppingCountsLimit(contractDomain.getPackageList(), userSession.getTenantCode(), userSession.getUserPcode());
                logger.debug(CODE + ".createOrder8.9", System.currentTimeMillis() - startTime);
                if (!"success".equals(checkJson.getSysRecode())) {
                    return checkJson;
                }
            }else{
                return htmlJsonReBean;
            }
        }

        try {
            checkBtachPm(ocContractDomainList, pmCheckBean, ocContractDomainList.get(0));
            logger.debug(CODE + ".createOrder8.10", System.currentTimeMillis() - startTime);
        }catch (Exception e){
            logger.error(CODE + ".saveContract.checkBtachPm.e",e);
            return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm",e.getMessage());
        }
        HtmlJsonReBean htmlJsonReBean = null;
        shoppingGoodsIdList = shoppingGoodsIdList.stream().distinct().collect(Collectors.toList());
        shoppingGoodsCodeList = shoppingGoodsCodeList.stream().distinct().collect(Collectors.toList());
        if (ListUtil.isNotEmpty(shoppingGoodsCodeList)) {
            htmlJsonReBean = sendBatchContractByDelCodeNew(ocContractDomainList, shoppingGoodsCodeList);
        }else {
            htmlJsonReBean = sendBatchContractByDelNew(ocContractDomainList, shoppingGoodsIdList);
        }
        Object dataObj = htmlJsonReBean.getDataObj();
        if(null != dataObj){
            Map<String, Object> remap = JsonUtil.buildNormalBinder().getJsonToMap(dataObj.toString(), String.class, Object.class);
            if(MapUtil.isEmpty(remap) || !(Boolean)remap.get("success")){
                if(null != remap.get("errMsg")){
                    return new HtmlJsonReBean("error",remap.get("errMsg").toString());
                }else{
                    return new HtmlJsonReBean("error","订单异常");
                }
            }
        }
        logger.debug(CODE + ".createOrder8.12", System.currentTimeMillis() - startTime);
        long end = System.currentTimeMillis();
        logger.info("=====createOcOrder=====",end - start);
        return htmlJsonReBean;
    }

    private String checkByDataState(String usaerinfoCode, String tenantCode) {
       String supValue = SupDisUtil.getMap("Blakrange-memberCode","all-"+usaerinfoCode+"-"+tenantCode);
       return supValue;
    }
    /**
     * 判断字符串是否为非负数字（可带小数点及d/D后缀）
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+[.]{0,1}[0-9]*[dD]{0,1}");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
