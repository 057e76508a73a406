package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.constants.CommonApolloConstant;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private OcNvrService ocNvrService;

    @Autowired
    private SearchengineService searchengineService;

    @Resource
    CommonApolloConstant commonApolloConstant;

    private static String CODE = "oc.OcService";

    /**
     * 创建购物车对象
     *
     * @param userSession
     * @param goodsBean
     * @param orgUserBean
     * @param type
     * @return
     * @throws Exception
     */
    public OcShoppingGoodsDomain createShoppingGoodsDomain(UserSession userSession, GoodsBean goodsBean, OrgUserBean orgUserBean,String type) throws Exception {
        if (null == goodsBean) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.goodsBean", "goodsBean is null");
            throw new Exception("商品信息有误！");
        }
        Map<String, Object> map = new HashMap<>();
        RsSkuReDomain rsSkuReDomain = null;
        if (null == goodsBean.getSkuId()) {
            // 按编号查询
            if (StringUtils.isNotBlank(goodsBean.getSkuCode())) {
                List<RsSkuReDomain> reSkuListBySkuCode= null;
                try {
                    reSkuListBySkuCode = searchengineService.findReSkuListBySkuCode( goodsBean.getSkuCode(), userSession.getTenantCode());
                }catch (Exception e){
                    this.logger.error(CODE + ".createShoppingGoodsDomain findReSkuListBySkuCode ES null",e);
                }
                if (ListUtil.isEmpty(reSkuListBySkuCode)) {
                    map.put("skuCode", goodsBean.getSkuCode());
                    map.put("tenantCode", userSession.getTenantCode());
                    rsSkuReDomain = rsSkuService.getSkuByCode(map);
                }else{
                    rsSkuReDomain = reSkuListBySkuCode.get(0);
                }
            } else if (StringUtils.isNotBlank(goodsBean.getSkuNo())) {
                List<RsSkuReDomain> reSkuListBySkuNo=null;
                try {
                    reSkuListBySkuNo = searchengineService.findReSkuListBySkuNo(goodsBean.getSkuNo(), goodsBean.getChannelCode(), userSession.getTenantCode());
                }catch (Exception e){
                    this.logger.error(CODE + ".createShoppingGoodsDomain findReSkuListBySkuNo ES null",e);
                }
                if (ListUtil.isEmpty(reSkuListBySkuNo)) {
                    SupQueryResult<RsSkuReDomain> qrs = rsSkuService.querySkuOnePage(getQueryMapParam("skuNo,goodsType,memberCcode,channelCode,tenantCode"
                            , goodsBean.getSkuNo(), null, goodsBean.getMemberCcode(), goodsBean.getChannelCode(), userSession.getTenantCode()));
                    if (null == qrs || ListUtil.isEmpty(qrs.getList())) {
                        this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.qrs", goodsBean.toString());
                        throw new Exception("商品信息有误！");
                    }
                    rsSkuReDomain = qrs.getList().get(0);
                }else{
                    rsSkuReDomain = reSkuListBySkuNo.get(0);
                }
            }
        } else {
            rsSkuReDomain = rsSkuService.getSku(goodsBean.getSkuId());
        }
        if (null == rsSkuReDomain) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.rsSkuReDomain", goodsBean.toString());
            throw new Exception("商品信息有误！");
        }
        if(null == rsSkuReDomain.getTenantCode() ){
            rsSkuReDomain.setTenantCode(goodsBean.getTenantCode());
            if(null == rsSkuReDomain.getTenantCode()) {
                rsSkuReDomain.setTenantCode(commonApolloConstant.getTenantCode());
            }
        }
        if(null == rsSkuReDomain.getGoodsSupplynum()){
            rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
        }
        if(null == goodsBean.getGoodsNum() ){
            goodsBean.setGoodsNum(BigDecimal.ZERO);
        }
        // 校验商品下架状态
        if(1!=rsSkuReDomain.getDataOpbillstate().intValue()) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain", "商品已下架");
            throw new Exception("商品已下架！");
        }

        BigDecimal supplyNum = null;
        BigDecimal goodsNum  = null;
        if(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()).compareTo(BigDecimal.ZERO)<0){
            this.logger.error("EXCEPTION:"+CODE+".insertBatchShoppingGoods.rsSkuReDomain", JsonUtil.buildNormalBinder().toJson(rsSkuReDomain));
            throw new Exception("商品库存不足！");
        }
        if(!isIntegerValue(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum())) && StringUtils.isNotBlank(rsSkuReDomain.getTenantCode()) && !rsSkuReDomain.getTenantCode().equals("2019103100000001")) {
            this.logger.error("EXCEPTION:"+CODE+".insertBatchShoppingGoods.rsSkuReDomain", "有小数");
            throw new Exception("有小数！");
        }
        if(StringUtils.isBlank(goodsBean.getChannelCode())){
            goodsBean.setChannelCode("");
        }
        if("null".equals(goodsBean.getChannelCode())){
            goodsBean.setChannelCode("");
        }
        if(StringUtils.isBlank(rsSkuReDomain.getChannelCode())){
            rsSkuReDomain.setChannelCode("");
        }
        map.put("goodsCode", rsSkuReDomain.getGoodsCode());
        map.put("tenantCode", rsSkuReDomain.getTenantCode());
        map.put("unwantedRelatedData", "unwantedRelatedData");
        RsResourceGoodsReDomain rsResourceGoodsReDomain = null;
        Map<String, Object> maps = new HashMap<>();
        if (null == rsResourceGoodsReDomain) {
            maps.put("goodsCode", rsSkuReDomain.getGoodsCode());
            maps.put("tenantCode", rsSkuReDomain.getTenantCode());
            maps.put("unwantedRelatedData", "unwantedRelatedData");
            rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(maps);
        }
        if (null == rsResourceGoodsReDomain) {
            this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain.rsResourceGoodsReDomain", maps.toString());
            throw new ApiException("商品信息不存在");
        }
        // 校验收货地址是否在配送范围内
        String flagAddressRange = null;
        if(StringUtils.isNotBlank(goodsBean.getAreaCode())) {
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean1",goodsBean.getAreaCode());

            if (StringUtils.isBlank(goodsBean.getFlagCheckAreaCode()) && !checkGoodsAddressRangeNew(rsSkuReDomain.getFreightTemCode(),goodsBean.getAreaCode(), null, goodsBean.getAreaCode(),null, rsSkuReDomain.getTenantCode(),new HashMap<>())) {
                flagAddressRange = OcConstants.FLAG_ADDRESS_RANGE_1;
                this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean1.1",StringUtils.isBlank(goodsBean.getFlagCheckAreaCode()));
            } else {
                flagAddressRange = OcConstants.FLAG_ADDRESS_RANGE_0;
                this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean1.2",StringUtils.isBlank(goodsBean.getFlagCheckAreaCode()));
            }
        } else {
            this.logger.error(CODE + ".checkGoodsAddressRangeNew areaCode is null");
        }
        // 校验加购审核
        if(StringUtils.isBlank(goodsBean.getFlagCheckAddCar())) {
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean2",goodsBean.getFlagCheckAddCar());
            if(!checkAddShopGoods(rsSkuReDomain.getSkuCode(),userSession.getUserPcode(),userSession.getTenantCode(),rsSkuReDomain.getGoodsSupplynum(),goodsBean.getGoodsNum())) {
                this.logger.error("EXCEPTION:"+CODE+".createShoppingGoodsDomain", "加购数量超库存");
                throw new Exception("加购数量超库存");
            }
        }

        this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean3",type);
        if("order".equals(type)){
            // 当前购物车数量
            rsSkuReDomain.setGoodsCamount(goodsBean.getGoodsNum());// 购买商品数量
            rsSkuReDomain.setGoodsCweight(goodsBean.getGoodsWeght());// 购买商品重量
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean3.1",type);
            // 获取会员等级价格
            rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession, rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());
        }
        this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean4",rsSkuReDomain.getSkuCode());
        OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
        try {
            // 存放类目信息为空报错
            if (StringUtils.isBlank(rsSkuReDomain.getGoodsClass())) {
                rsSkuReDomain.setGoodsClass(null);
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean5",rsSkuReDomain.getSkuCode());
            BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsResourceGoodsReDomain);
            BeanUtils.copyAllPropertysNotNull(ocShoppingGoodsDomain, rsSkuReDomain); // 商品属性覆盖商品
            if (null != orgUserBean) {
                BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, orgUserBean);
            }
            if(StringUtils.isNotBlank(goodsBean.getSkuBarcode())) {
                ocShoppingGoodsDomain.setSkuBarcode(goodsBean.getSkuBarcode());
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean6",rsSkuReDomain.getSkuCode());
            ocShoppingGoodsDomain.setUserCode(userSession.getUserCode());
            ocShoppingGoodsDomain.setUserName(userSession.getUserName());
            ocShoppingGoodsDomain.setDataState(0);
            ocShoppingGoodsDomain.setShoppingGoodsAmount(rsSkuReDomain.getGoodsSupplynum());// sku库存
            ocShoppingGoodsDomain.setShoppingGoodsWeight(rsSkuReDomain.getGoodsSupplyweight());// sku重量
            ocShoppingGoodsDomain.setGoodsCamount(goodsBean.getGoodsNum());// 购买商品数量
            ocShoppingGoodsDomain.setGoodsCweight(goodsBean.getGoodsWeght());// 购买商品重量
            ocShoppingGoodsDomain.setCountsLimit(rsSkuReDomain.getCountsLimit());//购买上限

            // 批发购买
            if (null != goodsBean.getPricesetNprice() && goodsBean.getPricesetNprice().compareTo(BigDecimal.ZERO) > 0) {
                ocShoppingGoodsDomain.setPricesetNprice(goodsBean.getPricesetNprice());
            }
            ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
            ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());

            ocShoppingGoodsDomain.setTenantCode(rsSkuReDomain.getTenantCode());
            ocShoppingGoodsDomain.setShoppingGoodsPm(goodsBean.getShoppingGoodsPm());
            ocShoppingGoodsDomain.setFlagAddressRange(flagAddressRange);
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean6.1",rsSkuReDomain.getSkuCode());
            // 商品属性
            if (StringUtils.isNotBlank(goodsBean.getGoodsContract())) {
                ocShoppingGoodsDomain.setGoodsContract(goodsBean.getGoodsContract());
            }
            if (StringUtils.isNotBlank(goodsBean.getWarehouseCode())) {
                ocShoppingGoodsDomain.setWarehouseCode(goodsBean.getWarehouseCode());
                ocShoppingGoodsDomain.setWarehouseName(goodsBean.getWarehouseName());
            }

            if(StringUtils.isBlank(goodsBean.getMemberCname())) {
                goodsBean.setMemberCname(rsSkuReDomain.getMemberCname());
            }
            if (StringUtils.isNotBlank(goodsBean.getGoodsPro())) {
                ocShoppingGoodsDomain.setGoodsPro(goodsBean.getGoodsPro());
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean7",rsSkuReDomain.getSkuCode());
            String shoppingType = goodsBean.getShoppingType();
            if(StringUtils.isNotBlank(shoppingType)) {
                ocShoppingGoodsDomain.setShoppingType(shoppingType);
            } else {
                ocShoppingGoodsDomain.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(),'0',2));
            }
            this.logger.debug(CODE + ".createShoppingGoodsDomain.goodsBean8",rsSkuReDomain.getSkuCode());
            ocShoppingGoodsDomain.setFlagAddCar(rsResourceGoodsReDomain.getFlagAddCar());
            return ocShoppingGoodsDomain;
        }  catch (Exception e) {
            this.logger.error("EXCEPTION:"+CODE+".insertBatchShoppingGoods.e1", e);
            throw new Exception("商品信息有误！");
        }
    }

    /**
     * 校验加购审核
     * @param skuCode
     * @param memberCode
     * @param tenantCode
     * @param goodsSupplyNum
     * @param addNum
     * @return
     */
    private boolean checkAddShopGoods(String skuCode, String memberCode, String tenantCode, BigDecimal goodsSupplyNum, BigDecimal addNum) {
        this.logger.debug(CODE + ".checkAddShopGoods  =====校验可加购=====", "skuCode:" + skuCode + ",memberCode:" + memberCode + ",addNum:" + addNum + ",goodsSupplyNum:"+ goodsSupplyNum);
        if(StringUtils.isBlank(skuCode) || goodsSupplyNum == null || addNum == null) {
            return true;
        }
        try {
            BigDecimal selectNum = BigDecimal.ZERO;
            Map<String, Object> map = new HashMap<>();
            map.put("skuCode", skuCode);
            map.put("memberBcode", memberCode);
            map.put("tenantCode", tenantCode);
            map.put("queryCount", false);
            map.put("field", true);
            map.put("fieldStr", "GOODS_CAMOUNT");
            SupQueryResult<OcShoppingGoodsReDomain> queryResult = ocNvrService.queryShoppingGoodsPage(map);
            if(queryResult == null || ListUtil.isEmpty(queryResult.getList())) {
                this.logger.error(CODE + ".checkAddShopGoods  =====校验可加购 query is null=====", map);
                return true;
            }
            for (OcShoppingGoodsReDomain ocShoppingGoodsReDomain : queryResult.getList()) {
                if(ocShoppingGoodsReDomain.getGoodsCamount()!=null) {
                    selectNum = selectNum.add(ocShoppingGoodsReDomain.getGoodsCamount());
                }
            }
            if(addNum.add(selectNum).compareTo(goodsSupplyNum) != 1) {
                return true;
            }
            this.logger.error(CODE + ".checkAddShopGoods =====校验可加购.超库存=====","addNum:" + addNum + ",selectNum:"+selectNum + ",goodsSupplyNum:"+goodsSupplyNum);
            return false;
        } catch (Exception e) {
            this.logger.error(CODE + ".checkAddShopGoods =====校验可加购=====", e);
            return true;
        }
    }
    private static String NUMORDERCACHE = "numordercache";
    private static String NUMGOODSCACHE = "numgoodscache";
    /**
     * 校验限购数量 全渠道版
     * @param tenantCode
     * @param memberCode
     * @param skuNo
     * @param countsLimit
     * @param goodsNum
     * @param memberBcode
     * @return
     */
    public boolean checkUserGoodsLimitByOrder(String tenantCode, String memberCode, String skuNo,Integer countsLimit, Integer goodsNum, String memberBcode) {
        if (countsLimit == null || 0 == countsLimit) {
            this.logger.error(CODE+"限购数量countsLimit：", countsLimit);
            return true;
        }
        if (goodsNum == null || 0 == goodsNum) {
            this.logger.error(CODE+"goodsNum：", goodsNum);
            return true;
        }
        BigDecimal goodsNumRe = BigDecimal.ZERO;//已下单和待下单数量
        BigDecimal goodsNumFinal = BigDecimal.ZERO;
        String ver = DisUtil.getRemot(NUMGOODSCACHE+"-"+tenantCode+"-"+memberCode+"-"+skuNo);
        this.logger.debug(CODE + ".checkUserGoodsLimitNumNew  ====超限购====VER", ver);
        if(StringUtils.isBlank(ver)) {
            return true;
        }
        String num = DisUtil.getRemot(NUMORDERCACHE+"-"+tenantCode+"-"+memberCode+"-"+memberBcode+"-"+skuNo+"-"+ver);
        if(StringUtils.isBlank(num)) {
            num = "0";
        }
        goodsNumRe = new BigDecimal(num);
        goodsNumFinal = goodsNumRe.add(new BigDecimal(goodsNum));
        boolean flag = goodsNumFinal.compareTo(new BigDecimal(countsLimit)) == 1;
        this.logger.debug(CODE + ".checkUserGoodsLimitNumNew ====超限购====num", num);
        this.logger.debug(CODE + ".checkUserGoodsLimitNumNew ====超限购====flag", flag);
        if (flag) {
            this.logger.error(CODE + ".checkUserGoodsLimitNumNew ====超限购====", ",skuNo:" + skuNo + ",countsLimit:" + countsLimit + ",goodsNum:" + goodsNum + ",goodsNumRe:" + goodsNumRe);
            return false;
        }
        return true;
    }

}
