/*
 * Adds to Project an asynchronous check of one user id that yields an AuthResponse future.
 */
package bet.astral.auth;

import bet.astral.auth.module.project.Project;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public interface Authenticator extends Project {
    default CompletableFuture<AuthResponse> authenticate(UUID user){
        return CompletableFuture.supplyAsync(() -> null);
    }
}
