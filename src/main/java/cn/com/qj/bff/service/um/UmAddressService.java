/*
 * Forwards address operations to remote services: each method packs its arguments into a
 * PostParamMap named after a route and sends it through the inherited htmlIBaseService, which
 * returns a domain object, a list, a paged SupQueryResult or an HtmlJsonReBean status. It also
 * builds and reads payloads for an encrypt/decrypt step on the member, phone and detail fields.
 * getDecryptDataReqDto tags each field with its name plus its list index, and
 * parseDecryptDataReqDto uses that tag to write results back into a list. Both calls must
 * therefore receive the same list in the same order. Routes under um.address work on UmAddress
 * records, and routes under extam.amUser work on AmAddress lists and user info.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.AmAddress;
import cn.com.qj.bff.domain.um.UmAddressDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomain;
import cn.com.qj.bff.model.DecryptDataReqDto;
import cn.com.qj.bff.model.SecBaseDto;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 地址服务
 *
 *
 */
@Repository
public class UmAddressService extends SupperFacade {
    /**
     * 通过id获取地址
     *
     * @return
     */
    public UmAddressReDomain getAddress(Integer addressId) {
        // The route string picks the remote operation, and senReObject maps the single response
        // onto UmAddressReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.getAddress");
        pmap.putParam("addressId", addressId);
        return this.htmlIBaseService.senReObject(pmap, UmAddressReDomain.class);
    }

    /**
     * 通过id修改地址状态
     *
     * @return
     */
    public HtmlJsonReBean updateAddressState(Integer addressId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.updateAddressState");
        pmap.putParam("addressId", addressId);
        pmap.putParam("dataState", dataState);
        // Both the new state and the previous state are sent as separate plain parameters, so the
        // remote side receives both values.
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据条件查询地址分页列表
     *
     * @param map
     * @return
     */
    public SupQueryResult<UmAddressReDomain> queryAddressPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.queryAddressPage");
        // The whole condition map travels as one JSON parameter named map, so the filter and
        // paging keys are whatever the caller put into it.
        pmap.putParamToJson("map", map);
        // sendReSupObject wraps the rows in a SupQueryResult page rather than returning a bare
        // list.
        return this.htmlIBaseService.sendReSupObject(pmap, UmAddressReDomain.class);
    }

