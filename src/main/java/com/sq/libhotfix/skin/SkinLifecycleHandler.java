/*
 * Installs a SkinInflaterFactory on each activity whose class name is in FixInfo's skin list, and
 * tracks those factories so views can be re-skinned. Once lifecycleCallbacks is registered with an
 * application, creation adds an entry to activityFactories and destruction removes it. applySkin
 * asks every tracked factory to reapply, and registerViews appends views built in code to an
 * activity's factory, resolving their resource names through the application field, which must be
 * set first.
 */
package com.sq.libhotfix.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sq.libhotfix.FixInfo;
import com.sq.libhotfix.skin.entity.SkinView;
import com.sq.libhotfix.skin.entity.DynamicAttr;
import com.sq.libhotfix.skin.entity.SkinAttr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinLifecycleHandler implements com.sq.libhotfix.skin.listener.SkinObserver {

    public Application application;

    /**
     * Has entries only for listed activities, and each is removed in onActivityDestroyed, so no
     * activity stays referenced past its destruction.
     */
    public final Map<Activity, SkinInflaterFactory> activityFactories = new HashMap<>();

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                // The list is compared with the fully qualified class name, so its entries must
                // match that exactly.
                String className = activity.getComponentName().getClassName();
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info("ClassName： " + className);
                String[] sdkSkinActivityList = FixInfo.getSdkSkinActivityList();
                for (String skinActivity : sdkSkinActivityList) {
                    if (className.equals(skinActivity)) {
                        SkinInflaterFactory factory = new SkinInflaterFactory();
                        activityFactories.put(activity, factory);
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        // The factory only sees layouts inflated after this point, which is why it
                        // is set during creation; LayoutInflater also refuses a second factory,
                        // and that exception reaches the catch below.
                        layoutInflater.setFactory(factory);
                        // Stops at the first match, so duplicate list entries change nothing.
                        break;
                    }
                }
            } catch (Exception e) {
                // Because put runs before setFactory, an exception from setFactory leaves the map
                // entry in place.
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info("setFactory Exception： " + e.getMessage());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            SkinInflaterFactory factory = activityFactories.get(activity);
            if (factory != null) {
                boolean skinFactoriesNull = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.isEmpty(factory.skinViews);
                if (!skinFactoriesNull) {
                    for (SkinView skinView : factory.skinViews) {
                        if (skinView.view == null) {
                            continue;
                        }
                        boolean attributesNull = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.isEmpty(skinView.attrs);
                        if (!attributesNull) {
                            for (SkinAttr attribute : skinView.attrs) {
                            }
                        }
                    }
                }
            }
            // Removal runs whether or not a factory was found, which drops the handler's reference
            // to the destroyed activity.
            activityFactories.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    @Override
    public void applySkin() {
        // One exception aborts the whole loop, so factories after a failing one are not reapplied
        // in that pass.
        synchronized (SkinLifecycleHandler.this) {
            try {
                for (SkinInflaterFactory factory : activityFactories.values()) {
                    factory.applySkin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the activity has no tracked factory, for example because it is not in the
     * skin list or was already destroyed. Each resId must exist in the application's resources, or
     * the name lookup throws.
     */
    public void registerViews(Activity activity, View targetView, List<DynamicAttr> resourceViewAttributes) {
        SkinInflaterFactory factory = activityFactories.get(activity);
        if (factory != null) {
            Context context = application;
            List<SkinAttr> skinAttributes = new ArrayList<>();
            SkinView skinView = new SkinView();
            skinView.view = targetView;
            for (DynamicAttr attr : resourceViewAttributes) {
                int resId = attr.resId;
                String resourceName = context.getResources().getResourceEntryName(resId);
                String resourceType = context.getResources().getResourceTypeName(resId);
                // Name and type let the skin package be searched for its same-named resource. For
                // example, a resId for color/title_bg yields name title_bg and type color.
                SkinAttr skinAttribute = com.sq.libhotfix.skin.entity.SkinAttrFactory.create(attr.attrName, resId, resourceName, resourceType);
                skinAttributes.add(skinAttribute);
            }
            skinView.attrs = skinAttributes;
            // Appended rather than replaced, so calling this twice for one view registers it
            // twice.
            factory.skinViews.add(skinView);
        }
    }
}
