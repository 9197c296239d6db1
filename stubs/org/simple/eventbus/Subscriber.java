/*
 * Unlike AndroidEventBus's Subscriber annotation, this stub has only a tag and no mode() element
 * for choosing the delivery thread.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for AndroidEventBus's annotation: marks a one-parameter method that receives events
 * posted with the same tag. Read at run time by EventBus.register.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;
}
