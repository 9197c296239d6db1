/*
 * Caches one list of DetailAlbumBean objects as a single fastjson string in a private
 * SharedPreferences file, so code can save the list and read it back later.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;

import java.util.List;

/**
 * 详情相册相关，使用SP缓存。
 */
public class AlbumUtil {


    private static final String albumSpName = "torverex_album";
    private static final SharedPreferences albumSp;


    static {
        // This runs at class load, so App.getInstance() must already return the application before
        // any AlbumUtil member is touched.
        albumSp = App.getInstance().getSharedPreferences(albumSpName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getAlbumSp() {
        return albumSp;
    }

    /**
     * 保存相册数据
     */

    public static boolean saveAlbumList(List<DetailAlbumBean> albumBeans){
        // Null input writes nothing and returns false; an empty list is stored as an empty JSON
        // array.
        if (albumBeans != null){
            // commit() writes synchronously, and its success flag is what the caller gets back.
            return  albumSp.edit()
                    .putString("album_beans_data", JSON.toJSONString(albumBeans))
                    .commit();
        }
        return false;
    }


    public static List<DetailAlbumBean> getAlbumList(){
        // When nothing has been saved, the default "[]" parses to an empty list rather than null.
        return JSON.parseArray(albumSp.getString("album_beans_data", "[]"),DetailAlbumBean.class);

    }

}
