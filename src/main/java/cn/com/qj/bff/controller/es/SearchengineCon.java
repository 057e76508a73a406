/*
 * Controller mapped under /web/es/searchengine that adds nothing beyond giving the shared base
 * controller the context name searchengine.
 */
package cn.com.qj.bff.controller.es;

import cn.com.qj.bff.springmvc.SpringmvcController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 搜索引擎
 */
@Controller
@RequestMapping(value = "/web/es/searchengine", name = "搜索引擎")
public class SearchengineCon extends SpringmvcController {

    @Override
    protected String getContext() {
        return "searchengine";
    }
}