    /**
     * 通过addressCode获取地址
     *
     * @return
     */
    public UmAddressReDomain getAddressByCode(Map<String, Object> map) {
        // The address code is not a separate argument here; it must be inside the map, which is
        // sent as JSON.
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.getAddressByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, UmAddressReDomain.class);
    }

    /**
     * 通过addressCode删除地址
     *
     * @return
     */
    public HtmlJsonReBean delAddressByCode(Map<String, Object> map) {
        // The map is sent as JSON in the same way as in getAddressByCode, and only a status bean
        // comes back.
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.delAddressByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据memberCode获取地址
     *
     * @param userCode
     * @return
     */
    public List<UmAddressReDomain> getAddressBymerberCode(String userCode) {
        // The route string must match the remote registration exactly as written; getForList maps
        // each returned element to UmAddressReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.getAddressBymerberCode");
        pmap.putParam("userCode", userCode);
        return this.htmlIBaseService.getForList(pmap, UmAddressReDomain.class);
    }

    /**
     * 根据memberCode获取地址
     *
     * @param userCode
     * @return
     */
    public List<UmAddressReDomain> queryAddressBymerberCode(String userCode, String tenantCode) {
        // This differs from getAddressBymerberCode by adding tenantCode, so results can be limited
        // to one tenant.
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.queryAddressBymerberCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.getForList(pmap, UmAddressReDomain.class);
    }


    /**
     * 获得  SecDecrypt
     *
     * @return
     */
    public DecryptDataReqDto getDecryptDataReqDto(List<UmAddressReDomain> umAddressReDomains) {
        DecryptDataReqDto decryptDataReqDto = new DecryptDataReqDto();
        List<SecBaseDto> secBaseDtos = new ArrayList<>();
        SecBaseDto secBaseDto = null;
        UmAddressReDomain umAddressDomain = null;
        // The loop index i is appended to every descriptor so that results can be routed back to
        // the right element. For example, for two addresses where only the second has a phone, the
        // phone entry gets descriptor addressPhone1.
        for (int i = 0; i < umAddressReDomains.size(); i++) {
            umAddressDomain = umAddressReDomains.get(i);
            // isNotBlank skips null, empty and whitespace-only values. Those fields are not sent,
            // so the number of entries per address ranges from 0 to 3.
            if (StringUtils.isNotBlank(umAddressDomain.getAddressMember())) {
                secBaseDto = new SecBaseDto();
                secBaseDto.setData(umAddressDomain.getAddressMember());
                secBaseDto.setDescriptor("addressMember" + i);
                secBaseDtos.add(secBaseDto);
            }
            if (StringUtils.isNotBlank(umAddressDomain.getAddressPhone())) {
                secBaseDto = new SecBaseDto();
                secBaseDto.setData(umAddressDomain.getAddressPhone());
                secBaseDto.setDescriptor("addressPhone" + i);
                secBaseDtos.add(secBaseDto);
            }
            if (StringUtils.isNotBlank(umAddressDomain.getAddressDetail())) {
                secBaseDto = new SecBaseDto();
                secBaseDto.setData(umAddressDomain.getAddressDetail());
                secBaseDto.setDescriptor("addressDetail" + i);
                secBaseDtos.add(secBaseDto);
            }
        }
        // An empty input list yields an empty secBaseDtoList. A null list fails at size() before
        // this point.
        decryptDataReqDto.setSecBaseDtoList(secBaseDtos);
        return decryptDataReqDto;
    }

    /**
     * 解析返回数据
     *
     * @param secBaseDtos
     */
    public void parseDecryptDataReqDto(List<SecBaseDto> secBaseDtos, List<UmAddressReDomain> umAddressReDomains) {
        SecBaseDto secBaseDto = null;
        // The regex removes every non-digit, so only the index added by getDecryptDataReqDto is
        // left. The field names themselves contain no digits.
        String regex = "[^0-9]";
        Integer index = null;
        for (int i = 0; i < secBaseDtos.size(); i++) {
            secBaseDto = secBaseDtos.get(i);
            // For example, descriptor addressDetail12 becomes "12" and index 12. A descriptor
            // without digits makes Integer.valueOf fail on an empty string. An index past the end
            // of umAddressReDomains throws at get(index).
            index = Integer.valueOf(Pattern.compile(regex).matcher(secBaseDto.getDescriptor()).replaceAll("").trim());
            // Matching is by substring on the descriptor. getResult, not getData, is copied onto
            // the address field named in the tag.
            if (secBaseDto.getDescriptor().indexOf("addressPhone") >= 0) {
                umAddressReDomains.get(index).setAddressPhone(secBaseDto.getResult());
            } else if (secBaseDto.getDescriptor().indexOf("addressMember") >= 0) {
                umAddressReDomains.get(index).setAddressMember(secBaseDto.getResult());
            } else if (secBaseDto.getDescriptor().indexOf("addressDetail") >= 0) {
                umAddressReDomains.get(index).setAddressDetail(secBaseDto.getResult());
            }
        }
        // Only the local parameter is cleared; the caller's list and the addresses already updated
        // are unaffected.
        secBaseDtos = null;
    }

    /***
     * 获取加密解密API请求内容
     * @param umAddressDomain
     * @return
     */
    public JSONObject decryptApiData(UmAddressDomain umAddressDomain) {
        // The JSON uses the keys data and descriptor, and the descriptor is the bare field name
        // with no index, so each payload describes one address. Blank fields are left out, so an
        // address with all three blank yields an empty secBaseDtoList array.
        JSONObject jsonObject = new JSONObject();
        ArrayList<JSONObject> secBaseDtoList = new ArrayList<JSONObject>();
        JSONObject secBaseDto = null;
        if(StringUtils.isNotBlank(umAddressDomain.getAddressMember())){
            secBaseDto = new JSONObject();
            secBaseDto.put("data", umAddressDomain.getAddressMember());
            secBaseDto.put("descriptor", "addressMember");
            secBaseDtoList.add(secBaseDto);
        }
        if(StringUtils.isNotBlank(umAddressDomain.getAddressPhone())){
            secBaseDto = new JSONObject();
            secBaseDto.put("data", umAddressDomain.getAddressPhone());
            secBaseDto.put("descriptor", "addressPhone");
            secBaseDtoList.add(secBaseDto);
        }
        if(StringUtils.isNotBlank(umAddressDomain.getAddressDetail())){
            secBaseDto = new JSONObject();
            secBaseDto.put("data", umAddressDomain.getAddressDetail());
            secBaseDto.put("descriptor", "addressDetail");
            secBaseDtoList.add(secBaseDto);
        }
        jsonObject.put("secBaseDtoList", secBaseDtoList);
        return jsonObject;
    }

    /***
     * 获取加密解密API请求内容
     * @param umAddressDomain
     * @return
     */
    public JSONObject encryptApiData(UmAddressDomain umAddressDomain) {
        // The payload is built exactly like the one from decryptApiData. Nothing in it marks
        // whether encryption or decryption is wanted.
        JSONObject jsonObject = new JSONObject();
        ArrayList<JSONObject> secBaseDtoList = new ArrayList<JSONObject>();
        JSONObject secBaseDto = null;
        if(StringUtils.isNotBlank(umAddressDomain.getAddressMember())){
            secBaseDto = new JSONObject();
            secBaseDto.put("data", umAddressDomain.getAddressMember());
            secBaseDto.put("descriptor", "addressMember");
            secBaseDtoList.add(secBaseDto);
        }
        if(StringUtils.isNotBlank(umAddressDomain.getAddressPhone())){
            secBaseDto = new JSONObject();
            secBaseDto.put("data", umAddressDomain.getAddressPhone());
            secBaseDto.put("descriptor", "addressPhone");
            secBaseDtoList.add(secBaseDto);
        }
        if(StringUtils.isNotBlank(umAddressDomain.getAddressDetail())){
            secBaseDto = new JSONObject();
            secBaseDto.put("data", umAddressDomain.getAddressDetail());
            secBaseDto.put("descriptor", "addressDetail");
            secBaseDtoList.add(secBaseDto);
        }
        jsonObject.put("secBaseDtoList", secBaseDtoList);
        return jsonObject;
    }

    /**
     * 新增地址
     *
     * @return
     */
    public HtmlJsonReBean saveAddress(UmAddressDomain umAddressDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.saveAddress");
        // The whole domain object is serialized into one JSON parameter, so every field set on it
        // is sent.
        pmap.putParamToJson("umAddressDomain", umAddressDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新地址信息
     *
     * @return
     */
    public HtmlJsonReBean updateAddress(UmAddressDomain umAddressDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.updateAddress");
        // The update uses the same JSON packing as saveAddress, but with the updateAddress route.
        pmap.putParamToJson("umAddressDomain", umAddressDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除地址
     *
     * @return
     */
    public HtmlJsonReBean deleteAddress(Integer addressId) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.deleteAddress");
        pmap.putParam("addressId", addressId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 设置默认地址
     *
     * @param userCode    用户代码
     * @param addressCode 地址代码
     * @param tenantCode  租户代码
     * @return
     */
    public HtmlJsonReBean updateAddressDefault(String userCode, String addressCode, String tenantCode) {
        // The method name says update, but the route called is um.address.setAddressDefault; the
        // three codes go as separate plain parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.setAddressDefault");
        pmap.putParam("userCode", userCode);
        pmap.putParam("addressCode", addressCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据memberCode获取默认地址
     *
     * @param userCode
     * @return
     */
    public UmAddressReDomain getDefAddressBymerberCode(String userCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.address.getDefAddressBymerberCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        // Unlike queryAddressBymerberCode, a single address object is expected back here.
        return this.htmlIBaseService.senReObject(pmap, UmAddressReDomain.class);

    }
    
    /**
     * 根据用户编号查询选地址
     *
     * @param userinfoCode
     * @param tenantCode
     * @return
     */
    public List<AmAddress> queryAmUserAddressByCode(String userinfoCode, String tenantCode) {
    	// extam.amUser routes return AmAddress rather than UmAddressReDomain, so the two address
    	// types are not interchangeable between the route families.
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.queryAmUserAddressByCode");
    	pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.getForList(pmap, AmAddress.class);
    }
    
    /**
     * 用户地址信息保存编号查询
     *
     * @param userinfoCode,tenantCode
     * @return
     */
    public HtmlJsonReBean saveUserAddressByCode(String userinfoCode, String tenantCode, List<AmAddress> amAddresses) {
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.saveUserAddressByCode");
    	// The AmAddress list is serialized as one JSON parameter, while the user and tenant codes
    	// go as plain values. The delete and update variants below pack their arguments the same
    	// way.
    	pmap.putParamToJson("amAddresses", amAddresses);
    	pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
     
    }
    
    /**
     * 删除指定用户的地址
     * @param userinfoCode
     * @param tenantCode
     * @param amAddresses
     * @return
     */
    public HtmlJsonReBean deleteUserAddressByCode(String userinfoCode, String tenantCode, List<AmAddress> amAddresses) {
    	// Deletion targets the listed AmAddress entries of the given user and tenant in one call.
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.deleteUserAddressByCode");
    	pmap.putParamToJson("amAddresses", amAddresses);
    	pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
     
    }
    
    /**
     * 更新地址信息
     *
     * @param userinfoCode,tenantCode
     * @return
     */
    public HtmlJsonReBean updateUserAddressByCode(String userinfoCode, String tenantCode, List<AmAddress> amAddresses) {
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.updateUserAddressByCode");
    	pmap.putParamToJson("amAddresses", amAddresses);
    	pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
     
    }
    
    /**
     * 获取地址信息列表
     *
     * @param userinfoCode
     * @param tenantCode
     * @param addressCode
     * @param addressType
     * @return
     */
    public List<AmAddress> queryUserAddressByCode(String userinfoCode, String tenantCode, String addressCode, String addressType) {
    	// All four filters are passed through as given, including null values.
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.queryUserAddressByCode");
    	pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("addressCode", addressCode);
        pmap.putParam("addressType", addressType);
        return this.htmlIBaseService.getForList(pmap, AmAddress.class);
    }
    
    /**
     * 更新用户地址信息
     *
     * @param userinfoCode,tenantCode
     * @return
     */
    public HtmlJsonReBean updateAmUserAddressByCode(String userinfoCode, String tenantCode, List<AmAddress> amAddresses) {
    	// This method uses the same parameter layout as updateUserAddressByCode, but sends to the
    	// updateAmUserAddressByCode route.
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.updateAmUserAddressByCode");
    	pmap.putParamToJson("amAddresses", amAddresses);
    	pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
     
    }
    
    /**
     * 根据用户编取用户信息
     *
     * @param userinfoCode,tenantCode
     * @return
     */
    public UmUserinfoDomain getAmUserByCode(String userinfoCode,String tenantCode) {
    	// Although it sits in the address service, this call returns user info mapped to
    	// UmUserinfoDomain.
    	PostParamMap<String, Object> pmap = new PostParamMap("extam.amUser.getAmUserByCode");
    	pmap.putParam("userinfoCode", userinfoCode);
    	pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, UmUserinfoDomain.class);
    }
}
