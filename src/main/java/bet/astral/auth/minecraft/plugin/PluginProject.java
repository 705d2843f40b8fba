package bet.astral.auth.minecraft.plugin;

import bet.astral.auth.minecraft.MinecraftPlatform;
import bet.astral.auth.minecraft.MinecraftProject;

import org.jetbrains.annotations.ApiStatus;

/**
 * A Minecraft project whose platform type is fixed to PAPER.
 */
public interface PluginProject extends MinecraftProject {

    /**
     * Do NOT overload this, this project will always be PAPER!
     * @return MinecraftPlatform PAPER
     */
    @ApiStatus.NonExtendable
    @Override
    default MinecraftPlatform getType(){
        // Fixed so the "type" written by toJson is always PAPER for plugins.
        return MinecraftPlatform.PAPER;
    }
}
