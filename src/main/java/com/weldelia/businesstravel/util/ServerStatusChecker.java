/*
 * Reports whether the configured server answers a plain GET with status 200. The URL is read from
 * the app preferences once, in the constructor, so a later change to the "server" setting needs a
 * new checker. isServerAvailable runs the request on its own single-thread executor, waits for the
 * answer and turns every failure into false.
 */
package com.weldelia.businesstravel.util;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 检查门户服务器是否可用：主页应答 HTTP 200 即为可用
 */
public class ServerStatusChecker
{
    /**
     * 门户主页，与 MainActivity 加载的地址相同；config 中的 server 可另行指定
     */
    private static final String DEFAULT_SERVER = "http://m.travel-portal.example";

    /**
     * Applied to both connecting and reading, so one check can wait about ten seconds before
     * giving up.
     */
    private static final int TIMEOUT_MS = 5000;

    private final String serverUrl;

    public ServerStatusChecker(Context context)
    {
        // An unset "server" entry falls back to DEFAULT_SERVER.
        serverUrl = new PreferenceHelper(context).getPreferences().getString("server", DEFAULT_SERVER);
    }

    /**
     * 主线程不允许联网，请求在工作线程中进行，这里等待其结果
     */
    public boolean isServerAvailable()
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try
        {
            // get() blocks the calling thread until the worker finishes, so the caller still waits
            // for the network.
            return executor.submit(new Callable<Boolean>()
            {
                @Override
                public Boolean call() throws Exception
                {
                    HttpURLConnection connection = (HttpURLConnection)new URL(serverUrl).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    try
                    {
                        // Only exactly 200 counts; 404 or 500 read as down, and for redirects that
                        // HttpURLConnection follows the final page's code decides.
                        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    }
                    finally
                    {
                        connection.disconnect();
                    }
                }
            }).get();
        }
        catch (Exception e)
        {
            // Malformed URLs, refused connections, timeouts, interruption and ExecutionException
            // all end here as unavailable.
            return false;
        }
        finally
        {
            // Lets the pool's thread end; each call builds and discards its own executor.
            executor.shutdown();
        }
    }
}
