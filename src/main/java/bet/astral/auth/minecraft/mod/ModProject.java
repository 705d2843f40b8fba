package bet.astral.auth.minecraft.mod;

import bet.astral.auth.minecraft.MinecraftPlatform;
import bet.astral.auth.minecraft.MinecraftProject;

import org.jetbrains.annotations.ApiStatus;

/**
 * A Minecraft project whose platform type is fixed to FABRIC.
 */
public interface ModProject extends MinecraftProject {

    /**
     * Do NOT overload this, this project will always be FABRIC!
     * @return MinecraftPlatform FABRIC
     */
    @Override
    @ApiStatus.NonExtendable
    default MinecraftPlatform getType(){
        // Fixed so the "type" written by toJson is always FABRIC for mods.
        return MinecraftPlatform.FABRIC;
    }
}
