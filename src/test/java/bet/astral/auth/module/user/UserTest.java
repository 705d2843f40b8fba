/*
 * Checks that Gson, limited to @Expose fields, writes a User and its products as exactly this
 * JSON. Reading that JSON back and writing it again must give the same text.
 */
package bet.astral.auth.module.user;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UserTest {
    @Test
    void userWithProductsIsWrittenAndReadBackThroughExposedFields() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // new UUID(0, 2) prints as all zeros ending in 2, which the expected string relies on.
        Product product = new Product(new UUID(0, 2), new String[]{"10.0.0.1", "10.0.0.2"}, new String[]{"1.0"}, 2, true, 99L);
        // The default-constructed Product writes only maxIps, active and expires, because Gson
        // leaves out null fields by default and its id and arrays stay null.
        String json = gson.toJson(new User("Alex", new UUID(0, 1), new Product[]{product, new Product()}, UserType.ADMIN));
        assertEquals("{\"name\":\"Alex\",\"globalId\":\"00000000-0000-0000-0000-000000000001\",\"projects\":[{\"projectId\":"
                + "\"00000000-0000-0000-0000-000000000002\",\"allowedIps\":[\"10.0.0.1\",\"10.0.0.2\"],\"versions\":[\"1.0\"],"
                + "\"maxIps\":2,\"active\":true,\"expires\":99},{\"maxIps\":0,\"active\":false,\"expires\":0}],\"userType\":\"ADMIN\"}", json);
        assertEquals(json, gson.toJson(gson.fromJson(json, User.class)));
    }
}
