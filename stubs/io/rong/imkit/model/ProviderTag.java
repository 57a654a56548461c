// Stands in for the RongCloud IM SDK: names the content class a message provider renders.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showProgress() default true;

    boolean showPortrait() default true;

    /** The row is centred instead of sitting left (received) or right (sent). */
    boolean centerInHorizontal() default false;

    boolean showSummaryWithName() default true;

    boolean showWarning() default true;
}
