package com.telledex.punchback.blacklist;

/**
 * One white-list row as the white-list screen shows it: the number is hidden when blockCallerId
 * is 1, and the unmute icon shows when unmute is 1.
 */
final class WhiteListEntry {
    private final String number;
    private final String name;
    private final int blockCallerId;
    private final int unmute;

    WhiteListEntry(String number, String name, long contactId, int blockCallerId, int unmute) {
        this.number = number;
        this.name = name;
        this.blockCallerId = blockCallerId;
        this.unmute = unmute;
    }

    String getNumber() {
        return number;
    }

    String getName() {
        return name;
    }

    int getHideNumber() {
        return blockCallerId;
    }

    int getShowIcon() {
        return unmute;
    }
}
