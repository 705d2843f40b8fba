package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Minecraft server: parses SNBT text, that is compounds, lists, quoted and bare
 * strings, and numbers with their b, s, l, f or d suffixes.
 */
public final class MojangsonParser {
    private static final Pattern INTEGER = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)([bsl]?)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DECIMAL = Pattern.compile(
            "[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?[fd]|[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?",
            Pattern.CASE_INSENSITIVE);
    private final String text;
    private int cursor;

    private MojangsonParser(String text) {
        this.text = text;
    }

    public static NBTTagCompound a(String text) throws CommandSyntaxException {
        MojangsonParser parser = new MojangsonParser(text);
        NBTTagCompound compound = parser.compound();
        if (parser.peek() != 0) {
            throw parser.error("Unexpected trailing data");
        }
        return compound;
    }

    private Object value() throws CommandSyntaxException {
        char next = peek();
        if (next == '{') {
            return compound();
        }
        if (next == '[') {
            return list();
        }
        if (next == '"' || next == '\'') {
            return quoted();
        }
        // Bare true and false stay strings here, while the server's parser turns them into the
        // bytes 1 and 0.
        String token = bare();
        Matcher integer = INTEGER.matcher(token);
        try {
            if (integer.matches()) {
                String number = token.substring(0, integer.start(1));
                return switch (integer.group(1).toLowerCase(Locale.ROOT)) {
                    case "b" -> Byte.parseByte(number);
                    case "s" -> Short.parseShort(number);
                    case "l" -> Long.parseLong(number);
                    default -> Integer.parseInt(number);
                };
            }
            if (DECIMAL.matcher(token).matches()) {
                if (token.toLowerCase(Locale.ROOT).endsWith("f")) {
                    return Float.parseFloat(token);
                }
                return Double.parseDouble(token);
            }
        } catch (NumberFormatException ignored) {
            // out of range: kept as a string
        }
        return token;
    }

    private NBTTagCompound compound() throws CommandSyntaxException {
        expect('{');
        NBTTagCompound compound = new NBTTagCompound();
        if (peek() != '}') {
            do {
                String key = peek() == '"' || peek() == '\'' ? quoted() : bare();
                expect(':');
                compound.a(key, value());
            } while (next(','));
        }
        expect('}');
        return compound;
    }

    private List<Object> list() throws CommandSyntaxException {
        // Typed arrays such as [I; 1, 2] fail here with Expected ']' at the semicolon, while the
        // server's parser reads them as an int array.
        expect('[');
        List<Object> list = new ArrayList<>();
        if (peek() != ']') {
            do {
                Object element = value();
                if (!list.isEmpty() && list.get(0).getClass() != element.getClass()) {
                    throw error("Can't mix tag types in a list");
                }
                list.add(element);
            } while (next(','));
        }
        expect(']');
        return list;
    }

    private String quoted() throws CommandSyntaxException {
        char quote = text.charAt(cursor++);
        StringBuilder builder = new StringBuilder();
        while (cursor < text.length()) {
            char c = text.charAt(cursor++);
            if (c == quote) {
                return builder.toString();
            }
            // Any character may follow a backslash here, while the server's parser accepts only
            // the quote or a backslash there and throws on any other.
            if (c == '\\' && cursor < text.length()) {
                c = text.charAt(cursor++);
            }
            builder.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private String bare() throws CommandSyntaxException {
        int start = cursor;
        while (cursor < text.length() && String.valueOf(text.charAt(cursor)).matches("[0-9A-Za-z_.+-]")) {
            cursor++;
        }
        if (start == cursor) {
            throw error("Expected a key or value");
        }
        return text.substring(start, cursor);
    }

    /**
     * Skips whitespace and returns the next character, or 0 at the end.
     */
    private char peek() {
        while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) {
            cursor++;
        }
        return cursor < text.length() ? text.charAt(cursor) : 0;
    }

    private boolean next(char c) {
        if (peek() == c) {
            cursor++;
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        if (!next(c)) {
            throw error("Expected '" + c + "'");
        }
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + cursor + ": " + text);
    }
}
