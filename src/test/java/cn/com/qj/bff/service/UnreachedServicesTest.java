/*
 * Autowires three service beans from the running application and calls their methods directly. It
 * checks that a channel clear is sent successfully, that an order-list row can be saved, read by
 * tenant and code, and deleted, and how pay modes are filtered by a saved conf that names a user
 * quality. The second test builds its mode list by hand and compares the resulting codes in order.
 */
package cn.com.qj.bff.service;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.cm.CmChannelClearDomain;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistDomain;
import cn.com.qj.bff.domain.pte.PtePtfpmodeConfDomain;
import cn.com.qj.bff.domain.pte.PtePtfpmodeReDomain;
import cn.com.qj.bff.service.cm.CmChannelService;
import cn.com.qj.bff.service.da.DaOpsumOrderlistService;
import cn.com.qj.bff.service.pte.PtePtfpmodeService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Services that no controller reaches: the running program's beans, their calls answered by the router. */
class UnreachedServicesTest extends StandInTest {
    @Autowired
    private CmChannelService cmChannelService;
    @Autowired
    private DaOpsumOrderlistService daOpsumOrderlistService;
    @Autowired
    private PtePtfpmodeService ptePtfpmodeService;

    @Test
    void callsReachTheRouter() {
        CmChannelClearDomain clear = new CmChannelClearDomain();
        clear.setTenantCode("00000000");
        // The only check on the channel send is that it reports success.
        assertTrue(cmChannelService.sendEx(clear).isSuccess());

        DaOpsumOrderlistDomain orderlist = new DaOpsumOrderlistDomain();
        orderlist.setOpsumOrderlistCode("OPS-1");
        orderlist.setTenantCode("00000000");
        daOpsumOrderlistService.saveOpsumOrderList(orderlist);
        // The row is read back by tenant and code, and then the same pair is used to delete it.
        assertEquals("OPS-1", daOpsumOrderlistService.getOpsumOrderListByCode("00000000", "OPS-1").getOpsumOrderlistCode());
        daOpsumOrderlistService.deleteOpsumOrderListByCode("00000000", "OPS-1");
        // Once the row is deleted, the read by code returns null.
        assertEquals(null, daOpsumOrderlistService.getOpsumOrderListByCode("00000000", "OPS-1"));
    }

    @Test
    void payModesAreLeftOutForTheUsersTheirSettingsName() {
        // The result that makePtePtfmode filters is built by hand and holds the two modes PM-OPEN
        // and PM-VIP.
        SupQueryResult<PtePtfpmodeReDomain> modes = new SupQueryResult<PtePtfpmodeReDomain>();
        modes.setList(List.of(mode("PM-OPEN"), mode("PM-VIP")));
        modes.getList().forEach(ptePtfpmodeService::savePtfpmode);
        // The conf ties PM-VIP to the userinfoQuality value "vip".
        PtePtfpmodeConfDomain conf = new PtePtfpmodeConfDomain();
        conf.setPtfpmodeCode("PM-VIP");
        conf.setTenantCode("00000000");
        conf.setPtfpmodeConfType("userinfoQuality");
        conf.setPtfpmodeConfValue("vip");
        ptePtfpmodeService.savePtfpmodeConf(conf);

        UserSession plain = new UserSession();
        plain.setUserinfoQuality("buy");
        UserSession vip = new UserSession();
        vip.setUserinfoQuality("vip");
        // A user of quality "buy" matches no conf and keeps both modes.
        assertEquals(List.of("PM-OPEN", "PM-VIP"), codes(ptePtfpmodeService.makePtePtfmode(modes, plain, "00000000")));
        // For the "vip" user, PM-VIP, whose conf names that quality, is removed, and only PM-OPEN
        // remains.
        assertEquals(List.of("PM-OPEN"), codes(ptePtfpmodeService.makePtePtfmode(modes, vip, "00000000")));
    }

    private static PtePtfpmodeReDomain mode(String code) {
        PtePtfpmodeReDomain mode = new PtePtfpmodeReDomain();
        mode.setPtfpmodeCode(code);
        mode.setTenantCode("00000000");
        return mode;
    }

    /**
     * The codes are mapped in list order, so the assertions check order as well as content.
     */
    private static List<String> codes(SupQueryResult<PtePtfpmodeReDomain> result) {
        return result.getList().stream().map(PtePtfpmodeReDomain::getPtfpmodeCode).collect(Collectors.toList());
    }
}
