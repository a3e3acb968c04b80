/*
 * Starts and stops location updates for a listener according to JSON events, and reports the
 * identity of the serving cell tower. For an event, startUpdates checks location permission and
 * then applyEvent does the work. On "open" it requests updates from the provider chosen by
 * selectProvider and hands the cached fix to the listener at once. On "close" it removes the
 * updates. The instance flag updatesActive is set when updates are requested and gates
 * sendLastLocation and stopUpdates. The static helpers reuse the same provider choice, and
 * reportCellInfo packs cell identity values into a six-float array for AcsInputEx.handleCellInfo.
 */
package com.cylara.acsdk.sensor;

import android.Manifest;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.cylara.acsdk.AcsEnv;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.utils.Log;
import com.cylara.utils.ThreadExecutor;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Controls access to LocationManager.
 */
public final class LocationControl {
    /**
     * Set by applyEvent when updates are requested and cleared by stopUpdates. While it is false,
     * sendLastLocation does nothing and stopUpdates skips removeUpdates.
     */
    public boolean updatesActive = false;

    /**
     * With permission the event is applied at once. Otherwise it is applied only from the
     * onGranted callback passed to AcsEnv.requestPermissions, and onDenied does nothing.
     * Exceptions are logged, not rethrown.
     */
    public void startUpdates(final JSONObject event, final LocationListener listener) {
        if (hasLocationPermission()) {
            try {
                applyEvent(event, listener);
            } catch (Exception e) {
                Log.error("LocationControl", e.toString());
                e.printStackTrace();
            }
        } else {
            AcsEnv.requestPermissions(new com.cylara.acsdk.widget.PermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {
                    try {
                        handleEvent(LocationControl.this, event, listener);
                    } catch (Exception e) {
                        Log.error("LocationControl", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(String[] permissions) {
                }
            }, AcsEnv.getLocationPermissions());
        }
    }

    /**
     * Static entry point that forwards to applyEvent on the given control. The onGranted callback
     * in startUpdates goes through it.
     */
    public static void handleEvent(LocationControl control, JSONObject event, LocationListener listener) {
        control.applyEvent(event, listener);
    }

    /**
     * SneakyThrows lets the checked JSONException from getString leave without a throws clause.
     * Both paths in startUpdates catch it as Exception and log it.
     */
    @SneakyThrows
    private void applyEvent(JSONObject event, LocationListener listener) {
        // The "event" key is required, and a missing key throws. Any value other than "open" or
        // "close" falls through and does nothing.
        String eventType = event.getString("event");
        // optInt gives 0 when the key is absent, so a close event without "activated" stops the
        // updates.
        int activated = event.optInt("activated");
        if (eventType.equals("open")) {
            LocationManager manager = AcsEnv.getLocationManager();
            if (manager != null) {
                // getBestProvider may return null when no provider qualifies. In that case nothing
                // is requested and updatesActive stays false.
                String provider = selectProvider(manager);
                if (!TextUtils.isEmpty(provider)) {
                    // The flag is set before the request. If requestLocationUpdates throws, it
                    // stays true, and a later stopUpdates still calls removeUpdates.
                    updatesActive = true;
                    // minTime is in milliseconds and minDistance in metres. They default to 1000
                    // ms and 1 m when the event omits them.
                    manager.requestLocationUpdates(provider, event.optInt("minTime", 1000), event.optInt("minDistance", 1), listener);
                    Log.info("LocationControl", "[requestLocationUpdates] provider=" + provider);
                    // The cached fix goes to the listener right away instead of waiting for the
                    // first update. getLastKnownLocation can return null, and that null is passed
                    // on unchanged.
                    Location location = manager.getLastKnownLocation(provider);
                    listener.onLocationChanged(location);
                }
            }
        } else if (eventType.equals("close")) {
            // A positive activated count only logs and leaves updates running. Zero or a negative
            // value stops them.
            if (activated > 0) {
                Log.info("LocationControl", "[close] activated=" + activated);
            } else {
                stopUpdates(listener);
            }
        }
    }

    /**
     * Re-sends the cached fix from the current best provider, and only while updates are active.
     * The location handed to the listener may be null.
     */
    public void sendLastLocation(LocationListener listener) {
        if (updatesActive) {
            LocationManager manager = AcsEnv.getLocationManager();
            if (manager != null) {
                String provider = selectProvider(manager);
                if (!TextUtils.isEmpty(provider)) {
                    Location location = manager.getLastKnownLocation(provider);
                    listener.onLocationChanged(location);
                }
            }
        }
    }

    /**
     * Only the first call after updates start reaches removeUpdates. Repeated calls find the flag
     * already cleared and do nothing.
     */
    public void stopUpdates(LocationListener listener) {
        if (updatesActive) {
            updatesActive = false;
            AcsEnv.getLocationManager().removeUpdates(listener);
            Log.info("LocationControl", "LocationManager.removeUpdates()");
        }
    }

    /**
     * Returns the cached fix from the best enabled provider. It returns null when there is no
     * manager, no provider or no cached fix, or when any exception is caught, such as a
     * SecurityException without permission.
     */
    public static Location getLastLocation() {
        try {
            LocationManager manager = AcsEnv.getLocationManager();
            if (manager != null) {
                String provider = selectProvider(manager);
                if (!TextUtils.isEmpty(provider)) {
                    return manager.getLastKnownLocation(provider);
                }
            }
        } catch (Exception e) {
            Log.error("LocationControl", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing unless the network operator string is non-empty and fine location permission is
     * held. The array holds [0] network kind, [1] MCC, [2] MNC, [3] and [4] the two ids that
     * hasCellId tests, and [5] an extra id for CDMA and NR.
     */
    public static void reportCellInfo() {
        TelephonyManager telephonyManager = AcsEnv.getTelephonyManager();
        // The operator string is MCC followed by MNC. For example, "310260" splits into 310 for
        // the first three characters and 260 for the rest. A non-numeric string or one shorter
        // than three characters throws.
        String networkOperator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator)) {
            if (AcsEnv.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                int phoneType = telephonyManager.getPhoneType();
                CellLocation cellLocation = telephonyManager.getCellLocation();
                StringBuilder cellInfoBuilder = new StringBuilder();
                cellInfoBuilder.append("phoneType:");
                cellInfoBuilder.append(phoneType);
                cellInfoBuilder.append(", ").append(cellLocation == null ? null : cellLocation.getClass().getSimpleName());
                // Starts as six zeros. Slots that no branch below writes stay 0.
                float[] cellInfo = new float[6];
                // Seeded from the phone type and operator string. A registered cell entry below
                // can overwrite these values.
                cellInfo[0] = phoneType;
                cellInfo[1] = Integer.valueOf(networkOperator.substring(0, 3));
                cellInfo[2] = Integer.valueOf(networkOperator.substring(3));
                List<CellInfo> allCellInfoList = telephonyManager.getAllCellInfo();
                // Some devices and radio states give no list, which counts as no cells. The check at
                // the top of the loop keeps the entry that filled both ids and stops there.
                // Unregistered cells are skipped. A later cell overwrites partial values from an
                // earlier one.
                for (CellInfo info : allCellInfoList != null ? allCellInfoList : Collections.<CellInfo>emptyList()) {
                    if (hasCellId(cellInfo)) {
                        break;
                    } else {
                        if (info.isRegistered()) {
                            cellInfoBuilder.append(", ").append(info.getClass().getSimpleName());
                            if (info instanceof CellInfoGsm) {
                                CellIdentityGsm identity = ((CellInfoGsm) info).getCellIdentity();
                                // GSM, LTE, WCDMA and NR entries set the kind to 1, and CDMA sets
                                // it to 2. These match TelephonyManager.PHONE_TYPE_GSM and
                                // PHONE_TYPE_CDMA, as used in the fallback below.
                                cellInfo[0] = 1;
                                cellInfo[1] = identity.getMcc();
                                cellInfo[2] = identity.getMnc();
                                cellInfo[3] = identity.getLac();
                                cellInfo[4] = identity.getCid();
                            } else if (info instanceof CellInfoCdma) {
                                CellIdentityCdma identity = ((CellInfoCdma) info).getCellIdentity();
                                // The CDMA branch keeps the operator-derived MCC and MNC in [1]
                                // and [2]. It puts system id and network id in the two slots
                                // hasCellId checks, with the base station id in [5].
                                cellInfo[0] = 2;
                                cellInfo[3] = identity.getSystemId();
                                cellInfo[4] = identity.getNetworkId();
                                cellInfo[5] = identity.getBasestationId();
                            } else if (info instanceof CellInfoLte) {
                                // For LTE, the tracking area code goes where GSM puts the LAC, and
                                // the cell identity where GSM puts the CID.
                                CellIdentityLte identity = ((CellInfoLte) info).getCellIdentity();
                                cellInfo[0] = 1;
                                cellInfo[1] = identity.getMcc();
                                cellInfo[2] = identity.getMnc();
                                cellInfo[3] = identity.getTac();
                                cellInfo[4] = identity.getCi();
                            } else if (info instanceof CellInfoWcdma) {
                                CellIdentityWcdma identity = ((CellInfoWcdma) info).getCellIdentity();
                                cellInfo[0] = 1;
                                cellInfo[1] = identity.getMcc();
                                cellInfo[2] = identity.getMnc();
                                cellInfo[3] = identity.getLac();
                                cellInfo[4] = identity.getCid();
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoNr) {
                                // getCellIdentity on CellInfoNr is declared to return the base
                                // CellIdentity type, so the cast is needed to reach the NR
                                // getters.
                                CellIdentityNr identity = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
                                cellInfo[0] = 1;
                                // NR exposes MCC and MNC only as strings, so they are parsed here.
                                // A non-numeric string throws NumberFormatException.
                                cellInfo[1] = Float.valueOf(identity.getMccString());
                                cellInfo[2] = Float.valueOf(identity.getMncString());
                                cellInfo[3] = identity.getTac();
                                // The physical cell id fills the second checked id slot, and the
                                // NR cell identity, a long, is widened to float in [5].
                                cellInfo[4] = identity.getPci();
                                cellInfo[5] = identity.getNci();
                            }
                        }
                    }
                }
                // Fallback when no registered cell gave both ids. [0]-[2] are seeded again, and
                // the ids come from the legacy CellLocation, cast to match the phone type, when there
                // is one.
                if (!hasCellId(cellInfo)) {
                    cellInfo[0] = phoneType;
                    cellInfo[1] = Integer.valueOf(networkOperator.substring(0, 3));
                    cellInfo[2] = Integer.valueOf(networkOperator.substring(3));
                    if (phoneType == TelephonyManager.PHONE_TYPE_GSM && cellLocation != null) {
                        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                        cellInfo[3] = gsmCellLocation.getLac();
                        cellInfo[4] = gsmCellLocation.getCid();
                    } else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA && cellLocation != null) {
                        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                        cellInfo[3] = cdmaCellLocation.getSystemId();
                        cellInfo[4] = cdmaCellLocation.getNetworkId();
                        cellInfo[5] = cdmaCellLocation.getBaseStationId();
                    }
                    // getName is used here, giving the fully qualified class name, while the list
                    // entries above use getSimpleName.
                    cellInfoBuilder.append(", ").append(cellLocation == null ? null : cellLocation.getClass().getName());
                }
                Log.info("LocationControl", cellInfoBuilder.toString());
                // The kind in [0] is truncated to int and passed with the full array.
                AcsInputEx.handleCellInfo((int) cellInfo[0], cellInfo);
            }
        }
    }

    /**
     * Both ids must be positive. For example, LAC 0 with CID 1234 fails, and LAC 17 with CID 1234
     * passes.
     */
    public static boolean hasCellId(float[] cellInfo) {
        return cellInfo[3] > 0 && cellInfo[4] > 0;
    }

    /**
     * Checks the permission set that AcsEnv.getLocationPermissions returns. Both startUpdates and
     * retryLastLocation gate on this result.
     */
    public static boolean hasLocationPermission() {
        return AcsEnv.hasPermissions(AcsEnv.getLocationPermissions());
    }

    /**
     * Logs whether gps, network and passive are enabled, then asks for the best enabled provider
     * for fine accuracy with no cost at high power. Because enabledOnly is true, the result can be
     * null when nothing suitable is enabled.
     */
    public static String selectProvider(LocationManager manager) {
        Log.info("LocationControl", "isProviderEnabled(gps) = " + manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        Log.info("LocationControl", "isProviderEnabled(network) = " + manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        Log.info("LocationControl", "isProviderEnabled(passive) = " + manager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER));
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        return manager.getBestProvider(criteria, true);
    }

    /**
     * When no last known location is cached, briefly requests location updates
     * on a background thread so that a later getLastLocation call can find one.
     */
    public static void retryLastLocation() {
        // Without location permission, the method returns without doing anything.
        if (hasLocationPermission()) {
            try {
                final LocationManager manager = AcsEnv.getLocationManager();
                if (manager != null) {
                    String provider = selectProvider(manager);
                    if (!TextUtils.isEmpty(provider)) {
                        Location location = manager.getLastKnownLocation(provider);
                        // The background warm-up starts only when no fix is cached. A cached fix
                        // needs no work.
                        if (location == null) {
                            ThreadExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        warmUp(manager);
                                    } catch (Exception e) {
                                        Log.error("LocationControl", e.toString());
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Log.error("LocationControl", e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards directly to waitForLocation.
     */
    public static void warmUp(LocationManager manager) {
        waitForLocation(manager);
    }

    /**
     * Blocks the calling thread for up to about five seconds. The temporary listener's callbacks
     * run on the main looper. Called on the main thread, the callback cannot run while wait holds
     * that thread, so the wait always runs the full timeout.
     */
    public static void waitForLocation(LocationManager manager) {
        final Object locationSemaphore = new Object();
        LocationListener tempLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (locationSemaphore) {
                    // Wakes the thread waiting in waitForLocation. A fix that arrives before the
                    // wait begins finds no waiter, and the wait then runs to its timeout.
                    locationSemaphore.notify();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        long st = SystemClock.uptimeMillis();
        String provider = selectProvider(manager);
        if (!TextUtils.isEmpty(provider)) {
            // Asks for updates every 2000 ms or 10 m, whichever comes first. The only purpose is
            // to get the provider to produce and cache a fix.
            manager.requestLocationUpdates(provider, 2000, 10, tempLocationListener, Looper.getMainLooper());
            synchronized (locationSemaphore) {
                try {
                    // Wait up to 5 seconds for the first fix
                    locationSemaphore.wait(5000);
                } catch (Exception e) {
                }
            }
            // Reads the cache after the wait, whether it ended by notify, timeout or interrupt.
            Location location = manager.getLastKnownLocation(provider);
            // The temporary listener is removed in every path that requested it, so the warm-up
            // does not keep updates running.
            manager.removeUpdates(tempLocationListener);
            long et = SystemClock.uptimeMillis();
            // Logs elapsed uptime in milliseconds and the fix found, which may be null.
            Log.info("LocationControl", "t=" + (et - st) + ", getLastKnownLocation=" + location);
        }
    }
}
