/*
 * Reads boolean switches from config/epicfightx.toml with a hand-written line parser, caching each
 * value after its first read, so later edits to the file take effect only after a restart. If the
 * file is absent, the first read of any key creates it with every key set to true. An unreadable
 * file, a missing key, or a value other than true or false all yield true.
 */
package com.zentarel.epicfightx;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class EFXConfig {
    private static final Path CONFIG_FILE = Paths.get("config", "epicfightx.toml");
    /**
     * Null means not loaded yet; overwrite() fills it on its first call.
     */
    private static Boolean overwriteCache = null;

    /**
     * Read from the same file by the same rules as overwrite, each key once per run.
     */
    public static final BooleanValue REPLACE_PLAYER_STUNANIMATION = new BooleanValue("replace_player_stunanimation");
    public static final BooleanValue ENABLE_ANIMATION_PLAYSPEED_LOCK = new BooleanValue("enable_animation_playspeed_lock");

    public static boolean overwrite() {
        if (overwriteCache == null) {
            overwriteCache = loadConfig("overwrite");
        }
        return overwriteCache;
    }

    public static final class BooleanValue {
        private final String key;
        private Boolean cache = null;

        private BooleanValue(String key) {
            this.key = key;
        }

        public boolean get() {
            if (cache == null) {
                cache = loadConfig(key);
            }
            return cache;
        }
    }

    /**
     * Lines must start with the exact "key = " prefix, with single spaces. For example,
     * "overwrite=false" does not match, so overwrite() would return the default true. A matching
     * line whose value is neither true nor false is skipped, and a later line with the same key
     * may still decide the result.
     */
    private static boolean loadConfig(String key) {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            if (!Files.exists(CONFIG_FILE)) {
                // Writes all three keys, not just the one being read, so the first read of any key
                // creates the full file.
                saveConfig(true);  // 默认 true
                return true;
            }

            // 手动解析 TOML（只读一行 true/false）
            String content = Files.readString(CONFIG_FILE);
            for (String line : content.split("\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith(key + " = ")) {
                    String value = line.substring((key + " = ").length()).trim();
                    if (value.equals("true")) return true;
                    if (value.equals("false")) return false;
                }
            }
            return true;  // 解析失败用默认
        } catch (Exception e) {
            System.err.println("配置读取失败，使用默认值: " + e.getMessage());
            return true;
        }
    }

    private static void saveConfig(boolean value) {
        try {
            // %1$b reuses the single argument for every key, printing true or false.
            String toml = String.format(
                    "# 是否替换原史诗战斗模板\n" +
                            "# true: 替换所有史诗战斗武器模板\n" +
                            "# false: 不替换，仅作为额外动画库\n" +
                            "overwrite = %1$b\n" +
                            "# 是否随机替换玩家的短硬直动画\n" +
                            "replace_player_stunanimation = %1$b\n" +
                            "# 是否限制攻击动画的最高播放速度\n" +
                            "enable_animation_playspeed_lock = %1$b\n", value
            );
            Files.writeString(CONFIG_FILE, toml);
        } catch (IOException e) {
            System.err.println("配置保存失败: " + e.getMessage());
        }
    }
}
