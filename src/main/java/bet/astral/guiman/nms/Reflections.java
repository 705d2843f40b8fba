/*
 * Finds craftbukkit classes and public methods by name and turns lookup failures into unchecked
 * RuntimeExceptions.
 */
package bet.astral.guiman.nms;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;

/**
 * Looks up server classes whose package carries the server version, such as "v1_20_R1".
 */
public final class Reflections {
    /**
     * Takes the fourth dot-separated part of the server class's package:
     * org.bukkit.craftbukkit.v1_20_R1 gives v1_20_R1. It is computed when this class loads, so the
     * server must already be set in Bukkit by then.
     */
    public static final String ver = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    private Reflections() {
    }

    public static Class<?> getOCB(String name) {
        try {
            return Class.forName("org.bukkit.craftbukkit." + ver + "." + name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            // Class.getMethod finds only public methods, inherited ones included.
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
}
