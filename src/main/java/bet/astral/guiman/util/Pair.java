package bet.astral.guiman.util;

/**
 * An immutable record of two values; makePair builds one with the types inferred.
 */
public record Pair<A, B>(A a, B b) {
    public static <A, B> Pair<A, B> makePair(A a, B b) {
        return new Pair<>(a, b);
    }
}
