// Stand-in for Minecraft's CompoundTag: typed values by key; a missing key reads as empty or 0.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        this.values.put(key, value);
    }

    public void putInt(String key, int value) {
        this.values.put(key, value);
    }

    public String getString(String key) {
        return this.values.get(key) instanceof String value ? value : "";
    }

    public int getInt(String key) {
        return this.values.get(key) instanceof Integer value ? value : 0;
    }
}
