// Replacement for the union client library's request wrapper (not served anywhere): the action annotation.
package com.base.common.volleywrapper.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The server action a request is sent to, e.g. "app/getHomeInfo". */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Action {
    String action();
}
