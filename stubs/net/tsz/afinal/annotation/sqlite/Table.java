/*
 * Stand-in for afinal's net.tsz.afinal.annotation.sqlite.Table (the afinal library is on no
 * registry here): names the table FinalDb reads a bean class from.
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
