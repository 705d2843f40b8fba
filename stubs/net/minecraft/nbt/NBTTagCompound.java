package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the Minecraft server: named tags in order, written as SNBT. A tag is a compound,
 * a List, a String or a boxed number.
 */
public class NBTTagCompound {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void a(String key, Object tag) {
        tags.put(key, tag);
    }

    public Object get(String key) {
        return tags.get(key);
    }

    @Override
    public String toString() {
        return write(this);
    }

    private static String write(Object tag) {
        if (tag instanceof NBTTagCompound compound) {
            return compound.tags.entrySet().stream()
                    .map(entry -> (entry.getKey().matches("[0-9A-Za-z_.+-]+") ? entry.getKey() : write(entry.getKey())) + ":" + write(entry.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (tag instanceof List<?> list) {
            return list.stream().map(NBTTagCompound::write).collect(Collectors.joining(",", "[", "]"));
        }
        if (tag instanceof String string) {
            // Strings are always double-quoted here; the server's writer uses single quotes when
            // the first quote mark inside a string is a double one.
            return '"' + string.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return tag + (tag instanceof Byte ? "b" : tag instanceof Short ? "s" : tag instanceof Long ? "L" : tag instanceof Float ? "f" : tag instanceof Double ? "d" : "");
    }
}
