// Stand-in for the KF5 customer service SDK (not served by any registry): who the visitor is.
// Kept in memory; a null name means an anonymous visitor.
package com.kf5sdk.init;

public class KF5SDKConfig {

    private static String userName;
    private static String phone;
    private static String email;

    public static void setUser(String name, String userPhone, String userEmail) {
        userName = name;
        phone = userPhone;
        email = userEmail;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getEmail() {
        return email;
    }
}
