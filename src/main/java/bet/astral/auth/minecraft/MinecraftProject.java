/*
 * Project tied to a Minecraft platform, whose JSON form adds a nested minecraft object describing
 * that platform to what Project's default toJson produces.
 */
package bet.astral.auth.minecraft;

import bet.astral.auth.module.project.Project;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.OverrideOnly
public interface MinecraftProject extends Project {
    MinecraftPlatform getType();

    @Override
    default JsonObject toJson() {
        JsonObject object = Project.super.toJson();
        JsonObject minecraftPlatform = new JsonObject();
        minecraftPlatform.addProperty("platform", "minecraft");
       minecraftPlatform.addProperty("type", getType().name());
       // For a PAPER project this adds minecraft: {platform: "minecraft", type: "PAPER"}.
       object.add("minecraft", minecraftPlatform);
       return object;
    }
}
