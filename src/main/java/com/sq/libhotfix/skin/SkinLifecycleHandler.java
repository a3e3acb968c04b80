package com.sq.libhotfix.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sq.libhotfix.FixInfo;
import com.sq.libhotfix.skin.entity.SUnionSdkII;
import com.sq.libhotfix.skin.entity.SUnionSdkRR;
import com.sq.libhotfix.skin.entity.SUnionSdkUU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinLifecycleHandler implements com.sq.libhotfix.skin.listener.SUnionSdkWW {

    public Application application;

    /**
     * Only activities named in the skin list get an entry. Entries are removed on destroy so the
     * map does not keep finished activities.
     */
    public final Map<Activity, SUnionSdkWW> activityFactories = new HashMap<>();

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                String className = activity.getComponentName().getClassName();
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info("ClassName： " + className);
                // Activities are matched by fully-qualified class name. Unlisted activities keep
                // the default inflater.
                String[] sdkSkinActivityList = FixInfo.getSdkSkinActivityList();
                for (String skinActivity : sdkSkinActivityList) {
                    if (className.equals(skinActivity)) {
                        SUnionSdkWW factory = new SUnionSdkWW();
                        activityFactories.put(activity, factory);
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        // This must run here, before the activity inflates its layout, so the
                        // factory sees those views. setFactory throws IllegalStateException if the
                        // inflater already has a factory; the catch below logs it and lets the
                        // activity start.
                        layoutInflater.setFactory(factory);
                        break;
                    }
                }
            } catch (Exception e) {
                SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.info("setFactory Exception： " + e.getMessage());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            SUnionSdkWW factory = activityFactories.get(activity);
            if (factory != null) {
                boolean skinFactoriesNull = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.isEmpty(factory.SUnionSdkQQ_4);
                if (!skinFactoriesNull) {
                    for (SUnionSdkII skinView : factory.SUnionSdkQQ_4) {
                        if (skinView.SUnionSdkQQ_4 == null) {
                            continue;
                        }
                        boolean attributesNull = SUnionSdkQQ.SUnionSdkQQ.SUnionSdkAA.SdkUtils.isEmpty(skinView.SUnionSdkWW_3);
                        if (!attributesNull) {
                            for (SUnionSdkUU attribute : skinView.SUnionSdkWW_3) {
                            }
                        }
                    }
                }
            }
            // The entry is removed unconditionally, so a destroyed activity is never held by the
            // map.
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
    public void SUnionSdkQQ() {
        // Exceptions are caught outside the loop, so one failing factory skips all factories after
        // it.
        synchronized (SkinLifecycleHandler.this) {
            try {
                for (SUnionSdkWW factory : activityFactories.values()) {
                    factory.SUnionSdkQQ();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void registerViews(Activity activity, View targetView, List<SUnionSdkRR> resourceViewAttributes) {
        SUnionSdkWW factory = activityFactories.get(activity);
        // Views of activities without a factory are ignored.
        if (factory != null) {
            Context context = application;
            List<SUnionSdkUU> skinAttributes = new ArrayList<>();
            SUnionSdkII skinView = new SUnionSdkII();
            skinView.SUnionSdkQQ_4 = targetView;
            for (SUnionSdkRR attr : resourceViewAttributes) {
                int resId = attr.SUnionSdkWW;
                // Names are resolved from the application's resources. An id outside them throws
                // NotFoundException, which is not caught here.
                String resourceName = context.getResources().getResourceEntryName(resId);
                String resourceType = context.getResources().getResourceTypeName(resId);
                SUnionSdkUU skinAttribute = com.sq.libhotfix.skin.entity.SUnionSdkQQ_2.SUnionSdkQQ(attr.SUnionSdkQQ, resId, resourceName, resourceType);
                skinAttributes.add(skinAttribute);
            }
            skinView.SUnionSdkWW_3 = skinAttributes;
            factory.SUnionSdkQQ_4.add(skinView);
        }
    }
}
