// Replacement for the union client library's request wrapper (not served anywhere): the response-class annotation.
package com.base.common.volleywrapper.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The class the answer to a request is parsed into. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CorrespondingResponseEntity {
    Class<? extends BaseResponseEntity> correspondingResponseClass();
}
