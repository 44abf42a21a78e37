/*
 * Holds one public, writable static string named root that any class can read or replace.
 */
package com.example.traffic.controller.exam;

public class YrrData {

	public static String root = "";
}
