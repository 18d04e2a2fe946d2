/*
 * Sends one message per call to a TCP server on a new thread and can read back a single reply,
 * reporting the result through a SocketCallBack. Each send method snapshots the current ip, port,
 * payload and read flag into a Runnable built by SocketTCPSendThread. The worker connects, writes,
 * may read once, and posts a Message code to mHandler. mHandler turns those codes into
 * connectFail, isTimeOut or readBackMsg calls. The ip, port and isNeedRead fields are shared state
 * that later sends pick up.
 */
package com.syvanix.cpr100ghonghui.client;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Callbacks run on the thread that constructed the client, because mHandler uses the no-argument
 * Handler constructor and binds to that thread's Looper; that thread must therefore have one, as
 * the main thread does.
 */
public class TCPSocketClient {
	
	private Context ctx;
	private int port;
	private byte[] sendbytemsg = null;
	private boolean isNeedRead = false;
	private String sendmsg = null;
	private String ip;
	private SocketCallBack callback;
	private boolean isSendBytes = false;
	/**
	 * These codes are posted as Message.what from the worker to mHandler. CONNECT_SUCESS is
	 * handled with no action, and UNKOWM_ERR leads to connectFail just like a connect time-out.
	 */
	private static final int CONNECT_SUCESS = 0;
	private static final int CONNECT_TIMEOUT = 1;
	private static final int READ_TIMEOUT = 2;
	private static final int READ_MSG = 3;
	private static final int UNKOWM_ERR = 4;
	public TCPSocketClient(Context ctx, String ip, int port, boolean isNeedRead , SocketCallBack callback) {
		this.ctx = ctx;
		this.port = port;
		this.isNeedRead = isNeedRead;
		this.callback = callback;
		// With a context and no ip, the target defaults to the Wi-Fi gateway: DhcpInfo.gateway is
		// an int that Formatter.formatIpAddress turns into dotted form. Without a context, a null
		// or empty ip is stored as given.
		if(ctx != null && (ip == null || "".equals(ip))){
			WifiManager wifiManager = (WifiManager) this.ctx
					.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
			int ipint = dhcpInfo.gateway;

			String ipAddress = Formatter.formatIpAddress(ipint);
			this.ip = ipAddress;
		}else{
			this.ip = ip;
		}
	}
	
	public void setNeedRead(boolean isNeedRead){
		this.isNeedRead = isNeedRead;
	}
	/**
	 * Sets the same flag as setNeedRead.
	 */
	public void setReadMsg(boolean isNeedRead){
		this.isNeedRead = isNeedRead;
	}
	public void setIP(String ip){
		this.ip = ip;
	}
	public String getIP(){
		return this.ip;
	}
	public int getPort(){
		return this.port;
	}
	public void setPort(int port){
		this.port = port;
	}
	/**
	 * A port of 0 keeps the current port. Each worker thread gets this call's message, ip and
	 * port, so a second call made before it runs does not change what the first one sends.
	 */
	public synchronized void SocketTCPSend(final String sendmsg,int port){
		isSendBytes = false;
		this.sendmsg = sendmsg;
		if(port != 0){
			this.port = port;
		}
		Thread thread = new Thread(SocketTCPSendThread(this.ip, this.port, this.sendmsg, this.sendbytemsg, isSendBytes, isNeedRead));
		thread.start();
	}
	/**
	 * With isSendBytes true the worker writes sendbytemsg as is; the last string message is passed
	 * along but not written.
	 */
	public synchronized void SocketTCPSend(final byte[] sendbytemsg,int port){
		isSendBytes = true;
		this.sendbytemsg = sendbytemsg;
		if(port != 0){
			this.port = port;
		}
		Thread thread = new Thread(SocketTCPSendThread(this.ip, this.port, this.sendmsg, this.sendbytemsg, isSendBytes, isNeedRead));
		thread.start();
	}
	
