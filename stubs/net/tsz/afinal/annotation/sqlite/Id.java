/*
 * Stand-in for afinal's net.tsz.afinal.annotation.sqlite.Id (the afinal library is on no registry
 * here): marks a bean's key field and names its column (default: the field's name).
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
	String column() default "";
}
