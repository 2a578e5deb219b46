package com.kk.dict.server;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's servers: the download server. The packages (dictionary files, the
 * typeface package) and the skin images are built from data/packages/packages.json by
 * data/packages/build_packages.py into target/server/packages when the server starts. It answers
 * api/package/list (name to version), api/package/info?name= (version, size, md5 and url of the
 * zip), the zips themselves at package/file/NAME.zip (a "Range: bytes=N-" request gets the rest
 * from N) and the skin images at skin/NAME.png. The full editions (NAME_vip: kangxi_vip,
 * shuowen_vip) go only to a signed-in user holding the paid privilege of that dictionary or VIP;
 * anyone else gets status 403.
 */
@SuppressWarnings("unchecked")
final class DownloadArea implements Routes.Area {
    /** The privilege types of the two dictionaries in data/goods.json. */
    static final int KANGXI_TYPE = 3;
    static final int SHUOWEN_TYPE = 4;

    @Override
    public void register(Routes routes) {
        Path out = DictServer.dir().resolve("packages");
        build(out);
        Map<String, Object> list = new LinkedHashMap<>();
        Map<String, Map<String, Object>> infos = new LinkedHashMap<>();
        Map<String, Object> spec = Store.get().file("packages/packages");
        for (Map.Entry<String, Object> entry : spec.entrySet()) {
            String name = entry.getKey();
            if (name.equals("skins")) {
                for (String skin : ((Map<String, Object>) entry.getValue()).keySet()) {
                    File png = out.resolve("skins").resolve(skin + ".png").toFile();
                    routes.on("skin/" + skin + ".png", c -> file(png, c));
                }
                continue;
            }
            int version = ((Number) ((Map<String, Object>) entry.getValue()).get("version")).intValue();
            File zip = out.resolve(name + ".zip").toFile();
            list.put(name, Reply.of("version", version, "size", zip.length()));
            infos.put(name, Reply.of("name", name, "version", version, "size", zip.length(), "md5", md5(zip),
                    "url", "https://api.dictservice.example/package/file/" + name + ".zip"));
            routes.on("package/file/" + name + ".zip", c -> entitled(c, name) ? file(zip, c)
                    : new Reply.Raw(403, "not bought".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        routes.on("api/package/list", c -> Reply.ok(list))
                .on("api/package/info", c -> {
                    Map<String, Object> info = infos.get(c.need("name"));
                    if (info == null) {
                        return Reply.fail(404, "没有这个数据包");
                    }
                    return entitled(c, c.need("name")) ? Reply.ok(info) : Reply.fail(403, "请先购买");
                });
    }

    /** A free package, or a full edition the signed-in user paid for (or is VIP). */
    private static boolean entitled(Call c, String name) {
        if (!name.endsWith("_vip")) {
            return true;
        }
        String uid = c.user();
        if (uid == null) {
            return false;
        }
        int type = name.startsWith("kangxi") ? KANGXI_TYPE : SHUOWEN_TYPE;
        for (Object privilege : PayArea.privileges(uid)) {
            int privilegeType = DictArea.num(((Map<String, Object>) privilege).get("type"));
            if (privilegeType == type || privilegeType == PayArea.VIP_TYPE) {
                return true;
            }
        }
        return false;
    }

    private static Reply.Raw file(File file, Call call) throws Exception {
        byte[] all = Files.readAllBytes(file.toPath());
        String range = call.header("range");
        Reply.Raw raw;
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Math.min(all.length, Integer.parseInt(range.substring(6, range.length() - 1)));
            byte[] rest = new byte[all.length - from];
            System.arraycopy(all, from, rest, 0, rest.length);
            raw = new Reply.Raw(206, rest);
            raw.headers.put("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        } else {
            raw = new Reply.Raw(200, all);
        }
        raw.headers.put("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/zip");
        return raw;
    }

    private static String md5(File file) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("package " + file + ": " + e);
        }
    }

    /** Runs build_packages.py when the packages are missing or older than their data file. */
    private static void build(Path out) {
        Path script = Store.dataDir().resolve("packages").resolve("build_packages.py");
        File spec = Store.dataDir().resolve("packages").resolve("packages.json").toFile();
        File stamp = out.resolve("kangxi.zip").toFile();
        if (stamp.isFile() && stamp.lastModified() >= spec.lastModified()
                && stamp.lastModified() >= script.toFile().lastModified()) {
            return;
        }
        try {
            Process process = new ProcessBuilder("python3", script.toString(), out.toString()).inheritIO().start();
            if (!process.waitFor(120, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new IllegalStateException("build_packages.py failed");
            }
        } catch (Exception e) {
            throw new IllegalStateException("packages: " + e);
        }
    }
}
