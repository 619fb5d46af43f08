/*
 * Runtime field annotation marking the primary-key field and how its value is assigned; the only
 * assignment kind offered is that the object supplies the value itself.
 */
package com.baby.sqlite.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键，value 为主键值的分配方式
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    AssignType value();

    enum AssignType {
        /**
         * 主键值由对象自己给出（不自增）
         */
        BY_MYSELF
    }
}
