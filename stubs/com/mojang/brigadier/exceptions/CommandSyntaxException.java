package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier, which the server bundles: text that does not parse.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
