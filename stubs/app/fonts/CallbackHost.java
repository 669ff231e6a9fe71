// Stands for the owner object of one of the callback variants merged into FontCallbackBase (origin unknown; only its type is used).
package app.fonts;

public class CallbackHost {}
