/*
 * Groups app, project and credential constants as static finals; no code here reads or checks
 * them.
 */
package com.syvanix.cpr100ghonghui.viewmodel;

public class DemoConfig {

    public static final int apppId = 0;
    public static final String secretId = "YOUR_SECRET_ID"; // 替换为用户的secretId
    public static final String secretKey = "YOUR_SECRET_KEY"; // 替换为用户的secretKey
    public static final int projectId = 0;

}
