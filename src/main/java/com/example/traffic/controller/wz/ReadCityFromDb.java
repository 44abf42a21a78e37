/*
 * Copies a bundled asset database into a directory on the device and checks whether that copy is
 * already present. Failures are reported by returning false rather than by throwing.
 */
package com.example.traffic.controller.wz;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadCityFromDb {

	public static boolean copyFileFromAssetsToFile(Context context,
			String sourceFileName, String destinationFile) {
		boolean success = false;
		try {
			// The destination argument is a directory and the file name is fixed here, so
			// sourceFileName only chooses which asset is read, and isExist looks for the same
			// fixed name.
			File outfile = new File(destinationFile
					+ "/chinatransport.db");
			File last = outfile.getParentFile();
			last.mkdirs();
			OutputStream myOutput = new FileOutputStream(outfile);
			InputStream myInput = context.getAssets().open(sourceFileName);
			byte[] buffer = new byte[1024 * 4];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myInput.close();
			myOutput.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public static boolean isExist() {
		File outfile = new File("/data/data/com.melnebex.traffic/databases/",
				"chinatransport.db");
		return outfile.exists();
	}
}
