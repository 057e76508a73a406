/*
 * Copies bean properties into a new instance of a target class with Spring's repackaged cglib
 * BeanCopier, and returns null for a null source. The target class needs an accessible no-argument
 * constructor, because newInstance creates it.
 */
package cn.com.qj.bff.convert;

import org.springframework.cglib.beans.BeanCopier;
import org.springframework.cglib.core.Converter;
import org.springframework.stereotype.Component;

@Component
public class PureCglibCopier {

    public <K, T> T copy(K source, Class<T> targetClass) throws IllegalAccessException, InstantiationException {
        return copy(source, targetClass, false);
    }


    public <K, T> T copy(K source, Class<T> targetClass, Boolean useConverter) throws IllegalAccessException, InstantiationException {
        if (null == source) {
            return null;
        }
        BeanCopier copier = BeanCopier.create(source.getClass(), targetClass, useConverter);
        T res = targetClass.newInstance();
        // When useConverter is true, each property value passes through this converter, which
        // returns it unchanged.
        copier.copy(source, res, useConverter ? new Converter() {
            @Override
            public Object convert(Object value, Class target, Object context) {
                return value;
            }
        } : null);
        return res;
    }

}
