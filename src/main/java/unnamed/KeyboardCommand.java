/*
 * Four constants for starting or stopping input and showing or hiding the keyboard, with no fields
 * or methods of their own.
 */
package unnamed;

public enum KeyboardCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
