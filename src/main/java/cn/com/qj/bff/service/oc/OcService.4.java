package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractproDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.service.vd.VdFaccountService;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService{
	/**
	 * 账户服务
	 */
	@Autowired
	private VdFaccountService vdFaccountService;
	
	/**
	 * 用户地址服务
	 */
	@Autowired
	private UmAddressService umAddressService;
	
	private static String CODE = "oc.OcService";
	
	/**
     * 校验是否超限额
     */
    private HtmlJsonReBean checkOcShoppingCountsLimit(List<OcPackageDomain> ocShoppingReDomainList, String tenantCode,String memberBcode){
        try{
            StringBuffer buffer = new StringBuffer();
            for(OcPackageDomain ocPackageDomain : ocShoppingReDomainList){
                for(OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()){
                    if(!checkUserGoodsLimitByOrder(ocContractGoodsDomain.getTenantCode(),ocContractGoodsDomain.getMemberCode(), ocContractGoodsDomain.getSkuNo(), ocContractGoodsDomain.getCountsLimit(),ocContractGoodsDomain.getGoodsCamount().intValue(),ocContractGoodsDomain.getMemberBcode())){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,ocContractGoodsDomain.getGoodsName()+"-超限购数量:"+ocContractGoodsDomain.getCountsLimit());
                    }
                }
            }
        }catch (Exception e){
            logger.error(CODE + ".checkOcShoppingCountsLimit.ex=====", e);
        }

        return new HtmlJsonReBean();
    }
    /**
     * 查询商品限购（sku），下单统计
     * @param memberBcode 父商家编码
     * @return
     */
    public List<Map> queryUserContractGoodsNum(String tenantCode, String skuNo,String memberBcode,Date gmtCreateStart){
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("tenantCode",tenantCode);
        if(StringUtils.isNotBlank(skuNo)){
            map.put("skuNo",skuNo);
        }
        if(StringUtils.isNotBlank(memberBcode)){
            map.put("memberBcode",memberBcode);
        }
        if (gmtCreateStart!=null){
            map.put("gmtCreateStart",gmtCreateStart);
        }
        map.put("dataStateStr", "0,1,2,3,5");
        List<Map> list = queryUserContractGoodsNumM(map);
        if(ListUtil.isEmpty(list)){
            logger.error(CODE+".queryUserContractGoodsNum =====查询商品下单统计=====",map);
        }else {
            logger.error(CODE+".queryUserContractGoodsNum =====查询商品下单统计=====",list.size());
        }
        return list;
    }
    public List<Map> queryUserContractGoods(String tenantCode, String skuCode,String memberBcode){
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("tenantCode",tenantCode);
        if(StringUtils.isNotBlank(skuCode)){
            map.put("skuCode",skuCode);
        }
        if(StringUtils.isNotBlank(memberBcode)){
            map.put("memberBcode",memberBcode);
        }
        map.put("dataStateStr", "0,1,2,3,5");
        List<Map> list = queryUserContractGoodsM(map);
        if(ListUtil.isEmpty(list)){
            logger.error(CODE+".queryUserContractGoods =====查询下单商品=====",map);
        }
        return list;
    }
    public List<Map> queryUserContractGoodsNumM(Map<String,Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.contract.queryUserContractGoodsNum");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,Map.class);
    }
    public List<Map> queryUserContractGoodsM(Map<String,Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.contract.queryUserContractGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,Map.class);
    }
   
    /**
     * 检查礼包余额
     * @return
     */
    private String checkGiftNum(String giftChange,BigDecimal giftUserCamt,BigDecimal giftUserCnum, List<OcContractDomain> ocContractDomainList){
        if (ListUtil.isEmpty(ocContractDomainList)){
            return "checkGiftNum 订单异常";
        }
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal goodsMoney = BigDecimal.ZERO;
        for (OcContractDomain ocContractDomain : ocContractDomainList){
            goodsNum = goodsNum.add(ocContractDomain.getGoodsNum());
            goodsMoney = goodsMoney.add(ocContractDomain.getGoodsMoney());
        }
        if ("0".equals(giftChange)){
            if (null!=giftUserCamt && giftUserCamt.compareTo(goodsMoney)<0){
                return "礼包剩余金额不足";
            }
        }
        if ("1".equals(giftChange)){
            if (null!=giftUserCnum && giftUserCnum.compareTo(goodsNum) <0){
                return "礼包剩余数量不足";
            }
        }
        return "success";
    }

    /**
     * 检查当前配置（暂不做校验，直接返回成功）
     * @return
     */
    private String checkTginfoConfiguration(String tginfoCode, UserSession userSession,String proappCode, OcContractDomain contractDomain){
        return "success";
    }
    
