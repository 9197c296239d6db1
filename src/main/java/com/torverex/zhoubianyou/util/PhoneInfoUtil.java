/*
 * Finds the device's local IPv4 address. It walks the network interfaces and their addresses in
 * enumeration order and returns the first address that is neither loopback nor IPv6. A socket
 * error is logged and treated the same as finding nothing.
 */
package com.torverex.zhoubianyou.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备网络信息
 */
public class PhoneInfoUtil {

    /**
     * 本机第一个非回环的IPv4地址，取不到时为空串
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when there is no interface, so this check ends
            // the scan and the method falls through to the empty string.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.e(e.toString());
        }
        return "";
    }
}
