package com.yqbsoft.laser.service.tool.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the laser framework's BeanUtils (the maker's library, not served): copies the properties
 * of the same name and type from orig to dest, through Spring's bean wrappers.
 */
public class BeanUtils {

    public static void copyAllPropertys(Object dest, Object orig) {
        copy(dest, orig, false);
    }

    public static void copyAllPropertysNotNull(Object dest, Object orig) {
        copy(dest, orig, true);
    }

    private static void copy(Object dest, Object orig, boolean notNull) {
        if (null == dest || null == orig) {
            return;
        }
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(dest);
        if (orig instanceof Map) {
            // as the maker's copy: a map's entries are the properties, their values converted to the property types
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) orig).entrySet()) {
                String name = String.valueOf(entry.getKey());
                if (!to.isWritableProperty(name) || (notNull && null == entry.getValue())) {
                    continue;
                }
                try {
                    to.setPropertyValue(name, entry.getValue());
                } catch (BeansException e) {
                    // a value of another kind stays out, as the maker's copy leaves it
                }
            }
            return;
        }
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(orig);
        for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
            String name = pd.getName();
            if (!from.isReadableProperty(name) || !to.isWritableProperty(name)) {
                continue;
            }
            Object value = from.getPropertyValue(name);
            if (notNull && null == value) {
                continue;
            }
            if (null != value && !ClassUtils.isAssignableValue(to.getPropertyType(name), value)) {
                continue;
            }
            if (value instanceof Collection) {
                // as the maker's copy: a list is handed over as it is, its elements not converted
                ReflectionUtils.invokeMethod(to.getPropertyDescriptor(name).getWriteMethod(), dest, value);
                continue;
            }
            to.setPropertyValue(name, value);
        }
    }

    /** reads a field, private ones too, looking up the class hierarchy; a map's entry for a map */
    public static Object forceGetProperty(Object object, String propertyName) {
        if (object instanceof Map) {
            return ((Map<?, ?>) object).get(propertyName);
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(propertyName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + propertyName);
    }

    public static Object newForceGetProperty(Object object, String propertyName) {
        return forceGetProperty(object, propertyName);
    }
}
