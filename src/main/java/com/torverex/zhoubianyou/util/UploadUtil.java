/*
 * Uploads an image file to a URL as a multipart POST with a single part and returns the response
 * body, or null on any failure. uploadBitmap first checks that the file decodes as an image, opens
 * a configured connection through getConn, writes the opening boundary, lets writeBitmap stream
 * the re-encoded image, writes the closing boundary and then reads the reply with is2str. The
 * BOUNDARY constant ties the Content-Type header to the delimiter lines in the body.
 */
package com.torverex.zhoubianyou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadUtil {
	/**
	 * Both timeouts are in milliseconds, so each waits ten seconds.
	 */
	private static final int TIME_OUT = 10 * 1000;
	private static final int CONN_TIMEOUT = 10 * 1000;
	private static final String CRLF = "\r\n";
	private static final String HYPHENS = "--";
	private static final String BOUNDARY = "====";
	
	public static String uploadBitmap(String url, String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Reads only the image dimensions without allocating pixels; a file that is missing or not
		// an image leaves width or height at zero or below, and the method returns null before any
		// network work.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		if(opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		HttpURLConnection conn = getConn(url);
		if(conn == null) {
			return null;
		}
		OutputStream os = null;
		DataOutputStream dos = null;
		try {
			os = conn.getOutputStream();
			dos = new DataOutputStream(os);
			// A part delimiter is "--" followed by the boundary, on its own line.
			dos.writeBytes(CRLF + HYPHENS + BOUNDARY + CRLF);
			writeBitmap(dos, filePath);
			// The closing delimiter adds a trailing "--" to mark the end of the multipart body.
			dos.writeBytes(CRLF + HYPHENS + BOUNDARY + HYPHENS + CRLF);
			dos.flush();
			
			// Any status other than 200 returns null, even other 2xx codes.
			if(conn.getResponseCode() == 200) {
				return is2str(conn.getInputStream());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(dos, os);
		}
		return null;
	}
	
	private static void writeBitmap(DataOutputStream dos, String filePath) {
		Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(filePath);
		File f = new File(filePath);
		
		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bais = null;
		try {
			LogUtil.d("UploadUtil", bmp.getHeight() + " * " + bmp.getWidth());
			dos.writeBytes("Content-Type:image/jpeg" + CRLF
						 + "Content-Disposition:form-data;name=\"photo\";filename=\""
						 + f.getName() + "\"" + CRLF + CRLF);
			baos = new ByteArrayOutputStream();
			// The bitmap is always re-encoded as JPEG at quality 100, so the body matches the
			// image/jpeg header whatever the source format was, while the file name keeps its own
			// extension.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bais = new ByteArrayInputStream(baos.toByteArray());
			
			byte[] buffer = new byte[1024];
			int cnt = 0;
			while((cnt = bais.read(buffer)) != -1) {
				dos.write(buffer, 0, cnt);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(baos, bais);
		}
	}
	
	private static String is2str(InputStream is) {
		StringBuffer sb = new StringBuffer();
		byte[] buffer = new byte[1024];
		int cnt = 0;
		try {
			while ((cnt = is.read(buffer)) != -1) {
				sb.append(new String(buffer, 0, cnt));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(is);
		}
		return sb.toString();
	}
	
	private static HttpURLConnection getConn(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
			conn.setConnectTimeout(CONN_TIMEOUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			// The boundary named here must match the "--" + BOUNDARY lines written in
			// uploadBitmap.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
		} catch (IOException e) {
			e.printStackTrace();
			conn = null;
		}
		return conn;
	}
	
	/**
	 * Null entries are skipped, so callers can pass streams that were never opened.
	 */
	private static void close(Closeable... closeables) {
		try {
			for(Closeable closeable : closeables) {
				if(closeable != null) {
					closeable.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
