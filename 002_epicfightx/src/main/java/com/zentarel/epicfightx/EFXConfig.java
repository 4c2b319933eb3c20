package com.zentarel.epicfightx;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class EFXConfig {
    private static final Path CONFIG_FILE = Paths.get("config", "epicfightx.toml");
    /**
     * Null until the first call. The file is parsed once per run, so later edits need a restart.
     */
    private static Boolean overwriteCache = null;

    public static boolean overwrite() {
        if (overwriteCache == null) {
            overwriteCache = loadConfig();
        }
        return overwriteCache;
    }

    /**
     * A missing file is created with overwrite = true. An unreadable file, a missing key or an
     * unknown value also yields true.
     */
    private static boolean loadConfig() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            if (!Files.exists(CONFIG_FILE)) {
                saveConfig(true);  // 默认 true
                return true;
            }

            // 手动解析 TOML（只读一行 true/false）
            String content = Files.readString(CONFIG_FILE);
            for (String line : content.split("\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // The match is exact, so the key needs single spaces around '='. The first true or
                // false value found wins.
                if (line.startsWith("overwrite = ")) {
                    String value = line.substring("overwrite = ".length()).trim();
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
            String toml = String.format(
                    "# 是否替换原史诗战斗模板\n" +
                            "# true: 替换所有史诗战斗武器模板\n" +
                            "# false: 不替换，仅作为额外动画库\n" +
                            "overwrite = %b\n", value
            );
            Files.writeString(CONFIG_FILE, toml);
        } catch (IOException e) {
            System.err.println("配置保存失败: " + e.getMessage());
        }
    }
}
