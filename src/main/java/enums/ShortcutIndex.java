/*
 * Six shortcut slots with fixed numbers 1 to 6, which can be looked up again from the number.
 */
package enums;

/**
 * The six shortcut slots, valued 1 to 6.
 */
public enum ShortcutIndex {
    FIRST(1), SECOND(2), THIRD(3), FOURTH(4), FIFTH(5), SIXTH(6);

    private final int value;

    ShortcutIndex(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The slot valued value, or null. */
    public static ShortcutIndex fromValue(int value) {
        // A linear scan; 0, 7 or any other unmatched number yields null.
        for (ShortcutIndex index : values()) {
            if (index.value == value) {
                return index;
            }
        }
        return null;
    }
}
