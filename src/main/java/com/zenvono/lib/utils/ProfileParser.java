/*
 * Loads key=value pairs from an asset file into a map and caches one parser per asset name in a
 * static map, so later calls for the same name return the first result without reading the asset
 * again. Lines are trimmed, and blank lines and lines starting with # are skipped.
 */
package com.zenvono.lib.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ProfileParser {

    /**
     * Keyed by asset path; only the synchronized factory reads or writes it.
     */
    private static Map<String, ProfileParser> parsers = new HashMap<String, ProfileParser>();
    private Map<String, String> props = new HashMap<String, String>();

    public static synchronized ProfileParser createParser(Context context, String assetsFile) {
        if (parsers.containsKey(assetsFile)) {
            return parsers.get(assetsFile);
        }
        try (InputStream is = context.getAssets().open(assetsFile);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            ProfileParser parser = new ProfileParser();
            String method;
            while ((method = reader.readLine()) != null) {
                method = method.trim();
                if (method.equals("") || method.startsWith("#")) {
                    continue;
                }
                // Only lines with exactly one = are kept: "a=b=c" splits into three parts, and
                // "a=" gives one because split drops trailing empty strings, so both are skipped.
                // A repeated key keeps its last value.
                String[] temp = method.split("=");
                if (temp.length == 2) {
                    parser.props.put(temp[0].trim(), temp[1].trim());
                }
            }
            // Only successful reads are cached; on IOException null is returned and a later call
            // tries the read again.
            parsers.put(assetsFile, parser);
            return parser;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private ProfileParser() {
    }

    public String getValue(String key) {
        return props.get(key);
    }

}
