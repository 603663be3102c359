// Stand-in for the view injector's field annotation (the library the app names com.lib.toolkit / com.a.a).
package com.lib.toolkit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a holder field to be bound by {@link ViewInjector#inject(Object, android.view.View)}
 * to the view with the given id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int value();
}
