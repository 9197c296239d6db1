/*
 * Contract for adapters that can append another page of items.
 */
package com.torverex.zhoubianyou.commons.adapter;

import java.util.List;

public interface IAddMore {

    void addMore(List more);

}
