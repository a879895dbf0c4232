/*
 * Reads an InputStream to the end in 1 MiB chunks into memory, decodes the bytes as UTF-8 and
 * closes the stream after a full read. On any exception it prints the stack trace and returns "",
 * because the result is only assigned after decoding.
 */
package com.velvilix.util;

import com.velvilix.cusview.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * @Description: 输入流处理工具类
 */
public class StreamUtils {
	//读取进度
	   public static String readStreamWithProgress(long size , InputStream is,ProgressListener pl) {
	   	    String result="";
	         try { 
	         	int progress=0;
	             ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	             int len = 0; 
	             byte[] buffer = new byte[1048576];
	             while ((len = is.read(buffer)) != -1) {
	            	 baos.write(buffer, 0, len); 
	            	 progress+=len;
	            	 // Reports the cumulative percentage: with size 4,000,000, the first
	            	 // 1,048,576-byte read reports 26. Nothing is reported when size is 0 or
	            	 // negative.
	            	 if(size>0)
                     pl.onProgress((int)((float)progress/size*100));
	             }
	              is.close();
	              baos.close();
	             byte[] result2 = baos.toByteArray(); 
				 // Decoding after the whole read keeps multi-byte UTF-8 characters intact even
				 // when a chunk boundary splits them.
				 result = new String(result2, "UTF-8");
	        }
	         catch (Exception e) {
	              e.printStackTrace();
	         }
	         return result;
	    }
	  
	   public static String readStreamToString(InputStream is) {
		   String result="";
	         try { 
	             ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	             int len = 0; 
	             byte[] buffer = new byte[1048576]; 
	             while ((len = is.read(buffer)) != -1) { 
	                 baos.write(buffer, 0, len); 
	             }
	             is.close();
	             baos.close();
	             byte[] result2 = baos.toByteArray(); 
				 result = new String(result2, "UTF-8");
	             
	         } catch (Exception e) {
	              e.printStackTrace();
	         }
	         return result;
	    }
}
