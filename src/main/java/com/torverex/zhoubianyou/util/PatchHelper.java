/*
 * Keeps one shared wrapper around the AndFix PatchManager that finds, downloads and installs
 * hot-fix patch files. init must run first: it creates the manager, loads already installed
 * patches and sets the download directory and preferences. requestPatch posts the app version to
 * the update endpoint and, for a downloadUrl ending in .apatch, calls downloadPatch. That either
 * reuses the local file when the URL matches the last recorded one, or downloads it into patchDir.
 * Both paths end in addPatch, which empties the apatch and apatch_opt directories before handing
 * the file to the manager. The clearHistory flag from the response is kept in a field and read
 * only after a download.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.euler.andfix.patch.PatchManager;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.http.JsonResponse;
import com.torverex.zhoubianyou.http.OkHttpUtils;
import com.torverex.zhoubianyou.http.callback.FileCallBack;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public enum PatchHelper {

  INSTANCE;
  /**
   * Stays null until init; addPatch throws if it is still null.
   */
  public PatchManager mPatchManager;
  /**
   * Directory under the app files dir where downloaded patch files are saved, and where a matching
   * local copy is looked for.
   */
  public String patchDir;
  /**
   * andPatchDir and andPatchOptDir are emptied by cleanFixedPatch; entries are paired by identical
   * file name.
   */
  private File andPatchDir;
  private File andPatchOptDir;
  /**
   * Holds key_local_patch, the URL of the last patch that was downloaded and installed.
   */
  private SharedPreferences sp;
  /**
   * Only ever set to true here, so after one response with clearHistory 1, every later download
   * also removes all patches first.
   */
  private boolean isClearLocalPatch;

  /**
   * 初始化补丁管理器并加载已有补丁
   *
   * @param context App required
   * @param version App version required
   */
  public void init(@NonNull Context context, @NonNull String version) {
    mPatchManager = new PatchManager(context);
    // The version goes to the manager before loadPatch, which then loads the patches already
    // installed.
    mPatchManager.init(version);
    mPatchManager.loadPatch();
    LogUtil.d("补丁init");
    patchDir = context.getFilesDir().getAbsolutePath() + "/patchs";
    andPatchDir = new File(context.getFilesDir(), "apatch");
    andPatchOptDir = new File(context.getFilesDir(), "apatch_opt");
    sp = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * 补丁文件必须是.apatch结尾，如patch.apatch
   *
   * @param patchFile
   */
  public void addPatch(String patchFile) {
    if (mPatchManager == null) {
      throw new RuntimeException("PatchManager not init, first init please.");
    }

    // Only the file name suffix is checked; a wrong suffix is logged and ignored without throwing.
    if (!patchFile.endsWith(".apatch")) {
      LogUtil.e("非法补丁文件:" + patchFile);
      return;
    }
    try {
      // Clears earlier installed copies and their optimised files before adding, so the same patch
      // can be added again.
      cleanFixedPatch();
      mPatchManager.addPatch(patchFile);
      LogUtil.d("安装补丁成功:" + patchFile);
    } catch (IOException e) {
      e.printStackTrace();
      LogUtil.e("找不到指定补丁文件" + patchFile);
    }
  }

  // 删除已安装的补丁及其对应的优化文件
  private void cleanFixedPatch() {
    if (andPatchDir != null && andPatchDir.exists()) {
      File[] files = andPatchDir.listFiles();
      for (File file : files) {
        File optfile = new File(andPatchOptDir, file.getName());
        if (optfile.exists() && !optfile.delete()) {
          LogUtil.e(optfile.getName() + " delete error.");
        }

        if (!FileUtil.deleteDir(file)) {
          LogUtil.e(file.getName() + " delete error.");
        }
      }
    }
  }

  public void requestPatch(String version) {
    if (!TextUtils.isEmpty(version)) {
      // 请求补丁接口参数
      Map<String, Object> reqParams = new HashMap<>();
      reqParams.put("version", version);
      reqParams.put("platform", "android");
      JsonResponse.post(CityActivity.GetAppUpdate, reqParams,
          new HttpResponse.Listener() {

            @Override
            public void onResponse(ResponseBean response) {
              // Head code 0 means success; any other code logs the server message and does nothing
              // more.
              if (response.getHead().getCode() == 0) {// 请求成功
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                if (jsonObject != null && jsonObject.containsKey("downloadUrl")) {
                  String patchUrl = jsonObject.getString("downloadUrl");
                  // An empty URL, or a null sp because init has not run, falls through to the
                  // no-update log.
                  if (sp != null && !TextUtils.isEmpty(patchUrl)) {
                    if (!patchUrl.endsWith(".apatch")) {
                      LogUtil.e("非法补丁文件:" + patchUrl);
                      return;
                    }

                    // clearHistory equal to 1 asks for all installed patches to be removed once
                    // this download completes.
                    if (jsonObject.getIntValue("clearHistory") == 1) {
                      isClearLocalPatch = true;
                    }
                    // 下载补丁文件并安装
                    downloadPatch(patchUrl);
                  } else {
                    LogUtil.d("无更新补丁");
                  }
                }
              } else {
                LogUtil.e("获取补丁失败 : " + response.getHead().getMessage());
              }
            }
          }, new HttpResponse.ErrorListener() {
        @Override
        public void onErrorResponse(Exception error) {
          LogUtil.e("获取补丁失败Error");
        }
      }, String.valueOf(SystemClock.elapsedRealtime()));
    }
  }

  /**
   * 下载补丁文件并安装该补丁文件
   */
  public void downloadPatch(final String patchUrl) {
    // An empty patchDir means init has not run, so nothing is fetched.
    if (TextUtils.isEmpty(patchUrl) || TextUtils.isEmpty(patchDir)) {
      return;
    }
    // The saved name is the text after the last slash, e.g. .../v2/fix.apatch gives fix.apatch; a
    // URL ending in a slash gives an empty name and is skipped.
    final String saveFileName = patchUrl.substring(patchUrl.lastIndexOf("/") + 1);

    if (!TextUtils.isEmpty(saveFileName)) {
      final File localPatchFile = new File(patchDir, saveFileName);
      // The download is skipped only when this exact URL was recorded before and its file is still
      // on disk.
      if (patchUrl.equals(sp.getString("key_local_patch", "")) && localPatchFile.exists()) {
        addPatch(localPatchFile.getAbsolutePath());
      } else {
        OkHttpUtils.get().url(patchUrl).build().execute(new FileCallBack(patchDir, saveFileName) {
          @Override
          public void onError(Call call, Exception e, int id) {
            LogUtil.e("下载补丁文件失败:" + patchUrl);
          }

          @Override
          public void onResponse(File response, int id) {
            if (response != null) {
              if (isClearLocalPatch && mPatchManager != null) {
                // Runs before addPatch so the new patch is installed after the old ones are
                // removed.
                mPatchManager.removeAllPatch();
              }
              addPatch(response.getAbsolutePath());
              if (sp != null) {
                // Recorded only after a successful download, so a later call with the same URL
                // reuses the local file.
                sp.edit().putString("key_local_patch", patchUrl).apply();
              }
            }
          }
        });
      }
    }
  }
}
