// Stand-in for Minecraft's Language: English text from assets/<namespace>/lang/en_us.json on the
// classpath, the namespace being the key's second part; an unknown key reads as itself.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, Map<String, String>> byNamespace = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public synchronized String getOrDefault(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        // Each key is sought only in one namespace's file, so "container.inventory" reads
        // assets/inventory/lang/en_us.json; Minecraft's Language keeps all namespaces in one map.
        return this.byNamespace.computeIfAbsent(namespace, Language::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) {
                return Map.of();
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
