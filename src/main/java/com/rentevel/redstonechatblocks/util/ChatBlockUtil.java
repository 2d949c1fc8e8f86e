/*
 * Cleans up the text and timing values a chat block uses before they reach chat or the scheduler.
 * Message text and sender names have line breaks turned into spaces, are stripped of outer
 * whitespace and cut to a maximum length. Interval values are parsed, kept at one second or more,
 * and turned into game ticks. Every method is static and keeps no state; canSendMessage and
 * parseIntervalSeconds build on normalizeMessage and clampIntervalSeconds.
 */
package com.rentevel.redstonechatblocks.util;

public final class ChatBlockUtil {
    public static final int MAX_MESSAGE_LENGTH = 256;
    public static final int MAX_SENDER_NAME_LENGTH = 40;
    public static final int MIN_INTERVAL_SECONDS = 1;
    public static final int DEFAULT_INTERVAL_SECONDS = 5;
    public static final String DEFAULT_SENDER_NAME = "Chat Block";

    private ChatBlockUtil() {
    }

    /**
     * Null gives an empty string, and "hi\nthere " gives "hi there"; text still longer than 256
     * characters after stripping keeps only its first 256.
     */
    public static String normalizeMessage(String rawMessage) {
        if (rawMessage == null) {
            return "";
        }

        String sanitized = rawMessage.replace('\r', ' ').replace('\n', ' ').strip();
        if (sanitized.length() > MAX_MESSAGE_LENGTH) {
            sanitized = sanitized.substring(0, MAX_MESSAGE_LENGTH);
        }
        return sanitized;
    }

    public static boolean canSendMessage(String rawMessage) {
        return !normalizeMessage(rawMessage).isEmpty();
    }

    /**
     * Unlike a message, a null or blank name falls back to DEFAULT_SENDER_NAME, so the result is
     * never empty.
     */
    public static String normalizeSenderName(String rawSenderName) {
        if (rawSenderName == null) {
            return DEFAULT_SENDER_NAME;
        }

        String sanitized = rawSenderName.replace('\r', ' ').replace('\n', ' ').strip();
        if (sanitized.length() > MAX_SENDER_NAME_LENGTH) {
            sanitized = sanitized.substring(0, MAX_SENDER_NAME_LENGTH);
        }
        return sanitized.isEmpty() ? DEFAULT_SENDER_NAME : sanitized;
    }

    /**
     * Only a lower bound is applied: 0 or -7 becomes 1, and large values pass through unchanged.
     */
    public static int clampIntervalSeconds(int intervalSeconds) {
        return Math.max(MIN_INTERVAL_SECONDS, intervalSeconds);
    }

    public static int parseIntervalSeconds(String rawValue, int fallback) {
        // The fallback is clamped as well, so a fallback of 0 returns 1.
        int safeFallback = clampIntervalSeconds(fallback);
        if (rawValue == null) {
            return safeFallback;
        }

        String trimmed = rawValue.strip();
        if (trimmed.isEmpty()) {
            return safeFallback;
        }

        try {
            // "-3" parses and is clamped to 1, while "abc" or digits beyond the int range throw
            // and return the fallback.
            return clampIntervalSeconds(Integer.parseInt(trimmed));
        } catch (NumberFormatException ignored) {
            return safeFallback;
        }
    }

    /**
     * For example, 5 seconds gives 100 ticks.
     */
    public static int secondsToTicks(int intervalSeconds) {
        // 20 game ticks per second, capped to int range so a huge interval cannot wrap around
        return (int) Math.min(Integer.MAX_VALUE, clampIntervalSeconds(intervalSeconds) * 20L);
    }
}
