/*
 * Holds a single Brand string, which stays null until setBrand stores one.
 */
package com.example.traffic.model.bean;

/**
 * 国家
 * 
 *
 */
public class CountryBean 
{

	private String Brand;

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}
	
	
}
