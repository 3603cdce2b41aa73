package cn.leo.click;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防快速点击，作用于事件处理方法上。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /* 排除当前对象(使用该id对应的对象) */
    int[] except() default {};

    /* 排除当前对象(使用id名对应的对象) */
    String[] exceptIdName() default {};

    /* 时间间隔 */
    int value() default 500;
}
