/*
 * Gives the app a stable identifier. The first call writes a random UUID to a hidden file in a
 * midian folder under the app root path, and later runs read the same value back. Within a process
 * the value is cached in sID.
 */
package com.ly.garsadex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 用于标识设备
 * 
 */
public class FDInstallation {
	private static String sID = null;
	private static final String INSTALLATION = ".INSTALLATION";

	/**
	 * The method is synchronized so that concurrent first calls cannot each write a different
	 * UUID. Any I/O failure is rethrown unchecked.
	 */
	public synchronized static String id(Context context) {
		if (sID == null) {
			final File installation = new File(FDFileUtil.getRootPath(context)+"/midian");

			if (!installation.exists()) {
				installation.mkdirs();
			}
			final File f = new File(installation, INSTALLATION);
			try {
				if (!f.exists()) {
					writeInstallationFile(f);
				}
				sID = readInstallationFile(f);
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	private static String readInstallationFile(File installation)
			throws IOException {
		 RandomAccessFile f = new RandomAccessFile(installation, "r");
		// The whole file content is the id, decoded with the platform default charset, which is
		// the same charset used to write it.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation)
			throws IOException {
		 FileOutputStream out = new FileOutputStream(installation);
		final String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}

}
