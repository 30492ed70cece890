package helpers;

/**
 * Click listener of a confirm button.
 */
public class ConfirmClickListener extends ClickListener {
}
