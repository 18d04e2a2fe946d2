/*
 * Keeps one shared registry of TCP connections to devices, keyed by IP address, and reports
 * connect, receive, failure and disconnect events through optional callbacks. connect runs on a
 * ten-thread pool; after a successful connect, that pool thread stays in receive until the socket
 * closes, so each live connection holds one pool thread. send and sendAll queue writes on a single
 * writer thread, and disconnect waits for that queue to drain before closing. ipList and socketMap
 * are shared between the caller, pool and writer threads. port remembers the last successful
 * connect for reconnect.
 */
package com.syvanix.cpr100ghonghui.client;

import android.util.Log;

import com.syvanix.cpr100ghonghui.util.HexUtil;
import com.syvanix.cpr100ghonghui.util.ToolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskCenter {
    private static TaskCenter instance;
    private final static String TAG = "TaskCenter";
    private Thread thread;
    private OnReceiveCallbackBlock receivedCallback;                                            //返回设备消息的回调块
    private OnServerConnectedCallbackBlock connectedCallback;                                   //返回设备连接的回调块
    private OnServerDisconnectedCallbackBlock disconnectedCallback;                             //返回取消连接的回调块
    private OnServerConnectedFailedCallbackBlock connectedFailedCallback;                       //返回连接失败的回调块
    // Connects run on several pool threads at once (the competition screen dials up to six manikins), so both
    // are thread-safe: with plain collections a connected address could be lost from ipList.
    private List<String> ipList = new CopyOnWriteArrayList<>();
    private Map<String, Socket> socketMap = new ConcurrentHashMap<>();
    /**
     * Each connection holds one of these ten threads, so with ten connections open in receive
     * loops a further connect is queued until one of them ends.
     */
    final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(10);
    // One writer thread: sends reach the wire in call order, and disconnect waits for those queued before it.
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * Port of the last successful connect to any address; reconnect reuses it for every address.
     */
    private int port;
    private TaskCenter(){

    }

    /**
     * 单例模式
     * @return  TCP 通信任务中心
     */
    public static TaskCenter sharedCenter(){
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null){
            synchronized (TaskCenter.class){
                if (instance == null){
                    instance = new TaskCenter();
                }
            }
        }
        return  instance;
    }

    /**
     * 连接指定端口地址的服务器
     * @param address       服务器地址
     * @param port          服务器端口
     */
    public void connect(final String address, final int port){

        // Addresses rejected by ToolUtil.ipCheck are ignored with no callback.
        if (ToolUtil.ipCheck(address) == false){
            return;
        }

        // A listed address with a live socket is skipped; a listed address whose socket is closed
        // is dialed again.
        if (ipList.contains(address)){
            if (isConnected(socketMap.get(address))){
                return;
            }
        }

        Runnable runnable = () -> {
            Log.e(TAG,"in connect runnable");
            try{
                Socket socket = new Socket();
                // This 2000 ms timeout governs every later read in receive, not the connect, which
                // has its own 3000 ms limit.
                socket.setSoTimeout(2000);
                SocketAddress socketAddress = new InetSocketAddress(address, port);
                socket.connect(socketAddress, 3000);

                if (isConnected(socket)){
                    // The address is listed and its socket stored before connectedCallback runs,
                    // so the callback can already send to it; both run on the pool thread.
                    sharedCenter().ipList.add(address);
                    sharedCenter().socketMap.put(address, socket);
                    sharedCenter().port = port;

                    if (connectedCallback != null){
                        connectedCallback.callback(address);
                    }

                    Log.i(TAG,"连接成功");
                    // Blocks here until the connection ends, so the second success log appears
                    // only after receive returns.
                    receive(address,socket);

                    Log.i(TAG, "连接成功");
                }else {
                    Log.i(TAG, "连接失败");
                    if (connectedFailedCallback != null){
                        connectedFailedCallback.callback(address, new IOException("连接失败"));
                    }
                }
            }catch (IOException e){
                e.printStackTrace();
                Log.e(TAG,"连接异常"+ e);
                if (connectedFailedCallback != null){
                    connectedFailedCallback.callback(address, e);
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG,"e = " + e);
            }
        };
        fixedThreadPool.execute(runnable);
    }

    /**
     * A null, closed or never-connected socket counts as not connected. A socket whose peer has
     * gone but which is still open locally counts as connected.
     */
    public boolean isConnected(Socket socket){
        if (socket == null){
            return false;
        }

        if (socket.isClosed()){
            return false;
        }

        return socket.isConnected();
    }

    /**
     * Only addresses still in ipList are looked up, so after disconnect this returns false even
     * though the old socket stays in socketMap.
     */
    public boolean isConnected(String sucAddress){
        if (ipList.contains(sucAddress)){
            Socket socket = socketMap.get(sucAddress);
            return isConnected(socket);
        }
        return false;
    }

    /**
     * 重连地址，使用上一次连接的端口
     * @param sucAddress    设备地址
     */
    public void reconnect(String sucAddress){

        // Uses the port field, which is 0 until some connect succeeds.
        connect(sucAddress,port);
    }

    /**
     * 断开连接
     * @param     sucAddress    设备地址
     */
    public void disconnect(String sucAddress){

        // Unknown addresses and already closed sockets are left alone, with no callback.
        if (ipList.contains(sucAddress) == false){
            return;
        }

        Socket socket = socketMap.get(sucAddress);
        if (socket == null){
            return;
        }

        /** 如果已连接则断开连接*/
        if (isConnected(socket)){

            try {
                // Submitting an empty task and waiting for it blocks until every send queued
                // earlier has been written. Closing the output stream also closes the socket, so a
                // receive loop blocked on it gets an IOException, sees the socket closed and
                // exits.
                writer.submit(() -> { }).get();
                OutputStream out = socket.getOutputStream();
                if(out != null) {
                    out.close();
                }
                socket.close();
                if(socket.isClosed()){
                    if (disconnectedCallback != null){
                        // The IOException is passed only as a reason; it is not thrown.
                        disconnectedCallback.callback(sucAddress, new IOException("断开连接"));
                    }
                }
                // Only ipList is updated; the closed socket stays in socketMap until a new connect
                // replaces it.
                ipList.remove(sucAddress);
            } catch (IOException | InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 断开所有连接
     */
    public void disconnectAll(){

        // disconnect() removes entries from ipList, so iterate over a copy
        for (String ip : new ArrayList<>(ipList)) {
            disconnect(ip);
        }
    }

    /**
     * 接收服务器消息
     * @param address   服务器地址
     * @param socket    对应的socket
     */
    public void receive(String address,Socket socket){

        // Loops until the socket is closed. After 2000 ms with no data, read throws
        // SocketTimeoutException and the loop reads again. The end of the stream (the manikin
        // closed the connection) or any other IOException triggers disconnect.
        while (isConnected(socket)){
            try{
                byte[] buff = new byte[1024];
                InputStream inputStream = socket.getInputStream();
                // Blocks up to the 2000 ms read timeout; len is the number of bytes that arrived,
                // at most 1024.
                int len = inputStream.read(buff);
                if (len == -1){
                    disconnect(address);
                    break;
                }
                // Trims the buffer to the bytes received, so reading 5 bytes gives a 5-byte array.
                byte[] result = new byte[len];
                System.arraycopy(buff, 0, result, 0 ,len);
                // Locale.US makes the upper-casing independent of the device language.
                String str = HexUtil.encodeHexStr(result).toUpperCase(Locale.US);

                if (str != null){
                    if (receivedCallback != null){
                        // Called once per read on this pool thread, so one device message may
                        // arrive in pieces, or several may arrive together.
                        receivedCallback.callback(address, str);
                    }
                }
                Log.i(TAG,"接收成功");
            }catch (IOException e){

                Log.i(TAG,"ip" + address + "接收失败 e = " + e);
                // A read timeout just loops again. Other errors disconnect while the socket still
                // looks connected; once disconnect has closed it, the loop condition ends the
                // loop.
                if (!(e instanceof SocketTimeoutException) && isConnected(socket)){
                    disconnect(address);
                }
            }
        }
    }

    /**
     * 发送信息
     * @param address   服务器地址
     * @param data      发送的数据
     */
    public void send(String address, byte[] data){

        if (ToolUtil.ipCheck(address) == false){
            return;
        }

        // The socket is looked up on the caller's thread. The writer thread writes in call order,
        // ahead of a later disconnect of the same address.
        Socket socket = socketMap.get(address);
        writer.execute(new Runnable() {
            @Override
            public void run() {

                // If no socket existed when send was called, the data is dropped without notice;
                // write errors are only logged.
                if (socket != null){
                    try{
                        OutputStream out = socket.getOutputStream();
                        out.write(data);
                        out.flush();
                        Log.i(TAG,"发送成功");
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.i(TAG,"发送失败");
                    }
                }
            }
        });
    }

    /**
     * 发送信息到所有设备
     * @param data      发送的数据
     */
    public void sendAll(byte[] data){

        // CopyOnWriteArrayList iterates over a snapshot, so connects or disconnects during the
        // loop don't affect it.
        for (String ip : ipList) {
            send(ip, data);
        }
    }

    //////////////////////////////////////////////////////////////////////
    // 回调设置
    ////////////////////////////////////////////////////////////////////


    public interface OnServerConnectedCallbackBlock {
         void callback(String address);
    }

    public interface OnServerDisconnectedCallbackBlock {
         void callback(String address, IOException e);
    }

    public interface OnReceiveCallbackBlock {
         void callback(String address, String msg);
    }

    public interface OnServerConnectedFailedCallbackBlock{
         void callback(String address, IOException e);
    }

    /**
     * This callback runs on a pool thread, not on the thread that set it.
     */
    public void setConnectedCallback(OnServerConnectedCallbackBlock connectedCallback) {
        this.connectedCallback = connectedCallback;
    }
    public void setConnectedFailedCallback(OnServerConnectedFailedCallbackBlock connectedFailedCallback) {
        this.connectedFailedCallback = connectedFailedCallback;
    }

    public void setDisconnectedCallback(OnServerDisconnectedCallbackBlock disconnectedCallback) {
        this.disconnectedCallback = disconnectedCallback;
    }

    public void setReceivedCallback(OnReceiveCallbackBlock receivedCallback) {
        this.receivedCallback = receivedCallback;
    }

    /**
     * Clears three callbacks; connectedFailedCallback stays set.
     */
    private void removeCallback(){
        connectedCallback = null;
        disconnectedCallback = null;
        receivedCallback = null;
    }
}