	/**
	 * send a message to the given server
	 * @param sendmsg:need send message
	 * @param port:server port, 0 keeps the current one
	 * @param ip:set the receive server
	 */
	public synchronized void SocketTCPSend(final String sendmsg,int port, String ip){
		isSendBytes = false;
		// The ip stays set for later sends that don't pass one.
		this.ip = ip;
		this.sendmsg = sendmsg;
		if(port != 0){
			this.port = port;
		}
		Thread thread = new Thread(SocketTCPSendThread(this.ip, this.port, this.sendmsg, this.sendbytemsg, isSendBytes, isNeedRead));
		thread.start();
	}	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case CONNECT_SUCESS:
					break;
				case UNKOWM_ERR:
				case CONNECT_TIMEOUT:
					if(callback != null){
						callback.connectFail();
					}
					break;
				case READ_TIMEOUT:
					if(callback != null){
						callback.isTimeOut();
					}
					break;
				case READ_MSG:
					if(callback != null){
						String readmsg = (String)msg.obj;
						callback.readBackMsg(readmsg);
					}
					break;
			}

		}
	};
	/**
	 * Posting through mHandler moves the callback off the worker thread.
	 */
	private void mHandlerSend(String msg, int what){
 		Message message = Message.obtain();
		message.what = what;
		if(msg != null || "".equals(msg)){
			message.obj = msg;
		}
		mHandler.sendMessage(message);
	}
	private Runnable SocketTCPSendThread(final String ip, final int port, final String sendmsg, final byte[] sendbytemsg,
			final boolean isSendBytes, final boolean isNeedRead){ return new Runnable(){
		public void run(){
            try {
               //Create Socket
	            InetAddress serverAddr = InetAddress.getByName(ip);
	            Socket mSocket = new Socket();
	            try{
	            	// If the server does not answer within 3000 ms this throws
	            	// SocketTimeoutException, and the catch reports CONNECT_TIMEOUT because the
	            	// socket is not connected.
	            	mSocket.connect(new InetSocketAddress(serverAddr,port),3000);
	    	        Log.d("sockettcp","socket ip = "+ip +" port = " + port + " msg = " + sendmsg);
	    	        if(mSocket.isConnected()){
	    	        	mHandlerSend(null, CONNECT_SUCESS);
	    	        	OutputStream out = mSocket.getOutputStream();
	    	        	if(isSendBytes){
	    	        		out.write(sendbytemsg);
							out.flush();
							Thread.sleep(10);
	    	        	}else{
	    	        		out.write(sendmsg.getBytes("UTF8"));
							out.flush();
							Thread.sleep(10);
	    	        	}
	    	            // The reply is decoded with the platform default charset, which may differ
	    	            // from the UTF-8 used to send.
	    	            BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));

	    	            // The 5000 ms limit is set before the read, so a silent server ends in
	    	            // SocketTimeoutException and isTimeOut after about five seconds.
	    	            mSocket.setSoTimeout(5000);

	    	            if(isNeedRead){
	    	            	char[] buf = new char[1024];
	        	            // Only one read is made: a reply longer than 1024 chars, or split
	        	            // across packets, yields just its first chunk. A len of -1 (the server
	        	            // closed) reaches no callback.
	        	            int len = in.read(buf);
	        	            if(len > 0 ){
	        	            	String readmsg = getInfoBuff(buf,len);
	        	            	mHandlerSend(readmsg, READ_MSG);
	        	            }
	    	            }
						in.close();

	    	            if(out != null) {
	    	            	out.close();
	    	            }
	    	        }
	            }catch (SocketTimeoutException e) {
	            	// A reply read that times out is a time-out; a connect that times out is a failed connect.
	            	mHandlerSend(null, mSocket.isConnected() ? READ_TIMEOUT : CONNECT_TIMEOUT);
	            } catch (IOException e) {
	            	// Any other I/O failure during connect, write or read is reported as
	            	// connectFail.
	            	mHandlerSend(null, CONNECT_TIMEOUT);
	            }finally{
					mSocket.close();
		            System.out.println("close");
	            }
			} catch (Exception e) {
 				// Failures outside the inner try also reach connectFail: an unresolvable host from
 				// getByName, an interrupted sleep, or an exception from close.
 				mHandlerSend(null, UNKOWM_ERR);
 		        System.out.println(e.getMessage());
			}
        }
	};}
	
	/**
	 * Copies the first len chars, so with len 3 the string holds buf[0] to buf[2] and the rest of
	 * the buffer is dropped.
	 */
	private String getInfoBuff(char[] charbuff,int len) {
		char tmp[] = new char[len];
		for (int i = 0; i < len; i++) {
			tmp[i] = charbuff[i];
		}
		return new String(tmp);
	}
	public interface SocketCallBack {
		public void connectFail();
		public void isTimeOut();
		public void readBackMsg(String msg);// 回调接口
	}
}
