/*
 * Immutable account record with a name, global id, owned Product entries and a UserType. Every
 * field is marked @Expose, and the class has no accessors.
 */
package bet.astral.auth.module.user;

import com.google.gson.annotations.Expose;

import java.util.UUID;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.NonExtendable
@ApiStatus.Internal
public final class User {
    @Expose
    private final String name;
    @Expose
    private final UUID globalId;
    @Expose
    private final Product[] projects;
    @Expose
    private final UserType userType;

    public User(String name, UUID globalId, Product[] projects, UserType userType) {
        this.name = name;
        this.globalId = globalId;
        this.projects = projects;
        this.userType = userType;
    }
}
