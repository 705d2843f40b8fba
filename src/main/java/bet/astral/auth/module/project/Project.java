package bet.astral.auth.module.project;

import com.google.gson.JsonObject;

/**
 * A project known to the authenticator, described by its version and platform.
 */
public interface Project {
    String getVersion();

    String getPlatform();

    /**
     * A null version or platform is written as JSON null rather than left out.
     */
    default JsonObject toJson() {
        JsonObject object = new JsonObject();
        object.addProperty("version", getVersion());
        object.addProperty("platform", getPlatform());
        return object;
    }
}
