package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.ActivitySkuInfoDTO;
import cn.com.qj.bff.domain.pm.PmBpmBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmGoodsBean;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.UserPmInfoBpmBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.pm.PmPromotionEngineService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private PmPromotionEngineService pmPromotionEngineService;
    @Autowired
    PmPromotionService pmPromotionService;
    @Autowired
    private SearchengineService searchengineService;
    private static String CODE = "oc.OcService";

    public List<OcShoppingReDomain> makePm(List<OcShoppingReDomain> ocShoppingReDomainList, String flag, PmCheckBean pmCheckBean)
            throws ApiException {
        if (ListUtil.isEmpty(ocShoppingReDomainList)) {
            return null;
        }
        List<OcShoppingReDomain> reOcShoppingReDomainList = null;
        if (StringUtils.isNotBlank(flag)) {
            reOcShoppingReDomainList = checkAvailableActivity(ocShoppingReDomainList,pmCheckBean);
        } else {
            pmCheckBean.setAutoHitPromotion("1");
            reOcShoppingReDomainList = checkPromotionForShoppingList(ocShoppingReDomainList, pmCheckBean);
        }
        if(ListUtil.isEmpty(reOcShoppingReDomainList)){
            reOcShoppingReDomainList = ocShoppingReDomainList;
        }
        TypeBean typeBean = null;

        String tenantCode = "";
        StringBuilder skuNoStrBuilder = new StringBuilder();
        String channelCode = "";
        int i = 0;
        Map<String,String> ocShoppingpackgeDomainMap = new HashMap<>();
        for (OcShoppingReDomain ocShoppingReDomain : reOcShoppingReDomainList) {
            if(StringUtils.isBlank(channelCode)){
                channelCode = ocShoppingReDomain.getChannelCode();
            }
            ocShoppingReDomain.setShoppingpackageList(createPackgeSum(ocShoppingReDomain.getShoppingpackageList()));
            BigDecimal contractMoney = BigDecimal.ZERO;
            tenantCode = ocShoppingReDomain.getTenantCode();
            if(null == ocShoppingReDomain.getShoppingCamount()){
                ocShoppingReDomain.setShoppingCamount(BigDecimal.ZERO);
            }
            if(null == ocShoppingReDomain.getShoppingCweight()){
                ocShoppingReDomain.setShoppingCweight(BigDecimal.ZERO);
            }
            if(null == ocShoppingReDomain.getGoodsMoney()){
                ocShoppingReDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            if(null == ocShoppingReDomain.getGoodsPmoney()){
                ocShoppingReDomain.setGoodsPmoney(BigDecimal.ZERO);
            }
            typeBean = this.getOcSetting(ocShoppingReDomain.getShoppingType(), tenantCode);
            List<OcShoppingGoodsDomain> goodslist = new ArrayList<>();
            if (ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())) {
                for (OcShoppingpackgeDomain ocPackageDomain : ocShoppingReDomain.getShoppingpackageList()) {
                    if(StringUtils.isBlank(ocPackageDomain.getShoppingpackgeCode())){
                        ocPackageDomain.setShoppingpackgeCode(String.valueOf(i));
                    }
                    goodslist.addAll(ocPackageDomain.getShoppingGoodsList());
                    if (StringUtils.isBlank(flag) && StringUtils.isNotBlank(ocPackageDomain.getPromotionCode())
                            && ocPackageDomain.isResidualCostFlag()) {
                        throw new ApiException("订单金额无法参加营销活动");
                    }
                    if(StringUtils.isNotBlank(ocPackageDomain.getPbCode()) && "0001".equals(ocPackageDomain.getPbCode())){
                        List<PmGoodsBean> giftList = ocPackageDomain.getGiftList();
                        if(ListUtil.isNotEmpty(giftList)){
                            skuNoStrBuilder.append(giftList.get(0).getSkuNo()).append(",");
                            ocShoppingpackgeDomainMap.put(ocPackageDomain.getShoppingpackgeCode(), giftList.get(0).getSkuNo());
                        }
                    }
                    i++;
                }

                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : goodslist) {
                    if(null == ocShoppingGoodsDomain.getPricesetNprice()){
                        ocShoppingGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    }
                    if(null == ocShoppingGoodsDomain.getGoodsCamount()){
                        ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
                    }
                    if(null == ocShoppingGoodsDomain.getGoodsCweight()){
                        ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
                    }
                    if(StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingCode())){
                        ocShoppingGoodsDomain.setShoppingCode("noShopping");
                    }
                    if(StringUtils.isNotBlank(ocShoppingGoodsDomain.getPmMessage())){
                        ocShoppingReDomain.setChange(true);
                        ocShoppingReDomain.setPmMessage(ocShoppingGoodsDomain.getPmMessage());
                    }
                    contractMoney = contractMoney.add(ocShoppingGoodsDomain.getPricesetNprice().multiply(ocShoppingGoodsDomain.getGoodsCamount()));
                    ocShoppingReDomain.setShoppingCamount(ocShoppingReDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
                    ocShoppingReDomain.setShoppingCweight(ocShoppingReDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
                    if (StringUtils.isBlank(ocShoppingReDomain.getShoppingCode())) {
                        ocShoppingReDomain.setShoppingCode("noShopping");
                    }
                }
                ocShoppingReDomain.setGoodsMoney(contractMoney);
            }
        }
        if(StringUtils.isNotBlank(skuNoStrBuilder.toString())){
            skuNoStrBuilder.deleteCharAt(skuNoStrBuilder.length() - 1);
            List<RsSkuReDomain> reSkuListBySkuNo = null;
            try {
                reSkuListBySkuNo = searchengineService.findReSkuListBySkuNo(skuNoStrBuilder.toString(), channelCode, tenantCode);
            } catch (Exception e) {
                logger.error(CODE + ".makePm findReSkuListBySkuNo get skuES null", e);
            }
            if(ListUtil.isEmpty(reSkuListBySkuNo)){
                logger.debug(CODE + ".makePm findReSkuListBySkuNoEs is null");
                Map<String, Object> param = new HashMap<>();
                param.put("tenantCode",tenantCode);
                param.put("channelCode",channelCode);
                param.put("skuNo",skuNoStrBuilder.toString());
                param.put("goodsType","00");
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(param);
                if(ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
                    reSkuListBySkuNo = rsSkuReDomainSupQueryResult.getList();
                }
            }
            HashMap<String,RsSkuReDomain> reDomainHashMap = new HashMap<>();
            if(ListUtil.isNotEmpty(reSkuListBySkuNo)){
                for(RsSkuReDomain rsSkuReDomain : reSkuListBySkuNo){
                    reDomainHashMap.put(rsSkuReDomain.getSkuNo(),rsSkuReDomain);
                }
            }
            for(OcShoppingReDomain ocShoppingReDomain : reOcShoppingReDomainList){
                for(OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()){
                    if(null != ocShoppingpackgeDomainMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode())){
                        String skuNo = ocShoppingpackgeDomainMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode());
                        RsSkuReDomain rsSkuReDomain = reDomainHashMap.get(skuNo);
                        if(null == rsSkuReDomain){
                            logger.error(CODE + ".reDomainHashMap.get  sku is null");
                            ocShoppingpackgeDomain.setGiftStock(BigDecimal.ZERO);
                            continue;
                        }
                        if(null == rsSkuReDomain.getGoodsSupplynum()){
                            rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
                        }
                        //可用库存
                        ocShoppingpackgeDomain.setGiftStock(rsSkuReDomain.getGoodsSupplynum());
                    }
                }
                if(ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())){
                    for(OcShoppingpackgeDomain ocPackageDomain : ocShoppingReDomain.getShoppingpackageList()){
                        if(ListUtil.isNotEmpty(ocPackageDomain.getGiftList())){
                            ocPackageDomain.getGiftList().forEach(gif ->{
                                RsSkuReDomain rsSkuReDomain = reDomainHashMap.get(gif.getSkuNo());
                                if(null != rsSkuReDomain){
                                    gif.setGoodsName(rsSkuReDomain.getGoodsName());
                                    gif.setDataPic(rsSkuReDomain.getDataPic());
                                    gif.setSkuName(rsSkuReDomain.getSkuName());
                                }
                            });
                        }
                    }
                }
            }
        }
        return reOcShoppingReDomainList;
    }

    private List<OcShoppingReDomain> checkAvailableActivity(List<OcShoppingReDomain> ocShoppingReDomainList, PmCheckBean pmCheckBean) {

        if (ListUtil.isEmpty(ocShoppingReDomainList)) {
            return ocShoppingReDomainList;
        }
        if (null == pmCheckBean.getUserBean()) {
            throw new ApiException("用户信息为空!");
        }
        List<String> skuNos = null;
        for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
            List<OcShoppingpackgeDomain> shoppingpackageList = ocShoppingReDomain.getShoppingpackageList();
            if (ListUtil.isEmpty(shoppingpackageList)) {
                throw new ApiException("包裹为空");
            }
            for (OcShoppingpackgeDomain ocShoppingpackgeDomain : shoppingpackageList) {
                ocShoppingpackgeDomain.setGoodsMoney(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setGoodsNum(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setGoodsWeight(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setSumMoney(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setSumWeight(BigDecimal.ZERO);
                ocShoppingpackgeDomain.setSumNum(BigDecimal.ZERO);
                BigDecimal goodsMoney = BigDecimal.ZERO;
                BigDecimal goodsNum = BigDecimal.ZERO;
                BigDecimal goodsWeight = BigDecimal.ZERO;
                BigDecimal disMoney = BigDecimal.ZERO;
                String promotionCode = "";
                String promotionName = "";
                String promotionInType = "";
                String pbCode = "0007";
                String pbName = "秒杀";
                String disName = null;
                List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackgeDomain.getShoppingGoodsList();
                if (ListUtil.isEmpty(shoppingGoodsList)) {
                    throw new ApiException("商品信息为空!");
                }
                skuNos = new ArrayList<>();
                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingGoodsList) {
                    skuNos.add(ocShoppingGoodsDomain.getSkuNo());
                }
                List<ActivitySkuInfoDTO> activitySkuInfoDTOS = null;
                try {
                    activitySkuInfoDTOS = pmPromotionService.querySkuRelatedActivity(skuNos, pmCheckBean.getUserBean().getMemberCode(), pmCheckBean.getChannelCode());
                } catch (Exception e) {
                    logger.error(CODE + ".querySkuRelatedActivity is Exception ", e.toString());
                    throw new ApiException("活动信息发生变化");
                }
                if (ListUtil.isEmpty(activitySkuInfoDTOS)) {
                    logger.error(CODE + ".querySkuRelatedActivity is null ");
                    throw new ApiException("活动信息异常!");
                }
                HashMap<String, ActivitySkuInfoDTO> skuNoMap = new HashMap<>();
                for (ActivitySkuInfoDTO activitySkuInfoDTO : activitySkuInfoDTOS) {
                    skuNoMap.put(activitySkuInfoDTO.getActivityId(), activitySkuInfoDTO);
                }
                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingGoodsList) {
                    if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
                        ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
                    }
                    if (null == ocShoppingGoodsDomain.getGoodsOneweight()) {
                        ocShoppingGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
                    }
                    if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
                        ocShoppingGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                    }
                    if (StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingGoodsPm())) {
                        continue;
                    }
                    ActivitySkuInfoDTO activitySkuInfoDTO = skuNoMap.get(ocShoppingGoodsDomain.getShoppingGoodsPm());
                    if (null == activitySkuInfoDTO) {
                        continue;
                    }
                    if (!ocShoppingGoodsDomain.getShoppingGoodsPm().equals(activitySkuInfoDTO.getActivityId())) {
                        logger.error(CODE + ".checkAvailableActivity ", activitySkuInfoDTO.getActivityId() + ":"
                                + ocShoppingGoodsDomain.getShoppingGoodsPm() + ":" + activitySkuInfoDTO.getActivityId());
                        throw new ApiException("活动信息不匹配!");
                    }
                    if ("Y".equals(activitySkuInfoDTO.getIsLimitFlag()) && ocShoppingGoodsDomain.getGoodsCamount()
                            .compareTo(new BigDecimal(activitySkuInfoDTO.getLeftLimitNum().longValue())) > 0) {
                        logger.error(CODE + ".checkAvailableActivity limit ", activitySkuInfoDTO.getActivityId() + ":"
                                + ocShoppingGoodsDomain.getGoodsCamount() + ":" + activitySkuInfoDTO.getLeftLimitNum());
                        throw new ApiException("限购次数不足!");
                    }
                    if (null == activitySkuInfoDTO.getLeftInventory()) {
                        activitySkuInfoDTO.setLeftInventory(ocShoppingGoodsDomain.getGoodsSupplynum().longValue());
                    }
                    if (ocShoppingGoodsDomain.getGoodsCamount()
                            .compareTo(new BigDecimal(activitySkuInfoDTO.getLeftInventory().longValue())) > 0) {
                        logger.error(CODE + ".checkAvailableActivity getLeftInventory ", activitySkuInfoDTO.getActivityId() + ":"
                                + ocShoppingGoodsDomain.getGoodsCamount() + ":" + activitySkuInfoDTO.getLeftInventory());
                        throw new ApiException("库存不足!");
                    }
                    promotionCode = activitySkuInfoDTO.getActivityId();
                    if("INTERNAL_PURCHASE".equals(activitySkuInfoDTO.getActivityType())){
                        pbCode = "0030";
                        pbName = "内购";
                        disName = activitySkuInfoDTO.getPriceLabel();
                    }
                    promotionName = activitySkuInfoDTO.getActivityName();
                    disMoney = activitySkuInfoDTO.getActivityPrice();
                    ocShoppingGoodsDomain.setPricesetMakeprice(ocShoppingGoodsDomain.getPricesetNprice());
                    ocShoppingGoodsDomain.setPricesetNprice(activitySkuInfoDTO.getActivityPrice());
                    goodsMoney = goodsMoney.add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
                    goodsNum = goodsNum.add(ocShoppingGoodsDomain.getGoodsCamount());
                    goodsWeight = goodsWeight.add(ocShoppingGoodsDomain.getGoodsOneweight());
                    promotionInType = activitySkuInfoDTO.getActivityType();
                }
                ocShoppingpackgeDomain.setSumNum(goodsNum);
                ocShoppingpackgeDomain.setSumWeight(goodsWeight);
                ocShoppingpackgeDomain.setSumMoney(goodsMoney);
                ocShoppingpackgeDomain.setGoodsMoney(goodsMoney);
                ocShoppingpackgeDomain.setGoodsWeight(goodsWeight);
                ocShoppingpackgeDomain.setGoodsNum(goodsNum);
                ocShoppingpackgeDomain.setAve(true);
                ocShoppingpackgeDomain.setDisMoney(disMoney);
                ocShoppingpackgeDomain.setDisMsg(pbName);
                ocShoppingpackgeDomain.setPbCode(pbCode);
                ocShoppingpackgeDomain.setDiscountName(disName);
                ocShoppingpackgeDomain.setPackageBillno(promotionCode);
                ocShoppingpackgeDomain.setPromotionCode(promotionCode);
                ocShoppingpackgeDomain.setPromotionName(promotionName);
                ocShoppingpackgeDomain.setPromotionInType(promotionInType);
            }
        }
        return ocShoppingReDomainList;
    }

    public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        return pmPromotionEngineService.queryUserCon(pmContractGoodsDomainList, pmCheckBean);
    }

    public List<UserPmInfoBpmBean> queryBpmUserCon(List<PmBpmBean> pmBpmBeanList,PmCheckBean pmCheckBean) {
        return pmPromotionEngineService.queryBpmUserCon(pmBpmBeanList,pmCheckBean);
    }

}
