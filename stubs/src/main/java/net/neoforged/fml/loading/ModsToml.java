// Stand-in for the host (game, NeoForge loader, combat mod): holds only what epicfightx calls.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What a mod's META-INF/neoforge.mods.toml on the class path declares: its id and mixin configs. */
public record ModsToml(URL location, String modId, List<String> mixinConfigs) {
    public static final String PATH = "META-INF/neoforge.mods.toml";

    public static ModsToml read() throws IOException {
        URL url = ModsToml.class.getClassLoader().getResource(PATH);
        if (url == null) {
            throw new IllegalStateException("No " + PATH + " on the class path");
        }
        String toml;
        try (InputStream in = url.openStream()) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String modId = null;
        List<String> mixins = new ArrayList<>();
        String section = "";
        // Only a key followed by a double-quoted value on one line is read; single-quoted,
        // multi-line or unquoted TOML values are skipped, though TOML allows them.
        Pattern keyValue = Pattern.compile("^(\\w+)\\s*=\\s*\"([^\"]*)\"");
        for (String line : toml.split("\n")) {
            line = line.trim();
            if (line.startsWith("[")) {
                section = line;
                continue;
            }
            Matcher m = keyValue.matcher(line);
            if (m.find()) {
                if (section.equals("[[mods]]") && m.group(1).equals("modId") && modId == null) modId = m.group(2);
                if (section.equals("[[mixins]]") && m.group(1).equals("config")) mixins.add(m.group(2));
            }
        }
        if (modId == null) {
            throw new IllegalStateException(PATH + " names no modId");
        }
        return new ModsToml(url, modId, List.copyOf(mixins));
    }
}
