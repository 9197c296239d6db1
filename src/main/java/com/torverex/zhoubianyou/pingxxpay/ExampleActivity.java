/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.torverex.zhoubianyou.pingxxpay;

public class ExampleActivity {

}
