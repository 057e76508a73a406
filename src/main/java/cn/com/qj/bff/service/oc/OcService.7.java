package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.pm.CheckAvailableActivityReqDTO;
import cn.com.qj.bff.domain.pm.PassedActivityInfo;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.SkuActivityRelation;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpallReDomain;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private SearchengineService searchengineService;
    
    private static String CODE = "oc.OcService";

    private void makeGoodsMap(List<OcContractGoodsDomain> contractGoodsList, Map<String, RsResourceGoodsReDomain> goodsMap) {
        if (ListUtil.isEmpty(contractGoodsList)) {
            return;
        }
        StringBuilder goodsCodeStr = new StringBuilder();
        for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
            if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsCode()))
                goodsCodeStr.append(ocContractGoodsDomain.getGoodsCode()).append(",");
        }
        if (!StringUtils.isNotBlank(goodsCodeStr.toString())) {
            return;
        }
        goodsCodeStr.deleteCharAt(goodsCodeStr.length() - 1);
        List<RsResourceGoodsReDomain> reSkuListByGoodsCode = null;
        try {
            reSkuListByGoodsCode = searchengineService.findReSkuListByGoodsCodeList(goodsCodeStr.toString(), contractGoodsList.get(0).getTenantCode());
        } catch (Exception e) {
            logger.info(CODE + ".makeGoodsMap findReSkuListByGoodsCodeList is null");
        }
        if (!ListUtil.isNotEmpty(reSkuListByGoodsCode))
            return;
        for (RsResourceGoodsReDomain rsResourceGoodsReDomain : reSkuListByGoodsCode) {
            goodsMap.put(rsResourceGoodsReDomain.getGoodsCode(), rsResourceGoodsReDomain);
        }
    }

    //配送校验
    public boolean checkGoodsAddressRangeNew(String freightTemCode, String areaCode, String cityCode, String provinceCode, String rodeCode, String tenantCode, Map<String, Object> freightMap) {
        if (StringUtils.isBlank(freightTemCode) || "null".equals(freightTemCode))
            return true;
        try {
            if (null == freightMap)
                freightMap = new HashMap();
            List<WlFreightExpallReDomain> wlFreightExpallReDomainList = null;
            String areaCodeStr = null;
            if (StringUtils.isNotBlank(areaCode))
                areaCodeStr = "," + areaCode + ",";
            String cityCodeStr = null;
            if (StringUtils.isNotBlank(cityCode))
                cityCodeStr = "," + cityCode + ",";
            String provinceCodeStr = null;
            if (StringUtils.isNotBlank(provinceCode))
                provinceCodeStr = "," + provinceCode + ",";
            String rodeCodeStr = null;
            if (StringUtils.isNotBlank(rodeCode))
                rodeCodeStr = "," + rodeCode + ",";
            logger.debug(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板.params=====", ("areaCode:" + areaCode + ",rodeCode:" + rodeCode + ",cityCode:" + cityCode));
            if (freightMap.get(freightTemCode) != null) {
                wlFreightExpallReDomainList = (List<WlFreightExpallReDomain>) freightMap.get(freightTemCode);
            } else {
                String json = SupDisUtil.getRemotMap("cache_freight_exp_all", (tenantCode + "-" + freightTemCode));
                if (StringUtils.isNotBlank(json)) {
                    wlFreightExpallReDomainList = JsonUtil.buildNormalBinder().getJsonToList(json, WlFreightExpallReDomain.class);
                }
                if (ListUtil.isEmpty(wlFreightExpallReDomainList)) {
                    Map<String, Object> mapFreight = new HashMap();
                    mapFreight.put("tenantCode", tenantCode);
                    mapFreight.put("freightExpCode", freightTemCode);
                    logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板.query map=====", mapFreight);
                    SupQueryResult<WlFreightExpallReDomain> freightQueryResultNew = wlFreightTemService.queryFreightExpallPage(mapFreight);
                    if (freightQueryResultNew != null && ListUtil.isNotEmpty(freightQueryResultNew.getList())) {
                        wlFreightExpallReDomainList = freightQueryResultNew.getList();
                    } else {
                        logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板 is null.params=====", mapFreight);
                    }
                }
                freightMap.put(freightTemCode, wlFreightExpallReDomainList);
            }
            if (ListUtil.isNotEmpty(wlFreightExpallReDomainList)) {
                for (WlFreightExpallReDomain wlFreightExpallReDomain : wlFreightExpallReDomainList) {
                    if (!StringUtils.isNotBlank(wlFreightExpallReDomain.getFreightExpallAreaName()))
                        continue;
                    String areaCodeAllStr = "," + wlFreightExpallReDomain.getFreightExpallAreaName() + ",";
                    if (StringUtils.isNotBlank(areaCodeStr) && areaCodeAllStr.contains(areaCodeStr))
                        return true;
                    if (StringUtils.isNotBlank(rodeCodeStr) && areaCodeAllStr.contains(rodeCodeStr))
                        return true;
                    if (StringUtils.isNotBlank(cityCodeStr) && areaCodeAllStr.contains(cityCodeStr))
                        return true;
                    if (StringUtils.isNotBlank(provinceCodeStr) && areaCodeAllStr.contains(provinceCodeStr))
                        return true;
                }
                return false;
            }
            logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板 query is null=====", ("freightTemCode:" + freightTemCode));
            return true;
        } catch (Exception e) {
            logger.error(CODE + "checkGoodsAddressRangeNew", e);
        }
        return false;
    }

    @Autowired
    PmPromotionService pmPromotionService;

    // 校验秒杀商品
    private String checkAvailableActivityReq(OcContractGoodsDomain ocContractGoodsDomain, String skillPromotionCode, BigDecimal skillMoney, PmCheckBean pmCheckBean) {


        CheckAvailableActivityReqDTO checkAvailableActivityReqDTO = new CheckAvailableActivityReqDTO();

        checkAvailableActivityReqDTO.setChannel(ocContractGoodsDomain.getChannelCode());
        checkAvailableActivityReqDTO.setIpRid(pmCheckBean.getUserBean().getMemberCode());

        ArrayList<SkuActivityRelation> skuActivityRelations = new ArrayList<>();
        SkuActivityRelation skuActivityRelation = new SkuActivityRelation();
        skuActivityRelation.setActivityId(skillPromotionCode);
        skuActivityRelation.setActivityPrice(skillMoney);//活动价格
        skuActivityRelation.setSkuId(ocContractGoodsDomain.getSkuNo());
        skuActivityRelation.setPurchaseQuantity(ocContractGoodsDomain.getGoodsCamount().longValue());
        skuActivityRelations.add(skuActivityRelation);

        checkAvailableActivityReqDTO.setSkuActivityRelations(skuActivityRelations);

        List<PassedActivityInfo> passedActivityInfos = null;
        try {
            passedActivityInfos = pmPromotionService.checkAvailableActivityReqDTO(checkAvailableActivityReqDTO);
        } catch (Exception e) {
            return e.getMessage();
        }
        if (ListUtil.isEmpty(passedActivityInfos)) {
            return "秒杀活动信息异常";
        }
        PassedActivityInfo passedActivityInfo = passedActivityInfos.get(0);
        //验证一下活动的价格是否一致
        if (null == passedActivityInfo.getActivityPrice()) {
            return "秒杀活动价格为空";
        }
        if (skillMoney.compareTo(passedActivityInfo.getActivityPrice()) != 0) {
            return "秒杀活动价格异常" + skillMoney + ":" + passedActivityInfo.getActivityPrice();
        }
        //验证一下活动的商品是否一致
        if (!ocContractGoodsDomain.getSkuNo().equals(passedActivityInfo.getSkuId())) {
            return "秒杀活动商品信息异常" + ocContractGoodsDomain.getSkuNo() + ":" + passedActivityInfo.getSkuId();
        }
        return "success";
    }

    private void checkMS(OcContractGoodsDomain ocContractGoodsDomain, PmCheckBean pmCheckBean) throws Exception {
        String tenantCode = ocContractGoodsDomain.getTenantCode();
        String ginfoCode = ocContractGoodsDomain.getGinfoCode();
        if (StringUtils.isBlank(ginfoCode)) {
            logger.error(CODE + ".checkMSTG.ginfoCode is null");
            throw new Exception("营销信息异常");
        }
        //验证营销活动是否结束
        PmPromotionInDomain pmPromotionInDomain = (PmPromotionInDomain) SupDisUtil.getMapJson("pm-promotion", ginfoCode + "-" + tenantCode, PmPromotionInDomain.class);
        if (null == pmPromotionInDomain) {
            logger.error(CODE + ".checkMSTG.pmPromotionInDomain is null");
            throw new Exception("营销活动已结束，请重新选择活动");
        }
        Date strat = pmPromotionInDomain.getPromotionBegintime();
        Date endtime = pmPromotionInDomain.getPromotionEndtime();
        if (new Date().compareTo(strat) < 0) {
            logger.error(CODE + ".checkMSTG.strat is error");
            throw new Exception("营销活动未开始");
        }
        if (new Date().compareTo(endtime) > 0) {
            logger.error(CODE + ".checkMSTG.end is error");
            throw new Exception("营销活动已结束");
        }
        //验证单个会员
        BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
        Integer promotionFrequency = pmPromotionInDomain.getPromotionFrequency();
        if (0 != promotionFrequency) {
            String num = SupDisUtil.getRemotMap(pmPromotionInDomain.getPromotionCode() + "-" + tenantCode, ocContractGoodsDomain.getMemberBcode());
            if (StringUtils.isNotBlank(num)) {
                Integer i = promotionFrequency - Integer.valueOf(num);
                if (goodsCamount.intValue() > i) {
                    logger.error(CODE + ".checkMSTG.goodsCamount is error:", i);
                    throw new Exception("已超过单人限制购买数量,单人剩余次数为:" + i);
                }
            }
        }
        //验证单场
        if (0 != pmPromotionInDomain.getCouponOnceNums().intValue()) {
            Integer couponOnceNums = pmPromotionInDomain.getCouponOnceNums();
            Integer couponOnceNumd = pmPromotionInDomain.getCouponOnceNumd();
            int nums = couponOnceNums - couponOnceNumd;
            if (0 != couponOnceNums && goodsCamount.intValue() > nums) {
                logger.error(CODE + ".checkMSTG.goodsCamount is error1:", nums);
                throw new Exception("超过单场剩余数量,剩余购买数为:" + nums);
            }
        }
        //验证单笔
        if (!"0022".equals(pmPromotionInDomain.getPbCode())) {
            String skuNo = ocContractGoodsDomain.getSkuNo();
            String cacheKey = ginfoCode + "-" + tenantCode;
            List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
            if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is null:");
                throw new Exception("营销信息异常5");
            }
            if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
                    if ((pmPromotionRangelistDomain.getRangeCode().equals(skuNo))) {
                        if ((0 != pmPromotionRangelistDomain.getCouponOnceNums())
                                && goodsCamount.intValue() > (pmPromotionRangelistDomain.getCouponOnceNums())) {
                            logger.error(CODE + ".checkMSTG.goodsCamount is error2:", pmPromotionRangelistDomain.getCouponOnceNums());
                            throw new Exception("单笔订单限购:" + pmPromotionRangelistDomain.getCouponOnceNums() + "件");
                        }
                    }
                }
            }
        }
        if ("0022".equals(pmPromotionInDomain.getPbCode())) {
            String skuNo = ocContractGoodsDomain.getSkuNo();
            String cacheKey = ginfoCode + "-" + tenantCode;
            List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
            if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is null:");
                throw new Exception("营销信息异常6");
            }
            if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
                    if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo)) {
                        if ("3".equals(ocContractGoodsDomain.getPricesetType())) {
                            if (ocContractGoodsDomain.getContractGoodsPefprice().compareTo(pmPromotionRangelistDomain.getDiscountAmount1()) != 0) {
                                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is error1:");
                                throw new Exception("特价里程异常");
                            }
                        } else {
                            if (ocContractGoodsDomain.getContractGoodsPrice().compareTo(pmPromotionRangelistDomain.getDiscountAmount1()) != 0) {
                                logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is error1:");
                                throw new Exception("特价现金异常");
                            }
                        }

                    }
                }
            }
        }
    }

    private void makeGiftRel(String contractType, OcContractDomain ocContractDomain, RsSkuReDomain rsSkuReDomain, OcContractGoodsDomain ocContractGoodsDomain) throws Exception {
        if (StringUtils.isBlank(contractType) || null == ocContractGoodsDomain || null == rsSkuReDomain || StringUtils.isBlank(rsSkuReDomain.getTenantCode()) || StringUtils.isBlank(rsSkuReDomain.getSkuCode()) || StringUtils.isBlank(ocContractGoodsDomain.getGoodsContract())) {
            return;
        }
        makeSkuByGt(rsSkuReDomain, null, ocContractGoodsDomain.getGoodsContract(), contractType);

    }

}
