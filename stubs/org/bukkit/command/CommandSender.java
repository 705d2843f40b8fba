package org.bukkit.command;

import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

/**
 * Stand-in for the Paper API: prints the messages a sender gets.
 */
public interface CommandSender {
    String getName();

    boolean hasPermission(String name);

    /**
     * Reads the message as MiniMessage.
     */
    default void sendRichMessage(String message) {
        // Prints plain text instead of sending.
        System.out.println(getName() + " gets: " + PlainTextComponentSerializer.plainText().serialize(MiniMessage.miniMessage().deserialize(message)));
    }
}
