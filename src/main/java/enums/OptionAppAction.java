package enums;

/**
 * Actions of the app options list (none are used yet).
 */
public enum OptionAppAction {
}
