/*
 * Reads an APK's binary manifest without installing it and keeps the package name, version and
 * application class and theme. The static factory builds an instance and returns it only when
 * parsePackage() succeeds, otherwise null. parsePackage() creates an AssetManager through
 * reflection, adds the archive path, opens AndroidManifest.xml, wraps the manager in a Resources
 * object and hands both to the private parser. That parser copies manifest attributes into a
 * PackageInfo, reading values by position in the local R.styleable arrays. On success the
 * AssetManager stays open behind res; on any failure it is closed.
 */
package com.zenvono.libx;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class ApkParser {
    private static final String TAG = "ApkParser";
    private String mArchiveSourcePath;
    /**
     * Opened in parsePackage() and closed in its finally block, so it cannot be read once parsing
     * has returned.
     */
    private XmlResourceParser parser;
    /**
     * Built over the AssetManager that holds the APK, which remains open after a successful parse
     * so these Resources stay usable.
     */
    private Resources res;
    private Context mContext;
    /**
     * Created at the start of the private parse, so after a failed parse it may hold partial
     * values; it is null only before any parse.
     */
    private PackageInfo mPackageInfo;
    private ConcurrentHashMap<String, List<IntentFilter>> mIntentFilters;

    public ApkParser(File file, Context context) {
        mArchiveSourcePath = file.getPath();
        mContext = context;
    }

    public static ApkParser parsePackage(Context context, File file) {
        // A null or missing file returns null before any AssetManager is created.
        if (file == null || !file.exists()) return null;
        ApkParser pkg = new ApkParser(file, context);
        if (pkg.parsePackage()) {
            return pkg;
        }
        return null;
    }

    public boolean parsePackage() {
        boolean error = true;
        AssetManager manager = null;
        try {
            manager = newAssetManager();
            // newAssetManager() returns null when its reflective construction fails.
            if (manager == null) return false;
            int cookie = addAssetPath(manager, mArchiveSourcePath);
            // A cookie of 0 means the path was not added, and it is also what addAssetPath()
            // returns for a null result.
            if (cookie != 0) {
                parser = manager.openXmlResourceParser(cookie, "AndroidManifest.xml");
                error = false;
            } else {
                Log.w(TAG, "Failed adding asset path:" + mArchiveSourcePath);
            }
        } catch (Exception e) {
            Log.w(TAG, "Unable to read AndroidManifest.xml of "
                    + mArchiveSourcePath, e);
        }
        // error stays true unless the manifest parser was opened, which covers the failed-path
        // branch and any exception from reflection or openXmlResourceParser.
        if (error) {
            if (manager != null) {
                manager.close();
            }
            return false;
        }
        // The display metrics come from the host, and the Configuration is null. The Resources
        // keeps using the AssetManager, so it is closed only when opening or parsing fails.
        res =
                new Resources(manager, mContext.getResources().getDisplayMetrics(), null);
        boolean parsed = false;
        try {
            // A runtime exception from the parse skips the return and passes through the finally
            // block, which still closes both the parser and the manager.
            parsed = parsePackage(res, parser);
            return parsed;
        } finally {
            parser.close();
            // parsed is still false when an exception escaped, so the manager is released exactly
            // when no usable result exists.
            if (!parsed) {
                manager.close();
            }
        }
    }

    private boolean parsePackage(Resources r, XmlResourceParser parser) {
        mPackageInfo = new PackageInfo();
        try {
            int type;
            // Skips the document start and any prolog to the root manifest tag; at END_DOCUMENT
            // the attribute read below fails.
            while ((type = parser.next()) != XmlResourceParser.START_TAG
                    && type != XmlResourceParser.END_DOCUMENT) {
                ;
            }
            // A null namespace reads the unprefixed package attribute; if it is missing,
            // getAttributeValue returns null and intern() throws.
            mPackageInfo.packageName = parser.getAttributeValue(null, "package").intern();

            // The returned TypedArray is indexed by position in the supplied array: index 0 is
            // versionCode and index 1 is versionName.
            TypedArray sa = r.obtainAttributes(parser, R.styleable.AndroidManifest);

            // A manifest without versionCode yields 0, the same value getVersionCode() reports
            // before parsing.
            mPackageInfo.versionCode = sa.getInteger(
                    R.styleable.AndroidManifest_versionCode, 0);
            String str = sa.getString(
                    R.styleable.AndroidManifest_versionName);
            if (str != null) {
                mPackageInfo.versionName = str.intern();
            }
            while ((type = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                // Only START_TAG events reach the name check, so the loop examines every start tag
                // below the root.
                if (type == XmlResourceParser.END_TAG || type == XmlResourceParser.TEXT) {
                    continue;
                }

                String tagName = parser.getName();
                if (tagName.equals("application")) {
                    ApplicationInfo hostApplicationInfo = mContext.getApplicationInfo();
                    // Copying the host's ApplicationInfo means every field not set below keeps the
                    // host app's value.
                    ApplicationInfo ai = new ApplicationInfo(hostApplicationInfo);
                    sa = r.obtainAttributes(parser, R.styleable.AndroidManifestApplication);

                    {
                        str = sa.getString(R.styleable.AndroidManifestApplication_name);
                        if (str != null) {
                            ai.className = str.intern();
                        } else {
                            // An application tag without android:name sets className to null even
                            // when the host copy had one.
                            ai.className = null;
                        }
                    }

                    // A resource ID of 0 means the tag declares no theme.
                    ai.theme = sa.getResourceId(R.styleable.AndroidManifestApplication_theme, 0);

                    mPackageInfo.applicationInfo = ai;
                    // Parsing stops at the first application tag, so later tags are never read.
                    break;
                }

            }
            // sa holds the most recent array: the application one if that tag was found, else the
            // manifest one.
            sa.recycle();

            return true;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an XML or I/O error, which is printed rather than rethrown.
        return false;
    }


    public int getVersionCode() {
        if (mPackageInfo == null) {
            return 0;
        }
        return mPackageInfo.versionCode;
    }


    public static AssetManager newAssetManager() {
        AssetManager mAssetManager = null;
        try {
            // Class.newInstance calls AssetManager's no-argument constructor reflectively; either
            // checked failure leaves the result null.
            mAssetManager = AssetManager.class.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return mAssetManager;
    }

    public static int addAssetPath(AssetManager assetManager, String archiveSourcePath) {
        // The result is treated as the asset cookie, and a null result becomes 0 so parsePackage()
        // treats it as a failed add.
        Integer value = (Integer) Reflect.invokeMethod(assetManager, "addAssetPath",
                new Class[]{String.class}, new Object[]{archiveSourcePath});
        return value == null ? 0 : value;
    }

    private static final class R {
        public static final class styleable {
            public static final int[] AndroidManifest = {
                    android.R.attr.versionCode,
                    android.R.attr.versionName
            };
            public static final int AndroidManifest_versionCode = 0;
            public static final int AndroidManifest_versionName = 1;
            public static int[] AndroidManifestApplication = {
                    android.R.attr.theme,
                    android.R.attr.label,
                    android.R.attr.name,
                    android.R.attr.hardwareAccelerated
            };
            public static int AndroidManifestApplication_theme = 0;
            public static int AndroidManifestApplication_label = 1;
            /**
             * 2 because android.R.attr.name is the third entry of AndroidManifestApplication.
             */
            public static int AndroidManifestApplication_name = 2;
            public static int AndroidManifestApplication_hardwareAccelerated = 3;
            public static int[] AndroidManifestActivity = {
                    android.R.attr.theme,
                    android.R.attr.label,
                    android.R.attr.icon,
                    android.R.attr.name,
                    android.R.attr.launchMode,
                    android.R.attr.screenOrientation,
                    android.R.attr.windowSoftInputMode,
                    android.R.attr.hardwareAccelerated
            };
            public static int AndroidManifestActivity_theme = 0;
            public static int AndroidManifestActivity_label = 1;
            public static int AndroidManifestActivity_icon = 2;
            public static int AndroidManifestActivity_name = 3;
            public static int AndroidManifestActivity_launchMode = 4;
            public static int AndroidManifestActivity_screenOrientation = 5;
            public static int AndroidManifestActivity_windowSoftInputMode = 6;
            public static int AndroidManifestActivity_hardwareAccelerated = 7;
            public static int[] AndroidManifestData = {
                    android.R.attr.mimeType,
                    android.R.attr.scheme,
                    android.R.attr.host,
                    android.R.attr.port,
                    android.R.attr.path,
                    android.R.attr.pathPrefix,
                    android.R.attr.pathPattern
            };
            public static int AndroidManifestData_mimeType = 0;
            public static int AndroidManifestData_scheme = 1;
            public static int AndroidManifestData_host = 2;
            public static int AndroidManifestData_port = 3;
            public static int AndroidManifestData_path = 4;
            public static int AndroidManifestData_pathPrefix = 5;
            public static int AndroidManifestData_pathPattern = 6;
        }
    }
}