//  组装收货地址信息
    private OrderDomain makeaddress(OrderDomain orderDomain,String tenantCode) throws Exception{
    	long startTime = System.currentTimeMillis();
    	String addressMember = "";
        String addressAll = "";
        String addressPhone = "";
        OrderDomain addressOrderDomain = new OrderDomain();
        Map<String,Object> addressMap = new HashMap<String,Object>();
    	if(StringUtils.isBlank(orderDomain.getAddressCode())){
    		addressMember = orderDomain.getGoodsReceiptMem();
            addressAll = orderDomain.getGoodsReceiptArrdess();
            addressPhone = orderDomain.getGoodsReceiptPhone();
    	}else{
    		Map<String,Object> map = new HashMap<String, Object>();
            map.put("addressCode",orderDomain.getAddressCode());
            map.put("tenantCode", tenantCode);
            UmAddressReDomain umAddressRe = umAddressService.getAddressByCode(map);
            logger.debug(CODE + ".createOrder8.2.1", System.currentTimeMillis() - startTime);
            if(null == umAddressRe){
            	throw new Exception("地址信息异常");
            }
            logger.debug(CODE + ".createOrder8.2.2", System.currentTimeMillis() - startTime);
            addressMember = umAddressRe.getAddressMember();//收件人
            if(StringUtils.isBlank(umAddressRe.getRoadName()) || "暂不选择".equals(umAddressRe.getRoadName())){
            	umAddressRe.setRoadName("");
            }
            addressAll = umAddressRe.getProvinceName()+umAddressRe.getCityName()+umAddressRe.getAreaName()+umAddressRe.getRoadName()+umAddressRe.getAddressDetail();//收件地址
            addressPhone = umAddressRe.getAddressPhone();//收件人电话
            addressOrderDomain.setGoodsReceiptMem(addressMember);
            addressOrderDomain.setGoodsReceiptArrdess(addressAll);
            addressOrderDomain.setGoodsReceiptPhone(addressPhone);
            addressOrderDomain.setAreaCode(umAddressRe.getAreaCode());
            addressMap.put("provinceCode", umAddressRe.getProvinceCode());
            addressMap.put("provinceName", umAddressRe.getProvinceName());
            addressMap.put("cityCode", umAddressRe.getCityCode());
            addressMap.put("cityName", umAddressRe.getCityName());
            addressMap.put("areaName", umAddressRe.getAreaName());
            addressMap.put("areaCode", umAddressRe.getAreaCode());
    	}
    	List<OcContractproDomain> ocContractproDomainList = null;
    	ocContractproDomainList = new ArrayList<>();
        if(MapUtil.isNotEmpty(addressMap)){
        	OcContractproDomain ocContractproDomain = new  OcContractproDomain();
        	ocContractproDomain.setContractproKey("address");
        	ocContractproDomain.setContractproName("地址数据");
        	ocContractproDomain.setContractproValue(JsonUtil.buildNormalBinder().toJson(addressMap));
        	ocContractproDomainList.add(ocContractproDomain);
        }
        addressOrderDomain.setOcContractproDomainList(ocContractproDomainList);
        //收货人
        OcContractproDomain ocContractproMember = new OcContractproDomain();
        ocContractproMember.setContractproKey("goodsReceiptMem");
        ocContractproMember.setContractproValue(addressOrderDomain.getGoodsReceiptMem());
        ocContractproMember.setContractproValue1(addressOrderDomain.getGoodsReceiptMem());
        ocContractproDomainList.add(ocContractproMember);
        //收货地址
        OcContractproDomain ocContractproAddress = new OcContractproDomain();
        ocContractproAddress.setContractproKey("goodsReceiptArrdess");
        ocContractproAddress.setContractproValue(addressOrderDomain.getGoodsReceiptArrdess());
        ocContractproAddress.setContractproValue1(addressOrderDomain.getGoodsReceiptArrdess());
        ocContractproDomainList.add(ocContractproAddress);
        //收货人电话
        OcContractproDomain ocContractproPhone = new OcContractproDomain();
        ocContractproPhone.setContractproKey("goodsReceiptPhone");
        ocContractproPhone.setContractproValue(addressOrderDomain.getGoodsReceiptPhone());
        ocContractproPhone.setContractproValue1(addressOrderDomain.getGoodsReceiptPhone());
        ocContractproDomainList.add(ocContractproPhone);
        logger.debug(CODE + ".createOrder8.2.5", System.currentTimeMillis() - startTime);
        return addressOrderDomain;
    
    }
    
    public JSONObject encryptOcContractApiData(OrderDomain orderDomain){
    	JSONObject jsonObject = new JSONObject();
    	List<JSONObject> secBaseDtoList = new ArrayList<>();
    	JSONObject secBaseDto = null;
    	
    	if(StringUtils.isNotBlank(orderDomain.getGoodsReceiptMem())){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", orderDomain.getGoodsReceiptMem());
        	secBaseDto.put("descriptor", "GoodsReceiptMem");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(orderDomain.getGoodsReceiptArrdess())){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", orderDomain.getGoodsReceiptArrdess());
        	secBaseDto.put("descriptor", "GoodsReceiptArrdess");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(orderDomain.getGoodsReceiptPhone())){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", orderDomain.getGoodsReceiptPhone());
        	secBaseDto.put("descriptor", "GoodsReceiptPhone");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    
    	jsonObject.put("secBaseDtoList", secBaseDtoList);
    	return jsonObject;
    }
    
    public List<JSONObject> desensitizationOcContractApiData(String name, String tel, String address){
    	JSONObject jsonObject = new JSONObject();
    	List<JSONObject> secBaseDtoList = new ArrayList<>();
    	JSONObject secBaseDto = null;
    	
    	if(StringUtils.isNotBlank(name)){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", name);
        	secBaseDto.put("descriptor", "NAME");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(tel)){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", tel);
        	secBaseDto.put("descriptor", "TEL");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    	
    	if(StringUtils.isNotBlank(address)){
    		secBaseDto = new JSONObject();
        	secBaseDto.put("data", address);
        	secBaseDto.put("descriptor", "ADDRESS");
        	
        	secBaseDtoList.add(secBaseDto);
        }
    
    	return secBaseDtoList;
    }
    
    /**
     * 生成订单
     */
    public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
            String proappCode, String oauthEnvCode, String contractProperty){
        return createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode, null, contractProperty);
    }
    
    /**
     * 开启大数据开关时，将订单推送到 kafka
     */
    public void sendOrderBigData(List<OcContractDomain> ocContractDomainList, String tenantCode){
        if(null == ocContractDomainList || ocContractDomainList.size() == 0){
            return;
        }
        String bigdataFlag = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-bigdata-bigdataflag");
        if(StringUtils.isBlank(bigdataFlag) || !"true".equals(bigdataFlag)){
            return;
        }
        for(OcContractDomain ocContractDomain : ocContractDomainList){
            ocContractDomain.setPackageList(null);
            ocContractDomain.setOcContractSettlList(null);
            String value = "{\"paasLabel\":\"orderPayment\",\"message\":"
                    + JsonUtil.buildNormalBinder().toJson(ocContractDomain) + "}";
            PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("kafka.adapter.sendProducerInfo");
            pmap.putParam("topic", "paas_business");
            pmap.putParam("value", value);
            htmlIBaseService.sendMesReBeanInAsync(pmap);
        }
    }
    
    public HtmlJsonReBean sendBatchContractByDel(List<OcContractDomain> ocContractDomainList, List<Integer> shoppingGoodsIdList){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendBatchContractByDel");
        pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    
    public HtmlJsonReBean sendBatchContractByDelByCode(List<OcContractDomain> ocContractDomainList, List<String> shoppingGoodsCodeList){
        PostParamMap<String,Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendBatchContractByDelByCode");
        pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
        pmap.putParamToJson("shoppingGoodsCodeList", shoppingGoodsCodeList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    
    public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList,
            OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList, List<SkuDomain> giftSkuIdList,
            String oauthEnvCode, PmCheckBean pmCheckBean) throws Exception{
        if(ListUtil.isEmpty(packageList)){
            throw new Exception("包裹信息为空");
        }
        List<OcPackageDomain> packageDomainList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        for(PackageDomain packageDomain : packageList){
            OcPackageDomain ocPackageDomain = makePackageDomain(packageDomain, ocContractDomain, giftSkuIdList,
                    oauthEnvCode, pmCheckBean, allGoodsList, null, null, null);
            packageDomainList.add(ocPackageDomain);
            if(null != shoppingGoodsIdList && null != packageDomain.getShoppingGoodsIdList()){
                shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
            }
        }
        if(StringUtils.isBlank(ocContractDomain.getMemberMcode())){
            ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
            ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
        }
        for(OcPackageDomain ocPackageDomain : packageDomainList){
            makePack(ocContractDomain, ocPackageDomain, true);
        }
        return packageDomainList;
    }
    
    public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList,
            OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList, List<String> shoppingGoodsCodeList,
            List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean,
            Map<String, RsSkuReDomain> skuDomainMap, Map<String, RsResourceGoodsReDomain> goodsReDomainMap,
            UserSession userSession) throws Exception{
        if(ListUtil.isEmpty(packageList)){
            throw new Exception("包裹信息为空");
        }
        List<OcPackageDomain> packageDomainList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        for(PackageDomain packageDomain : packageList){
            OcPackageDomain ocPackageDomain = makePackageDomain(packageDomain, ocContractDomain, giftSkuIdList,
                    oauthEnvCode, pmCheckBean, allGoodsList, skuDomainMap, goodsReDomainMap, userSession);
            packageDomainList.add(ocPackageDomain);
            if(null != shoppingGoodsIdList && null != packageDomain.getShoppingGoodsIdList()){
                shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
            }
            if(null != shoppingGoodsCodeList && null != packageDomain.getShoppingGoodsCodeList()){
                shoppingGoodsCodeList.addAll(packageDomain.getShoppingGoodsCodeList());
            }
        }
        if(StringUtils.isBlank(ocContractDomain.getMemberMcode())){
            ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
            ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
        }
        for(OcPackageDomain ocPackageDomain : packageDomainList){
            makePack(ocContractDomain, ocPackageDomain, true);
        }
        return packageDomainList;
    }
    
    private Object UUIDLock = new Object();
    protected String createUUIDString() {
		synchronized (UUIDLock) {
			return UUID.randomUUID().toString().replace("-", "");
		}
	}
    
    private VdFaccountInfo getVd(String memberCode, String tenantCode) {
    	if(StringUtils.isBlank(memberCode) ||
    			StringUtils.isBlank(tenantCode)) {
    		logger.error(CODE+".getVd","memberCode:"+memberCode+"-----tenantCode:"+tenantCode);
    		if(StringUtils.isBlank(memberCode)) {
    			return null;
    		}
    	}
    	String type = memberCode.substring(0,1);
    	String faccountType = "101";
    	if("2".equals(type)) {
    		faccountType = "201";
    	}
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		Map<String,VdFaccountInfo> account = new HashMap<String, VdFaccountInfo>();
		if(null != vdList && !vdList.isEmpty()) {
			for(VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account.get(faccountType);
	}
}
