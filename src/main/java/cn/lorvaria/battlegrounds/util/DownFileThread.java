/*
 * Downloads a file over HTTP on whatever thread runs it and reports to a Handler. msg.what carries
 * a percentage during the transfer, DOWNLOAD_COMPLETE once the file is in place, and DOWNLOAD_FAIL
 * on an I/O error. Data goes to a .tmp file beside the target and is renamed only after the stream
 * ends, so the final name appears only after a full read. The target is battlegrounds/advertise on
 * mounted external storage, otherwise the app's internal files path.
 */
package cn.lorvaria.battlegrounds.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.lorvaria.battlegrounds.MainApplication;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownFileThread implements Runnable{
	
	public static final String TAG = "DownFileThread";
	/**
	 * Negative, so these codes never collide with the 0 to 100 progress values sent in the same
	 * what field.
	 */
	public static final int DOWNLOAD_FAIL = -1;
	public static final int DOWNLOAD_COMPLETE = -2;
	private Handler mHandler;
	private String urlStr;
	/**
	 * Volatile so a call to interuptThread from another thread is seen by the download loop, which
	 * stops after its current chunk; also set on success to end the loop.
	 */
	private volatile boolean interupted = false;
	private String apkFilePath = "";
	private String savePath;
	private String tmpFilePath;
	private int length;
	private int count;
	private int progress;
	private  File file;
	private boolean isFinished;
	public DownFileThread(Handler mHandler, String url){
		super();
		this.mHandler = mHandler;
		this.urlStr = url;
		this.isFinished = false;
	}
	
	public boolean isFinished(){
		return isFinished;
	}
	
	public void interuptThread(){
		this.interupted = true;
	}
	
    @SuppressLint("NewApi")
	public void run(){
    	try {
	        String apkName = "";
	        String tmpApkName = "";
	        if(urlStr.endsWith(".apk")){
	        	// Takes the last path segment as the file name, and the part before its first dot
	        	// plus .tmp as the temporary name, e.g. .../game.apk gives game.apk and game.tmp.
	        	apkName = urlStr.substring(urlStr.lastIndexOf("/")+1);
	        	String[] temp = apkName.split("\\.");
	    		String name = temp[0];
	    		tmpApkName = name + ".tmp";
	        }else{
	        	int length = urlStr.length();
	        	apkName = urlStr.substring(length-4,length-1);
	        	tmpApkName = apkName + ".tmp";
	        }

			String state = Environment.getExternalStorageState ();
			if(state.equals(Environment.MEDIA_MOUNTED)){
				//存在SD卡
				savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/battlegrounds/advertise/";
				//保存文件的路径，位于SD卡根目录下的battlegrounds/advertise文件夹中
				 file = new File(savePath);
				 if(!file.exists()){
					 //创建文件夹
					 file.mkdirs();
				 }
			}else{
				file = new File(MainApplication.gApp.getFilesDir(), apkName);
	        	String command2 = "chmod 777 " + file;
	            Runtime runtime2 = Runtime.getRuntime();  
	            try {  
	                runtime2.exec(command2);  
	            } catch (Exception e1) {  
	                e1.printStackTrace();  
	            }
	            savePath = "/data/data/cn.lorvaria.battlegrounds/files/";
			}
        	
	        apkFilePath = savePath + apkName;
	        tmpFilePath = savePath + tmpApkName;
	            
        	File ApkFile = new File(apkFilePath);
            // Returns without sending any message, so the handler hears nothing when the file is
            // already present.
            if(ApkFile.exists() && ApkFile.length() > 0 && ApkFile.getAbsolutePath().endsWith(".apk")){//文件已存在
	        	return;
	        }else{
	        	File tmpFile = new File(tmpFilePath);//提供的目标地址文件
	        	FileOutputStream fos = new FileOutputStream(tmpFile);
	            //下载函数
	            int temp = 0;
	            URL url = new URL(urlStr);
	            //打开连接
	            HttpURLConnection  conn = (HttpURLConnection)url.openConnection();
	            //设置超时
	            conn.setConnectTimeout(5000);
	            conn.setReadTimeout(20000);
	            conn.connect();
	            //获取长度
	            length = conn.getContentLength();
	            InputStream is = conn.getInputStream();
	            //如果是301 302跳转，打开Location指向的地址
	            if(conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP){
	            	is.close();
	            	conn = (HttpURLConnection)new URL(conn.getURL(), conn.getHeaderField("Location")).openConnection();
	            	conn.setConnectTimeout(5000);
		            conn.setReadTimeout(20000);
	            	conn.connect();
		            length = conn.getContentLength();
		            is = conn.getInputStream();
	            }
	            count = 0;
	        	temp = 0;
	            byte buf[] = new byte[1024];
	            //写入相关数据
	            do{
            		int numread = is.read(buf);
                	count += numread;
                    // Percentage of Content-Length read so far, e.g. 512000 of 1024000 bytes gives
                    // 50.
                    progress = (int) (((float) count / length) * 100);
                    //每读取768次或进度达到100时发送消息到handler更新进度
                    if (temp >= 3*256 || progress == 100) {
                            // 更新进度
                            temp = 0;
                            // Reached about once every 768 reads of up to 1 KB each, or when the
                            // percentage hits 100, which limits message traffic.
                            Message msg = Message.obtain();
                            msg.what = progress;
                            mHandler.sendMessage(msg);
                    }
                    temp++;
                    if(numread <= 0){
            				// End of stream: the temporary file becomes the final file, and only a
            				// successful rename records the analytics event and sends
            				// DOWNLOAD_COMPLETE; the loop ends either way.
            				if(tmpFile.renameTo(ApkFile)){
            					MobclickAgent.onEvent(MainApplication.gApp, "battlegrounds005");
            					interupted = true;
                            	mHandler.sendEmptyMessage(DOWNLOAD_COMPLETE);
            				}            			
                    	break;
                    	
                    }
                    //写入文件
                    fos.write(buf, 0,numread);
	            }while(!interupted);
	            fos.close();
	            is.close();
	        }
	    } catch (MalformedURLException e){
	        // MalformedURLException is a kind of IOException, and both end the download with
	        // DOWNLOAD_FAIL.
	        mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
	        e.printStackTrace();
	    } catch (IOException e) {
            // 下载异常
	    	mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            e.printStackTrace();
    }
}	
}
