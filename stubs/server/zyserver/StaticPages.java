// Replacement server for the app's backend (which can't be had here): the pages the app opens
// in WebViews (privacy, agreement, guide, the mall tab, rule pages) and placeholder images.
package zyserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Serves fixed HTML pages for the support, mall and static paths, and under /box/static/img/ a PNG
 * made once per name and cached: a white 96x96 square with a circle whose hue comes from the
 * name's hash. An unknown support page, or a static file not ending in .html, gives a 404
 * plain-text answer.
 */
final class StaticPages {
    private final Store store;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    StaticPages(Store store) {
        this.store = store;
    }

    void register(Router r) {
        // CORE support/privacy.<appId>.<cid>, support/agreement.<appId>.<cid>, support/guide.<appId>.<cid>
        r.raw("/box/core/support/", req -> {
            String file = req.path.substring("/box/core/support/".length());
            String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
            switch (name) {
                case "privacy":
                    return page("隐私政策", "<p>掌游盒子非常重视您的个人信息保护。我们仅在提供服务所必需的范围内收集设备标识、"
                            + "账号与登录信息，用于账号登录、游戏下载与安全风控，不会向第三方出售您的个人信息。</p>"
                            + "<p>您可以在“设置”中查看、更正或注销您的账号。</p>");
                case "agreement":
                    return page("用户协议", "<p>欢迎使用掌游盒子。注册或登录即表示您同意遵守本协议，包括文明发言、"
                            + "妥善保管账号密码、不利用本服务从事违法活动等约定。</p>");
                case "guide":
                    return page("个人信息收集清单", "<ul><li>设备信息：用于识别设备与安全风控</li>"
                            + "<li>手机号：用于登录与账号找回</li><li>网络状态：用于下载管理</li></ul>");
                default:
                    throw new ApiError(404, "no such page: " + req.path);
            }
        });
        // mall_url of api/config/get: the trade tab ("交易") is a WebView on this page.
        r.raw("/mall/", req -> page("交易", "<p>账号交易市场</p><ul><li>星辰传说 · 90级满级号 · ¥680</li>"
                + "<li>三国群英志 · 全武将收集 · ¥1280</li></ul>"));
        r.raw("/box/static/img/", req -> {
            String name = req.path.substring("/box/static/img/".length());
            return new Router.Response(200, "image/png", images.computeIfAbsent(name, StaticPages::png));
        });
        r.raw("/box/static/", req -> {
            String file = req.path.substring("/box/static/".length());
            if (!file.endsWith(".html")) {
                throw new ApiError(404, "no such file: " + req.path);
            }
            return page(file.substring(0, file.length() - 5), "<p>掌游盒子 · " + file + "</p>");
        });
    }

    private static Router.Response page(String title, String body) {
        return Router.Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    /** A 96x96 PNG of one solid shape whose colour follows from the name. */
    private static byte[] png(String name) {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        int h = name.hashCode();
        Color color = Color.getHSBColor((h & 0xffff) / 65535f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        g.setColor(color);
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
