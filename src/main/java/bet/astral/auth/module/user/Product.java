/*
 * Immutable record of one project a user holds, with its id, allowed IPs, versions, IP limit,
 * active flag and expiry value, each field marked @Expose for Gson.
 */
package bet.astral.auth.module.user;

import com.google.gson.annotations.Expose;

import java.util.UUID;

public class Product {
    @Expose
    private final UUID projectId;
    @Expose
    private final String[] allowedIps;
    @Expose
    private final String[] versions;
    @Expose
    private final int maxIps;
    @Expose
    private final boolean active;
    @Expose
    private final long expires;

    public Product(UUID projectId, String[] allowedIps, String[] versions, int maxIps, boolean active, long expires) {
        this.projectId = projectId;
        // Arrays are kept as passed and not copied, so later changes by the caller show through.
        this.allowedIps = allowedIps;
        this.versions = versions;
        this.maxIps = maxIps;
        this.active = active;
        this.expires = expires;
    }

    /**
     * Leaves every field null, zero or false, giving Gson a no-arg constructor to use when
     * deserializing.
     */
    public Product(){
        projectId = null;
        allowedIps = null;
        versions = null;
        maxIps = 0;
        active = false;
        expires = 0;
    }
}
