/*
 * Static helpers that read a whole file into bytes or a string and write a byte array to a file,
 * creating missing parent folders. The string-path overloads reject null or blank paths and pass
 * the rest to the File versions. The streams and the read buffer are static fields shared by every
 * call, so each read replaces the previous buffer.
 */
package com.example.traffic.controller.exam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	
	private static FileInputStream fin = null;
	private static FileOutputStream fout = null;
	private static byte[] bys;//file to byte[]
	
	//form a file to a bytearray
	public static byte[] formFile2Byte(File file){
		if(file ==null)
			return null;
		// If the parent folder is missing it is created, and the method returns null without
		// reading when the file is still absent.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				return null;
			}
		}
		
		try {
			fin = new FileInputStream(file);
			// Reads available() bytes in a single read; a failed read returns null.
			int size = fin.available();
			bys = new byte[size];
			fin.read(bys);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// On failure the shared buffer is cleared, so the method returns null instead of bytes
			// from an earlier file.
			bys = null;
		} catch (IOException e) {
			e.printStackTrace();
			bys = null;
		}finally{
			try {
				if(fin!=null)
					fin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bys;
		
	}
	//file path to a bytearray
	public static byte[] formFile2Byte(String filePath){
		if(filePath == null || "".equals(filePath.trim()))
			return null;
		File file = new File(filePath);
		return formFile2Byte(file);
	}
	
	//form a file to a String
	public static String formFile2String(String filePath){
		byte[]data = formFile2Byte(filePath);
		// Decodes the bytes with the platform default charset.
		return data == null? null:new String(data);
	}
	
	public static String formFile2String(File file){
		byte[]data = formFile2Byte(file);
		return data == null? null:new String(data);
	}
	
	//form a bytearry to a file
	public static boolean data2File(byte[] data, File toFile){
		if (!toFile.getParentFile().exists()) {
			toFile.getParentFile().mkdirs();
		}
		
		try {
			fout = new FileOutputStream(toFile);
			fout.write(data);
			fout.flush();
			// The finally block still flushes and closes the stream before true is returned; any
			// open or write error is printed and gives false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(fout!=null){
					fout.flush();
					fout.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
		
	}
	
	public static boolean data2File(byte[] data, String toFilePath){

		if(toFilePath == null || "".equals(toFilePath.trim()))
			return false;
		return data2File(data, new File(toFilePath));
	}
	
}
