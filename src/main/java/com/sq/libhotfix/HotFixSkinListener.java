/*
 * Decides whether a hot-fix patch is applied, based on the result of loading skin resources. After
 * a load, the "sdkVersion" in the app's patchConfig.json asset is compared with FixInfo's version.
 * A mismatch resets SkinManager to default resources, rebuilds the patch file names from the app's
 * own resources, clears patch files, loads libraries and reports HOT_FIX_FAIL. A match, or a
 * failed skin load after cleanup, goes on to HotFixLoader.applyPatch.
 */
package com.sq.libhotfix;

import android.content.Context;
import android.content.res.Resources;

import com.sq.libhotfix.consts.HotFixEventCode;

import java.util.List;

import org.json.JSONObject;

/**
 * 热修更新皮肤
 */
public class HotFixSkinListener implements com.sq.libhotfix.skin.listener.SkinChangeListener {

  public final HotFixLoader hotFix;

  public HotFixSkinListener(HotFixLoader hotFix) {
    this.hotFix = hotFix;
  }

  // 皮肤加载完成
  @Override
  public void onResourcesChanged(Resources resources) {
    // FixInfo is initialised from the newly loaded resources, so the version compared below is the
    // one those resources carry.
    FixInfo.init(resources);
    // Any failure here, including a missing asset or a missing "sdkVersion" key, reports failure
    // and skips applyPatch.
    try {
      String fixInfo = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.readAsset(
          hotFix.application.getResources(), "patchConfig.json");
      JSONObject jsonObject = new JSONObject(fixInfo);
      String version = jsonObject.getString("sdkVersion");
      SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info(new Object[]{"sdkVersion:" + version
          + " fixVersion:"
          + FixInfo.getSdkVersion()});
      //对比版本号
      if (!version.equals(FixInfo.getSdkVersion())) {
        SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils
            .info(new Object[]{" Fix version mismatching, clean fix update"});
        // 皮肤恢复为默认资源，并通知皮肤监听
        com.sq.libhotfix.skin.SkinManager skinManager = com.sq.libhotfix.skin.SkinManager.getInstance();
        skinManager.isDefaultSkin = true;
        Context context = skinManager.context;
        if (context != null) {
          skinManager.skinResources = context.getResources();
        }
        List<com.sq.libhotfix.skin.listener.SkinObserver> listeners = skinManager.observers;
        if (listeners != null) {
          for (com.sq.libhotfix.skin.listener.SkinObserver skinListener : listeners) {
            skinListener.applySkin();
          }
        }
        // FixInfo is reinitialised from the app's built-in resources, so the patch file names and
        // loaded libraries no longer refer to the mismatched patch.
        FixInfo.init(hotFix.application.getResources());
        com.sq.libhotfix.consts.HotfixConsts.patchFileNames = FixInfo.getSdkFixJniLibs();
        hotFix.clearPatchFiles();
        hotFix.loadLibs();
        hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL,
            "fail\uff1aFix version mismatching, clean fix update!");
        return;
      }
    } catch (Throwable e) {
      // 更新失败
      hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL, "fail\uff1a" + e.getMessage());
      return;
    }
    // This point is reached only when the two versions are equal.
    try {
      HotFixLoader.applyPatch(hotFix);
    } catch (Throwable e) {
      e.printStackTrace();
      hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL, "fail\uff1a" + e.getMessage());
    }
  }

  // 皮肤加载失败
  @Override
  public void onPathChanged(String error) {
    // Patch file names come from the app's own resources, because the skin resources failed to
    // load.
    FixInfo.init(hotFix.application.getResources());
    com.sq.libhotfix.consts.HotfixConsts.patchFileNames = FixInfo.getSdkFixJniLibs();
    hotFix.clearPatchFiles();
    try {
      HotFixLoader.applyPatch(hotFix);
    } catch (Throwable e) {
      e.printStackTrace();
      hotFix.notifyResult(HotFixEventCode.HOT_FIX_FAIL, "fail\uff1a" + e.getMessage());
    }
  }
}
