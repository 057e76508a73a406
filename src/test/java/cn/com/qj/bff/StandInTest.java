package cn.com.qj.bff;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import platform.router.RouterStandIn;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The program as it starts, with the router stand-in on a free port of this machine; Redis on the port of the
 * settings.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class StandInTest {
    /**
     * Shared by every test class and started once when the class loads, so the port is known
     * before the Spring context reads router.url.
     */
    private static final RouterStandIn ROUTER = new RouterStandIn();

    static {
        try {
            // Port 0 takes a free port; getPort then answers the port actually bound.
            ROUTER.start(0);
        } catch (IOException e) {
            // A failure here stops the class from loading, so every test of the class fails.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected HtmlIBaseService htmlIBaseService;

    @DynamicPropertySource
    static void routerUrl(DynamicPropertyRegistry registry) {
        // Points the program's router at the port bound above. It is given as a supplier, so it is
        // read when the context asks for it.
        registry.add("router.url", () -> "http://127.0.0.1:" + ROUTER.getPort() + "/api");
    }

    /** a signed-in user with these session fields (userPcode, userCode, ...); answers the token */
    protected String signIn(Map<String, String> fields) {
        String token = UUID.randomUUID().toString();
        JSONObject session = new JSONObject();
        // This is the default tenant. A tenantCode in fields overrides it, since putAll comes
        // after.
        session.put("tenantCode", "00000000");
        session.putAll(fields);
        // Stored under the session key prefix plus the token, the same key the controller reads
        // with SESSION_KEY.
        DisUtil.set(SpringmvcController.SESSION_KEY + token, session.toJSONString());
        return token;
    }

    /** puts a record into the router stand-in, as the platform's services would hold it; answers its code */
    protected String store(String apiCode, String name, Map<String, Object> record) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(apiCode);
        pmap.putParamToJson(name, record);
        // The code is dataObj as text; a null dataObj gives the string "null".
        return String.valueOf(htmlIBaseService.sendMesReBean(pmap).getDataObj());
    }

    protected Object call(String path, Map<String, String> form) throws Exception {
        return call(path, null, form);
    }

    /** posts the form to the path (with the session token, if any) and reads the answer as JSON (null for none) */
    protected Object call(String path, String token, Map<String, String> form) throws Exception {
        MockHttpServletRequestBuilder request = post(path);
        // Each entry becomes one request parameter; an empty map sends none.
        form.forEach(request::param);
        if (null != token) {
            request.header(SpringmvcController.TOKEN, token);
        }
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // An empty body reads as null, which the tests assert for records that are not found.
        return body.isEmpty() ? null : JSON.parse(body);
    }

    protected JSONObject json(String path, Map<String, String> form) throws Exception {
        // Throws ClassCastException when the answer is a JSON array, and answers null for an empty
        // body.
        return (JSONObject) call(path, null, form);
    }

    protected JSONObject json(String path, String token, Map<String, String> form) throws Exception {
        return (JSONObject) call(path, token, form);
    }
}
