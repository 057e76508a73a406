package com.yqbsoft.laser.service.suppercore.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the laser framework's logger (the maker's library, not served): hands on to SLF4J.
 */
public class SupperLogUtil {
    private final Logger logger;

    public SupperLogUtil(Class<?> clazz) {
        this.logger = LoggerFactory.getLogger(clazz);
    }

    public void error(String code, Object message) {
        logger.error("{} {}", code, message);
    }

    public void info(String code, Object message) {
        logger.info("{} {}", code, message);
    }
}
