/*
 * Builds a Bukkit item stack from a material, an optional amount and an NBT string. Each overload
 * makes a plain Bukkit stack, converts it to a server ItemStack, takes a compound from it, and
 * stores the parsed string under its "tag" key. It then rebuilds a server item from that compound
 * and turns it back into a Bukkit stack through the CraftItemStack method found by reflection.
 */
package bet.astral.guiman.nms;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.nbt.MojangsonParser;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.item.ItemStack;

import org.bukkit.Material;

public final class NBTItem {
    // CraftItemStack is looked up by reflection through the OCB helper
    private final static Class<?> craftItemStackClass = Reflections.getOCB("inventory.CraftItemStack");

    /**
     * Resolved once when the class loads, so each parse call reuses the same Method instead of
     * looking it up again.
     */
    private static final Method asBukkitCopyMethod = Reflections.getMethod(craftItemStackClass, "asBukkitCopy",
            ItemStack.class);

    private NBTItem() {
        // Throwing here blocks instances even when the private constructor is reached by
        // reflection.
        throw new RuntimeException("NBTItem should not be initialized!");
    }

    public static org.bukkit.inventory.ItemStack parseItem(Material material, int amount, String nbt) {
        org.bukkit.inventory.ItemStack itemStack = new org.bukkit.inventory.ItemStack(material, amount);
        ItemStack nmsItem = ItemStack.fromBukkitCopy(itemStack);
        NBTTagCompound itemNBT = nmsItem.b(new NBTTagCompound());
        try {
            NBTTagCompound tagNBT = MojangsonParser.a(nbt);
            itemNBT.a("tag", tagNBT);
        } catch (CommandSyntaxException e) {
            // A malformed NBT string reaches the caller as an unchecked RuntimeException wrapping
            // the CommandSyntaxException.
            throw new RuntimeException(e);
        }
        nmsItem = ItemStack.a(itemNBT);
        try {
            // The receiver is null because asBukkitCopy is invoked as a static method, and its
            // result is cast back to the Bukkit type.
            return (org.bukkit.inventory.ItemStack) asBukkitCopyMethod.invoke(null, nmsItem);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static org.bukkit.inventory.ItemStack parseItem(Material material, String nbt) {
        // Same steps as the overload above, with the amount fixed at 1.
        org.bukkit.inventory.ItemStack itemStack = new org.bukkit.inventory.ItemStack(material, 1);
        ItemStack nmsItem = ItemStack.fromBukkitCopy(itemStack);
        NBTTagCompound itemNBT = nmsItem.b(new NBTTagCompound());
        try {
            NBTTagCompound tagNBT = MojangsonParser.a(nbt);
            itemNBT.a("tag", tagNBT);
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
        nmsItem = ItemStack.a(itemNBT);
        try {
            return (org.bukkit.inventory.ItemStack) asBukkitCopyMethod.invoke(null, nmsItem);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
