package enums;

/**
 * Actions of the dial input options list (none are used yet).
 */
public enum OptionCallAction {
}
