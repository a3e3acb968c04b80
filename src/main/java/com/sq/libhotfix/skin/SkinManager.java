/*
 * Resolves strings, drawables, colours and colour state lists, substituting same-named resources
 * from a loaded skin package when one is active. Each lookup turns the app resId into its entry
 * name, asks skinResources for an identifier of that name and type in skinPackageName, and falls
 * back to the app's own resource when the skin lacks it. context, skinResources, skinPackageName
 * and isDefaultSkin must be set before the getters can use a skin; without context they return
 * placeholders. getInstance lazily creates one shared instance.
 */
package com.sq.libhotfix.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.concurrent.Executors;

public class SkinManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SkinManager instance;
    public String skinPackageName;
    public boolean isDefaultSkin = true;

    public Context context;
    public Resources skinResources;
    public SkinLifecycleHandler lifecycleHandler;
    public List<com.sq.libhotfix.skin.listener.SkinObserver> observers;

    public SkinManager() {
        Executors.newSingleThreadExecutor();
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }


    public String getString(int resourceId) {
        if (context == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn("context is null, skin is not init!");
            return "";
        }
        // Loaded first so that it can serve as the fallback. The skin test here reads the same two
        // fields as isSkinApplied.
        String originalText = context.getResources().getString(resourceId);
        //获取到皮肤包的文字
        if (skinResources != null && !isDefaultSkin) {
            //根据app里面的resId去找到皮肤包类似的resId
            String resName = context.getResources().getResourceEntryName(resourceId);
            // getIdentifier returns 0 when the skin has no string of that name; getString(0) then
            // throws NotFoundException and the app text is returned. For example, the id for
            // string/app_name looks up app_name in skinPackageName.
            int skinId = skinResources.getIdentifier(resName, "string", skinPackageName);
            try {
                return skinResources.getString(skinId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return originalText;
            }
        }
        return originalText;
    }


    /**
     * True only when a skin has been loaded and the default flag is cleared. The drawable, colour
     * and colour-list getters use it to decide whether to query the skin.
     */
    public boolean isSkinApplied() {
        return !isDefaultSkin && skinResources != null;
    }


    /**
     * type is the resource type searched in the skin package, such as drawable or mipmap, because
     * the same name can exist under either.
     */
    public final Drawable getDrawable(int originResId, String type) {
        if (context == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn("context is null, skin is not init!");
            return null;
        }
        // The app drawable is always loaded, even when the skin will replace it, so originResId
        // must be valid in the app.
        Drawable originDrawable = context.getResources().getDrawable(originResId);
        if (!isSkinApplied()) {
            return originDrawable;
        }
        String resName = context.getResources().getResourceEntryName(originResId);
        int skinId = skinResources.getIdentifier(resName, type, skinPackageName);
        try {
            // The two-argument getDrawable is given a null theme, so theme attributes inside the
            // skin drawable are not resolved.
            return skinResources.getDrawable(skinId, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return originDrawable;
        }
    }

    public int getColor(int resId) {
        if (context == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn("context is null, skin is not init!");
            return Color.BLACK;
        }
        int originColor = context.getResources().getColor(resId);
        if (!isSkinApplied()) {
            return originColor;
        }

        String resName = context.getResources().getResourceEntryName(resId);
        int skinId = skinResources.getIdentifier(resName, "color", skinPackageName);
        try {
            // A missing skin colour gives skinId 0, which throws here and falls back to
            // originColor.
            return skinResources.getColor(skinId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return originColor;
        }
    }

    /**
     * Unlike the other getters, this one checks skinId against 0 before asking the skin. When
     * every lookup throws, it builds a list from the plain app colour.
     */
    public ColorStateList getColorStateList(int originResId) {
        if (context == null) {
            SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.warn("context is null, skin is not init!");
            return null;
        }
        String resName = context.getResources().getResourceEntryName(originResId);
        if (isSkinApplied()) {
            int skinId = skinResources.getIdentifier(resName, "color", skinPackageName);
            // 0 means the skin has no colour of that name, so the app's own list is used.
            if (skinId == 0) {
                try {
                    return context.getResources().getColorStateList(originResId);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("resName = " + resName + " NotFoundException : " + e.getMessage());
                }
            } else {
                try {
                    ColorStateList trueColorList = skinResources.getColorStateList(skinId);
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.debug("trueColorList = " + trueColorList);
                    return trueColorList;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("resName = " + resName + " NotFoundException :" + e.getMessage());
                }
            }
        } else {
            try {
                return context.getResources().getColorStateList(originResId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.error("resName = " + resName + " NotFoundException :" + e.getMessage());
            }
        }
        //都不满足，则新建一个颜色
        int[][] states = new int[1][1];
        // Reached only after a NotFoundException above; wraps the app's plain colour in a
        // one-entry list. getColor throws in turn if the app has no such colour.
        int colorInt = context.getResources().getColor(originResId);
        return new ColorStateList(states, new int[]{colorInt});
    }
}
