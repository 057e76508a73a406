package cn.com.qj.bff;

import com.alibaba.nacos.spring.context.annotation.config.NacosValueAnnotationBeanPostProcessor;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.boot.web.servlet.server.ConfigurableServletWebServerFactory;
import org.springframework.context.annotation.Bean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.annotation.PostConstruct;

/**
 * 启动类
 */
@SpringBootApplication
public class BffApplication {

    @Value("${redis.host}")
    private String redisHost;

    @Value("${redis.port}")
    private int redisPort;

    public static void main(String[] args) {
        SpringApplication.run(BffApplication.class, args);
    }

    /** fills the @NacosValue fields (CommonApolloConstant) from the settings; there is no Nacos server */
    @Bean(name = NacosValueAnnotationBeanPostProcessor.BEAN_NAME)
    public static NacosValueAnnotationBeanPostProcessor nacosValueAnnotationBeanPostProcessor() {
        return new NacosValueAnnotationBeanPostProcessor();
    }

    /**
     * the embedded server's pages folder laid out as Tomcat's (webapps/ROOT beside temp/) below the file folder,
     * so that what the pages write to their real path's ../../temp/ lands in a folder that exists
     */
    @Bean
    public WebServerFactoryCustomizer<ConfigurableServletWebServerFactory> documentRoot(@Value("${file.path}") String filePath)
            throws IOException {
        Files.createDirectories(Paths.get(filePath, "temp"));
        File root = Files.createDirectories(Paths.get(filePath, "webapps", "ROOT")).toFile();
        return factory -> factory.setDocumentRoot(root);
    }

    @PostConstruct
    public void initCache() {
        DisUtil.init(redisHost, redisPort);
    }
}
