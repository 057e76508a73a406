package cn.com.qj.bff;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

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
    private static final RouterStandIn ROUTER = new RouterStandIn();

    static {
        try {
            ROUTER.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @DynamicPropertySource
    static void routerUrl(DynamicPropertyRegistry registry) {
        registry.add("router.url", () -> "http://127.0.0.1:" + ROUTER.getPort() + "/api");
    }

    /** posts the form to the path and reads the answer as JSON (null for an empty answer) */
    protected Object call(String path, Map<String, String> form) throws Exception {
        MockHttpServletRequestBuilder request = post(path);
        form.forEach(request::param);
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return body.isEmpty() ? null : JSON.parse(body);
    }

    protected JSONObject json(String path, Map<String, String> form) throws Exception {
        return (JSONObject) call(path, form);
    }
}
