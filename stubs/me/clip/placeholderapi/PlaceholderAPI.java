package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for the PlaceholderAPI plugin, which no registry serves: it resolves "%player_name%"
 * and leaves the placeholders it does not know as they are.
 */
public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%([^%]+)%");

    private PlaceholderAPI() {
    }

    public static Pattern getPlaceholderPattern() {
        return PLACEHOLDER_PATTERN;
    }

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return PLACEHOLDER_PATTERN.matcher(text).replaceAll(match -> Matcher.quoteReplacement(
                player != null && match.group(1).equals("player_name") ? player.getName() : match.group()));
    }
}
