// Replacement server for the app's backend (which can't be had here): reads the app id and
// XXTea key from the app's manifest, the one setting shared by app and server.
package zyserver;

import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** AF_APPID / AF_APPKEY meta-data of src/main/AndroidManifest.xml (property zybox.manifest). */
final class AppKeys {
    final int appId;
    final byte[] appKey;

    private AppKeys(int appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey.getBytes(StandardCharsets.UTF_8);
    }

    static AppKeys fromManifest() {
        File file = new File(System.getProperty("zybox.manifest", "src/main/AndroidManifest.xml"));
        if (!file.isFile()) {
            throw new IllegalStateException("manifest not found: " + file.getAbsolutePath()
                    + " (set -Dzybox.manifest=<path to AndroidManifest.xml>)");
        }
        String id = null;
        String key = null;
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList list = doc.getElementsByTagName("meta-data");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                String name = e.getAttribute("android:name");
                if ("AF_APPID".equals(name)) {
                    id = e.getAttribute("android:value");
                } else if ("AF_APPKEY".equals(name)) {
                    key = e.getAttribute("android:value");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file + ": " + e, e);
        }
        if (id == null || id.isEmpty() || key == null || key.isEmpty()) {
            throw new IllegalStateException("AF_APPID / AF_APPKEY meta-data missing in " + file);
        }
        // Android lets a numeric string be escaped with a leading backslash.
        return new AppKeys(Integer.parseInt(id.replace("\\", "").trim()), key);
    }
}
