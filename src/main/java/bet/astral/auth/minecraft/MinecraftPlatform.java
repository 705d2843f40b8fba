/*
 * Names the two Minecraft server platforms a project can target.
 */
package bet.astral.auth.minecraft;

public enum MinecraftPlatform {
    FABRIC,
    PAPER
}
